/*
 * Common base for the app's screens. It reports lifecycle events to a LifecycleRegistry so the
 * activity can act as a LifecycleOwner, and reports page time to the analytics agent. It also
 * listens for app-wide broadcasts that need the P_online permission. Token-error broadcasts pass
 * through a Handler that clears the saved password hash and org id, then moves to the token-error
 * or login screen. A second receiver shows the eye-protect alert or the reminder toast, and is
 * active only while the screen is in the foreground.
 */
package com.briretix.student.lib.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.alertDialog;
import com.briretix.util.LanguageUtil;
import com.umeng.analytics.MobclickAgent;

import org.apache.log4j.Logger;

public class BaseActivity extends Activity implements LifecycleOwner {

  protected AppLike appLike;
  public final static String ACTION_TOKEN_ERROR = "token error";
  public final static String ACTION_TOKEN_ERROR_NO_TIP = "token error no tip";
  public final static String ACTION_OLD_INTERFACE = "old_interface";
  public static final String DESTROY_BASE_ACTIVITY = "destroy_base_activity";
  public final static int TOKEN_ERROR = 0;
  public final static int OLD_INTERFACE = 1;
  public final static int TOKEN_ERROR_NO_TIP = 2;
  Context mContext;
  listener mListener;
  /**
   * Lifecycle events are sent after super on create, start and resume and before super on pause,
   * stop and destroy, so observers see the same order as the activity.
   */
  LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
  /**
   * Registered in onCreate and unregistered in onDestroy, so it stays active while the activity is
   * stopped. A DESTROY_BASE_ACTIVITY broadcast finishes every live subclass instance at once.
   */
  BroadcastReceiver recvToken = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (ACTION_TOKEN_ERROR.equals(action)) {
        // Token work is posted to handlerToken rather than done inline; the handler clears the
        // credentials, opens the next screen and finishes.
        handlerToken.sendEmptyMessage(TOKEN_ERROR);
      } else if (ACTION_OLD_INTERFACE.equals(action)) {
        handlerToken.sendEmptyMessage(OLD_INTERFACE);
      } else if (DESTROY_BASE_ACTIVITY.equals(action)) {
        finish();
      } else if (ACTION_TOKEN_ERROR_NO_TIP.equals(action)) {
        handlerToken.sendEmptyMessage(TOKEN_ERROR_NO_TIP);
      }
    }
  };
  protected Logger logger;
  BroadcastReceiver privateRecv;

  public void myBackPressed() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    logger = Logger.getLogger(getClass());
    logger.debug("onCreate");
    appLike = AppLike.getAppLike();
    mContext = this;
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ACTION_TOKEN_ERROR);
    intentFilter.addAction(ACTION_TOKEN_ERROR_NO_TIP);
    intentFilter.addAction(ACTION_OLD_INTERFACE);
    intentFilter.addAction(DESTROY_BASE_ACTIVITY);

    registerReceiver(recvToken, intentFilter, "com.briretix" +
        ".P_online", null);

    // Built in onCreate but registered only between onResume and onPause, so the alert and the
    // reminder appear only on the foreground screen.
    privateRecv = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("ShowAlertBroadcast".equals(action)) {
          new alertDialog((Activity) BaseActivity.this,
              R.string.dialog_default_title, R.string.alert_content_eye_protect_exit,
              R.string.cancel).show();
        } else if ("nineClockRemind".equals(action)) {
          Log.e("时间", "接收到广播");
          popup();
        }
      }
    };
  }

  @Override
  public void onStart() {
    super.onStart();
    mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
  }

  @Override
  public void onStop() {
    mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    if (recvToken != null) {
      unregisterReceiver(recvToken);
    }
    super.onDestroy();
  }

  public String getName() {
    return getClass().getCanonicalName();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    //注册广播
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("ShowAlertBroadcast");
    intentFilter.addAction("nineClockRemind");
    registerReceiver(privateRecv, intentFilter, "com.briretix.P_online", null);
    // getCanonicalName is null for anonymous and local classes, and then page tracking is skipped.
    // The receiver above is registered in either case.
    if (getName() == null) {
      return;
    }
    MobclickAgent.onPageStart(getName());
    MobclickAgent.onResume(mContext);
  }

  @Override
  protected void onPause() {
    mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    super.onPause();
    if (privateRecv != null) {
      unregisterReceiver(privateRecv);
    }
    if (getName() == null) {
      return;
    }
    MobclickAgent.onPageEnd(getName());
    MobclickAgent.onPause(mContext);
  }

  /**
   * Made during field initialisation, so it is bound to the looper of the thread that constructs
   * the activity.
   */
  Handler handlerToken = new Handler() {
    @Override
    public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      switch (msg.what) {
        case TOKEN_ERROR:
          // Both token cases clear the stored password hash and reset the last org id to -1 before
          // leaving the screen. TOKEN_ERROR opens TokenErrorActivity, and TOKEN_ERROR_NO_TIP goes
          // straight to Login.
          appLike.setPwdMd5("");
          appLike.setLastLoginOrgid(-1);
          startActivity(new Intent(mContext,
              TokenErrorActivity.class));
          finish();
          break;
        case OLD_INTERFACE:
          Toast.makeText(BaseActivity.this,
              R.string.version_old, Toast.LENGTH_LONG).show();
          break;
        case TOKEN_ERROR_NO_TIP:
          appLike.setPwdMd5("");
          appLike.setLastLoginOrgid(-1);
          startActivity(new Intent(mContext,
              Login.class));
          finish();
          break;
      }
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Lets an outside object receive this activity's results through setListener; only one
    // listener is held, and a later call replaces it.
    if (mListener != null) {
      mListener.onActivityResultIn(requestCode, resultCode, data);
    }
  }

  private View fullScreenView;

  /**
   * 全屏显示网页里的视频（Main 和 StudyCenterActivity 里的网页用）
   */
  public void showView(View view) {
    // Removes any earlier full-screen view first, so the content frame holds at most one such view
    // at a time.
    hideView();
    fullScreenView = view;
    ((ViewGroup) findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public void hideView() {
    if (fullScreenView != null) {
      ((ViewGroup) findViewById(android.R.id.content)).removeView(fullScreenView);
      fullScreenView = null;
    }
  }

  public void setListener(listener mListener) {
    this.mListener = mListener;
  }

  @NonNull
  @Override
  public Lifecycle getLifecycle() {
    return mLifecycleRegistry;
  }

  public interface listener {
    void onActivityResultIn(int requestCode, int resultCode, Intent data);
  }

  private void popup() {
    Toast toast = new Toast(BaseActivity.this); //获取Toast实例
    LayoutInflater inflater = LayoutInflater.from(BaseActivity.this);
    // Inflated with a null parent because a Toast attaches the view itself. The toast is shown at
    // the top, centred horizontally.
    View view = inflater.inflate(R.layout.layout_nineclock, null);
    toast.setView(view); //自定义显示View
    //设置Toast显示位置，顶部水平居中
    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    toast.setDuration(Toast.LENGTH_SHORT); //设置显示时长
    toast.show(); //显示该消息提示框
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // On API 26 and above the base context first passes through LanguageUtil.initAppLanguage with
    // "en"; on older versions it is attached unchanged.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      super.attachBaseContext(newBase);
    } else {
      super.attachBaseContext(LanguageUtil.initAppLanguage(newBase, "en"));
    }
  }
}
