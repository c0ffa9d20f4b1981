/*
 * Binds a StatusBar's view fields from an inflated layout. Clicks on rlSet, rlMember, rlMessage
 * and, when present, llNetwork are routed to the target's onClick. The constructor does all
 * lookups and listener setup, and unbind undoes them once. The view2948 to view2951 fields keep
 * the clickable views so their listeners can still be removed after the target's fields are
 * nulled.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class StatusBar_ViewBinding implements Unbinder {
  private StatusBar target;

  private View view2950;

  private View view2949;

  private View view2948;

  private View view2951;

  @UiThread
  public StatusBar_ViewBinding(final StatusBar target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the quoted field, when its id is absent. tv_quality_detail
    // is optional and may be left null.
    target.llStatusBar = Utils.findRequiredView(source, R.id.ll_statusbar, "field 'llStatusBar'");
    target.tv_quality_detail = Utils.findOptionalViewAsType(source, R.id.tv_quality_detail, "field 'tv_quality_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSet, "field 'rlSet'");
    target.rlSet = view;
    view2948 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMember, "field 'rlMember'");
    target.rlMember = view;
    view2949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMessage, "field 'rlMessage'");
    target.rlMessage = view;
    view2950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHandsUpCount = Utils.findRequiredViewAsType(source, R.id.tvHandsUpCount, "field 'tvHandsUpCount'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", TextView.class);
    // llNetwork is optional and not stored on the target. It gets a click handler only when the
    // layout has it; otherwise view2951 stays null.
    view = source.findViewById(R.id.llNetwork);
    if (view != null) {
      view2951 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusBar target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStatusBar = null;
    target.tv_quality_detail = null;
    target.rlSet = null;
    target.rlMember = null;
    target.rlMessage = null;
    target.tvHandsUpCount = null;
    target.tvMsgCount = null;

    // Listeners are detached through the held views because the target's own fields are already
    // null. view2951 is checked because llNetwork may be absent.
    view2948.setOnClickListener(null);
    view2948 = null;
    view2949.setOnClickListener(null);
    view2949 = null;
    view2950.setOnClickListener(null);
    view2950 = null;
    if (view2951 != null) {
      view2951.setOnClickListener(null);
      view2951 = null;
    }
  }
}
