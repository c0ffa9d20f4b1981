/*
 * Connects the exit popup's four text buttons to its fields and click handlers. For each id, the
 * constructor finds the required view, casts it into the popup's TextView field and sets a
 * debouncing listener that calls the matching handler. unbind, which can be called only once,
 * nulls the fields and removes each listener through the views it saved.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class ExitClassPopupWindow1609_ViewBinding implements Unbinder {
  private ExitClassPopupWindow1609 target;

  /**
   * Each saved view lets unbind remove its button's listener after the popup's fields have been
   * cleared.
   */
  private View finishClassView;

  private View leaveClassView;

  private View breakClassView;

  private View generalCancelView;

  @UiThread
  public ExitClassPopupWindow1609_ViewBinding(ExitClassPopupWindow1609 target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing finish_class id reports what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.finish_class, "field 'finishClass' and method 'onFinClassButtonClick'");
    target.finishClass = Utils.castView(view, R.id.finish_class, "field 'finishClass'", TextView.class);
    finishClassView = view;
    // The handlers take no argument, so the tapped view is dropped, and a quick repeat tap is
    // ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler leaves the popup open, unlike the leave, break and cancel handlers, which
        // each call dismiss.
        target.onFinClassButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_class, "field 'leaveClass' and method 'onLeaveClassButtonClick'");
    target.leaveClass = Utils.castView(view, R.id.leave_class, "field 'leaveClass'", TextView.class);
    leaveClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveClassButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.break_class, "field 'breakClass' and method 'onBreakClassButtonClick'");
    target.breakClass = Utils.castView(view, R.id.break_class, "field 'breakClass'", TextView.class);
    breakClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreakClassButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.general_cancel, "field 'generalCancel' and method 'onCancelButtonClick'");
    target.generalCancel = Utils.castView(view, R.id.general_cancel, "field 'generalCancel'", TextView.class);
    generalCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitClassPopupWindow1609 target = this.target;
    // Since the first call nulls target, a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishClass = null;
    target.leaveClass = null;
    target.breakClass = null;
    target.generalCancel = null;

    // Listeners are detached from the saved views so the buttons stop calling into a popup whose
    // fields are gone.
    finishClassView.setOnClickListener(null);
    finishClassView = null;
    leaveClassView.setOnClickListener(null);
    leaveClassView = null;
    breakClassView.setOnClickListener(null);
    breakClassView = null;
    generalCancelView.setOnClickListener(null);
    generalCancelView = null;
  }
}
