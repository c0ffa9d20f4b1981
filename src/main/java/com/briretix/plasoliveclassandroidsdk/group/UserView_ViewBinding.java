/*
 * Finds the avatar, name, device and volume views that every member row shares and stores them in
 * a UserView. Subclasses bind their extra views after this constructor and clear this part last by
 * calling super.unbind.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

/**
 * Binds the avatar, name, device and volume views every member row has.
 */
public class UserView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private UserView target;

  @UiThread
  public UserView_ViewBinding(UserView target) {
    this(target, target);
  }

  @UiThread
  public UserView_ViewBinding(UserView target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.ivDevice, "field 'ivDevice'", ImageView.class);
    // ivVolume must be a VoiceVolumeView in the layout; otherwise the type check throws.
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.ivVolume, "field 'ivVolume'", VoiceVolumeView.class);
  }

  /**
   * Overriding subclasses must call this, or these four fields would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivDevice = null;
    target.ivVolume = null;
  }
}
