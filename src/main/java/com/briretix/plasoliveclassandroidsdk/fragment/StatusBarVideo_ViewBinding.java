/*
 * Looks up the camera list and its two arrow images in the inflated view and stores them in a
 * StatusBarVideo, after the StatusBar binding has filled its own fields. unbind runs in the
 * reverse order: it clears these three fields first, then hands over to the parent.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * Binds the camera list and its show/hide buttons on top of the StatusBar binding.
 */
public class StatusBarVideo_ViewBinding extends StatusBar_ViewBinding {
  private StatusBarVideo target;

  @UiThread
  public StatusBarVideo_ViewBinding(StatusBarVideo target, View source) {
    // The parent binds first, so the StatusBar fields are already set when the lookups below run.
    super(target, source);
    this.target = target;

    target.cameraListView = Utils.findRequiredViewAsType(source, R.id.video_list_view, "field 'cameraListView'", RecyclerView.class);
    target.hideVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_cameraListHide, "field 'hideVideoImage'", ImageView.class);
    target.showVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_cameraListShow, "field 'showVideoImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    StatusBarVideo target = this.target;
    // A second unbind fails here, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraListView = null;
    target.hideVideoImage = null;
    target.showVideoImage = null;

    super.unbind();
  }
}
