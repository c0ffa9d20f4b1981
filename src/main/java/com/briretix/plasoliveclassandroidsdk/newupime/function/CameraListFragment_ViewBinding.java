/*
 * Binds the fragment's four view fields by looking up their ids in the inflated layout, and fails
 * if any view is missing or has the wrong type. unbind clears the same fields again.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.function;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.CameraScrollView;

public class CameraListFragment_ViewBinding implements Unbinder {
  private CameraListFragment target;

  @UiThread
  public CameraListFragment_ViewBinding(CameraListFragment target, View source) {
    this.target = target;

    target.cameraListView = Utils.findRequiredViewAsType(source, R.id.cameraList, "field 'cameraListView'", RecyclerView.class);
    target.mLlCameraList = Utils.findRequiredViewAsType(source, R.id.ll_camera_list, "field 'mLlCameraList'", LinearLayout.class);
    target.mCsView = Utils.findRequiredViewAsType(source, R.id.hr_camera, "field 'mCsView'", CameraScrollView.class);
    target.mFlScroll = Utils.findRequiredViewAsType(source, R.id.ll_can_scroll, "field 'mFlScroll'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second call to unbind throws
    // IllegalStateException.
    CameraListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraListView = null;
    target.mLlCameraList = null;
    target.mCsView = null;
    target.mFlScroll = null;
  }
}
