/*
 * Base class for the app's framework fragments. It keeps the context from onAttach, gives each
 * subclass a logger named after its concrete class, and implements LifecycleOwner by feeding a
 * LifecycleRegistry from its own callbacks. That lets LiveData observers and AutoDispose scopes
 * bind to it. It also provides default back-key handling and an orientation switch that web pages
 * can request.
 */
package com.briretix.student.lib.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.briretix.student.lib.AppLike;

import org.apache.log4j.Logger;

/**
 * 所有碎片的基类：持有 AppLike、Context、日志，并提供生命周期（LiveData、AutoDispose 用）
 */
public class BaseFragment extends Fragment implements LifecycleOwner {

    protected AppLike appLike = AppLike.getAppLike();
    protected Context mContext;
    protected Logger logger = Logger.getLogger(getClass());
    /**
     * Upward events are sent after the super call and downward events before it. Observers
     * therefore reach a state only once the framework step is done, and leave it before the
     * framework tears that state down.
     */
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /* 微信分享图片的状态 */
    public static int type;
    /**
     * type and imageData are static, so every fragment instance shares one value. shareCallBack
     * belongs to each instance.
     */
    public static String imageData;
    public String shareCallBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until onAttach, so subclasses can use it only from onAttach onward.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    /**
     * @return true 表示碎片自己处理了返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 网页要求横屏或竖屏："landscape" / "portrait"
     */
    public void changeOrientation(String params, Activity activity) {
        // Any other value, including null, leaves the requested orientation unchanged.
        if (activity == null) return;
        if ("landscape".equals(params)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("portrait".equals(params)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
