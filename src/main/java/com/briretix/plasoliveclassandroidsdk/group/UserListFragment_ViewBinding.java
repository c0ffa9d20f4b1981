/*
 * Connects UserListFragment's views to its fields and handlers by id. It fills the six view
 * fields, sends ivType clicks to onTypeClick, sends spInterval clicks, editor actions and focus
 * changes to their handlers, and sends tvInterval clicks to onIntervalClick. The wired views are
 * kept so unbind can remove every listener and null the fields. unbind works once; a second call
 * throws.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class UserListFragment_ViewBinding implements Unbinder {
  private UserListFragment target;

  private View ivTypeView;

  private View spIntervalView;

  private View tvIntervalView;

  @UiThread
  public UserListFragment_ViewBinding(final UserListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id; the quoted text names the field or
    // method in that error.
    target.tvListenerCount = Utils.findRequiredViewAsType(source, R.id.tvListenerCount, "field 'tvListenerCount'", TextView.class);
    target.shiftLayout = Utils.findRequiredView(source, R.id.shiftLayout, "field 'shiftLayout'");
    view = Utils.findRequiredView(source, R.id.ivType, "field 'ivType' and method 'onTypeClick'");
    target.ivType = Utils.castView(view, R.id.ivType, "field 'ivType'", ImageView.class);
    ivTypeView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.spShiftSwitch = Utils.findRequiredViewAsType(source, R.id.spShiftSwitch, "field 'spShiftSwitch'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.spInterval, "field 'spInterval', method 'onIntervalClick', method 'onEditorAction', and method 'onIntervalFocusChanged'");
    target.spInterval = Utils.castView(view, R.id.spInterval, "field 'spInterval'", AutoCompleteTextView.class);
    spIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntervalClick();
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passes the action id and key event through; the handler's result decides whether the
        // action is consumed.
        return target.onEditorAction(p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is whether the field now has focus; onIntervalFocusChanged commits the interval when
        // it is false.
        target.onIntervalFocusChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInterval, "method 'onIntervalClick'");
    tvIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntervalClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a repeated unbind fails at the check instead of touching nulled
    // fields.
    UserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListenerCount = null;
    target.shiftLayout = null;
    target.ivType = null;
    target.tvGroupName = null;
    target.spShiftSwitch = null;
    target.spInterval = null;

    // The listeners are removed through the saved views, because the fragment's fields were nulled
    // just above.
    ivTypeView.setOnClickListener(null);
    ivTypeView = null;
    spIntervalView.setOnClickListener(null);
    ((TextView) spIntervalView).setOnEditorActionListener(null);
    spIntervalView.setOnFocusChangeListener(null);
    spIntervalView = null;
    tvIntervalView.setOnClickListener(null);
    tvIntervalView = null;
  }
}
