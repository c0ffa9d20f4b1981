/*
 * Connects the seven tool buttons in ToolCaseFragment1609's layout to its onClick method and
 * disconnects them again. The constructor finds each id under the given root view, keeps that view
 * in a field, and gives it a debouncing listener that calls target.onClick. unbind clears those
 * listeners and fields and sets target to null. ButterKnife.bind in the fragment creates this
 * object, and the fragment later calls unbind on it from onDestroyView.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class ToolCaseFragment1609_ViewBinding implements Unbinder {
  /**
   * Also serves as the marker that unbind has already run, because unbind sets it to null.
   */
  private ToolCaseFragment1609 target;

  /**
   * The view fields are kept only so that unbind can reach the same seven buttons again.
   */
  private View ivTimerView;

  private View ivCutView;

  private View ivTestView;

  private View ivOpenSmallBoardView;

  private View ivRedpacketView;

  private View ivQiangdaqiView;

  private View ivTouziView;

  @UiThread
  public ToolCaseFragment1609_ViewBinding(final ToolCaseFragment1609 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the inflated layout, so every id listed in the
    // fragment's @OnClick must exist there; the string describes the binding in that error.
    view = Utils.findRequiredView(source, R.id.iv_timer, "method 'onClick'");
    ivTimerView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cut, "method 'onClick'");
    ivCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test, "method 'onClick'");
    ivTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_small_board, "method 'onClick'");
    ivOpenSmallBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRedpacket, "method 'onClick'");
    ivRedpacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQiangdaqi, "method 'onClick'");
    ivQiangdaqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTouzi, "method 'onClick'");
    ivTouziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the fragment.
    ivTimerView.setOnClickListener(null);
    ivTimerView = null;
    ivCutView.setOnClickListener(null);
    ivCutView = null;
    ivTestView.setOnClickListener(null);
    ivTestView = null;
    ivOpenSmallBoardView.setOnClickListener(null);
    ivOpenSmallBoardView = null;
    ivRedpacketView.setOnClickListener(null);
    ivRedpacketView = null;
    ivQiangdaqiView.setOnClickListener(null);
    ivQiangdaqiView = null;
    ivTouziView.setOnClickListener(null);
    ivTouziView = null;
  }
}
