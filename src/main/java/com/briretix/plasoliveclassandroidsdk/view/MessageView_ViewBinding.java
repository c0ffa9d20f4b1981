/*
 * Connects MessageView's annotated fields and handlers to its layout. The constructor looks up
 * each required view by id, assigns it to the target field, and attaches listeners that forward
 * clicks to onSend and setPermission, editor actions to onEditorAction and text changes to
 * onTextChanged. unbind reverses this by clearing the target's fields and detaching every
 * listener, and a second unbind throws.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

/** @noinspection ALL */
public class MessageView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MessageView target;

  /**
   * These view references are kept only so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvSendView;

  private View etMessageView;

  /**
   * The same watcher instance is needed for removeTextChangedListener to drop it in unbind.
   */
  private TextWatcher etMessageTextWatcher;

  private View rlSendMessageView;

  @UiThread
  public MessageView_ViewBinding(MessageView target) {
    // Uses the target itself as the root to search for child views.
    this(target, target);
  }

  @UiThread
  public MessageView_ViewBinding(final MessageView target, View source) {
    this.target = target;

    View view;
    // A missing id fails with the quoted field description instead of leaving a null field.
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onSend'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_message, "field 'etMessage', method 'onEditorAction', and method 'onTextChanged'");
    target.etMessage = Utils.castView(view, R.id.et_message, "field 'etMessage'", EditText.class);
    etMessageView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        target.onEditorAction(p1);
        // Always returns true, consuming every editor action, including IME_NULL, which
        // onEditorAction ignores.
        return true;
      }
    });
    etMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the text-changed callback forwards; the before and after callbacks do nothing.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etMessageTextWatcher);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvSendMessage'", TextView.class);
    target.ivSendMessage = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'ivSendMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlSendMessage' and method 'setPermission'");
    target.rlSendMessage = Utils.castView(view, R.id.rl_message, "field 'rlSendMessage'", RelativeLayout.class);
    rlSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPermission();
      }
    });
    target.sendMsgLayout = Utils.findRequiredView(source, R.id.sendMsgLayout, "field 'sendMsgLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageView target = this.target;
    // Fails when bindings were already cleared, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.tvSend = null;
    target.etMessage = null;
    target.tvSendMessage = null;
    target.ivSendMessage = null;
    target.rlSendMessage = null;
    target.sendMsgLayout = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ((TextView) etMessageView).setOnEditorActionListener(null);
    ((TextView) etMessageView).removeTextChangedListener(etMessageTextWatcher);
    etMessageTextWatcher = null;
    etMessageView = null;
    rlSendMessageView.setOnClickListener(null);
    rlSendMessageView = null;
  }
}
