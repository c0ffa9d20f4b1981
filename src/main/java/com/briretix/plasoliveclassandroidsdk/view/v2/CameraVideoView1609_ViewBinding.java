/*
 * Binds three extra child views, found by id under the source view, onto fields of a
 * CameraVideoView1609 after the parent binding has bound its own views, and clears them again on
 * unbind.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;

public class CameraVideoView1609_ViewBinding extends CameraVideoView_ViewBinding {
  private CameraVideoView1609 target;

  @UiThread
  public CameraVideoView1609_ViewBinding(CameraVideoView1609 target) {
    // Searches for the bound children inside the target view itself.
    this(target, target);
  }

  @UiThread
  public CameraVideoView1609_ViewBinding(CameraVideoView1609 target, View source) {
    super(target, source);

    // Kept so that unbind can clear the fields and can detect that it was called a second time.
    this.target = target;

    target.mLlScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.leftTopLayout, "field 'mLlName'", LinearLayout.class);
    target.mIvFixed = Utils.findRequiredViewAsType(source, R.id.iv_fixed, "field 'mIvFixed'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraVideoView1609 target = this.target;
    // A second unbind throws, because the first one set this reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass fields are cleared before the parent unbind runs, which is the reverse of the
    // order used when binding.
    target.mLlScore = null;
    target.mLlName = null;
    target.mIvFixed = null;

    super.unbind();
  }
}
