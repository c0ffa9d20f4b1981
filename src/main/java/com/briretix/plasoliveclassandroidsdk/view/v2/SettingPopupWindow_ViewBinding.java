/*
 * Connects the thirteen skin-option views of a SettingPopupWindow layout to its onSkinClick(View)
 * handler, and later disconnects them. The constructor looks up each view by id inside the given
 * source view and keeps it in a field. It then installs a click listener that forwards the clicked
 * view to the target. unbind detaches every listener and drops every reference. All views share
 * the one handler, so the target can tell the options apart only by the View it receives. unbind
 * can succeed only once; a second call throws.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class SettingPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses a null value to detect a second call.
   */
  private SettingPopupWindow target;

  /**
   * Each view field is kept only so that unbind can remove its click listener; nothing else reads
   * these fields.
   */
  private View llWhiteBlank;

  private View llWhiteLineH;

  private View llWhiteLineF;

  private View llWhiteLinePoint;

  private View llWhiteEnglish;

  private View llWhiteBlack;

  private View llWhiteBlackboard;

  private View llBlackEmpty;

  private View llBlackLineH;

  private View llBlackLineF;

  private View llBlackPoint;

  private View llBlackEnglish;

  private View llBlackBlackboard;

  /**
   * Must run on the UI thread because it touches views. ButterKnife's findRequiredView throws if
   * the id is absent from source, and the description string names the bound method in that error.
   * So every one of these ids must exist in the inflated popup layout.
   */
  @UiThread
  public SettingPopupWindow_ViewBinding(final SettingPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_white_blank, "method 'onSkinClick'");
    llWhiteBlank = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled. doClick then hands the clicked view to the popup's shared skin handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_white_line_h, "method 'onSkinClick'");
    llWhiteLineH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_white_line_f, "method 'onSkinClick'");
    llWhiteLineF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_white_line_point, "method 'onSkinClick'");
    llWhiteLinePoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_white_english, "method 'onSkinClick'");
    llWhiteEnglish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_white_black, "method 'onSkinClick'");
    llWhiteBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_white_blackboard, "method 'onSkinClick'");
    llWhiteBlackboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    // The remaining six ids are bound exactly like the seven above, with the same handler.
    view = Utils.findRequiredView(source, R.id.ll_black_empty, "method 'onSkinClick'");
    llBlackEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_line_h, "method 'onSkinClick'");
    llBlackLineH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_line_f, "method 'onSkinClick'");
    llBlackLineF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_point, "method 'onSkinClick'");
    llBlackPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_english, "method 'onSkinClick'");
    llBlackEnglish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_blackboard, "method 'onSkinClick'");
    llBlackBlackboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkinClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners hold a reference from each view to the popup. Removing them means
    // the views no longer keep the popup alive after unbinding.
    llWhiteBlank.setOnClickListener(null);
    llWhiteBlank = null;
    llWhiteLineH.setOnClickListener(null);
    llWhiteLineH = null;
    llWhiteLineF.setOnClickListener(null);
    llWhiteLineF = null;
    llWhiteLinePoint.setOnClickListener(null);
    llWhiteLinePoint = null;
    llWhiteEnglish.setOnClickListener(null);
    llWhiteEnglish = null;
    llWhiteBlack.setOnClickListener(null);
    llWhiteBlack = null;
    llWhiteBlackboard.setOnClickListener(null);
    llWhiteBlackboard = null;
    llBlackEmpty.setOnClickListener(null);
    llBlackEmpty = null;
    llBlackLineH.setOnClickListener(null);
    llBlackLineH = null;
    llBlackLineF.setOnClickListener(null);
    llBlackLineF = null;
    llBlackPoint.setOnClickListener(null);
    llBlackPoint = null;
    llBlackEnglish.setOnClickListener(null);
    llBlackEnglish = null;
    llBlackBlackboard.setOnClickListener(null);
    llBlackBlackboard = null;
  }
}
