/*
 * After every layout of the activity's decor view, works out the keyboard height from the visible
 * frame. The listener is called only when visibility or height differs from the last reported
 * values kept in this object.
 */
package com.briretix.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 观察软键盘：窗口可见区域比根视图矮出屏幕高度的 1/5 以上时认为键盘弹出
 */
public class SoftKeyboardUtil {

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }

    private OnSoftKeyboardChangeListener listener;
    private boolean lastVisible;
    private int lastHeight;

    public void setListener(OnSoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

    public void observeSoftKeyboard(Activity activity) {
        if (activity == null) return;
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getRootView().getHeight();
                int keyboard = height - rect.bottom;
                // With a 2000 px root and a frame bottom of 1200, 800 exceeds 400 and counts as
                // shown. A bottom of 1900 gives 100, which counts as hidden and is reported as 0.
                boolean visible = keyboard > height / 5;
                if (listener != null && (visible != lastVisible || keyboard != lastHeight)) {
                    lastVisible = visible;
                    lastHeight = keyboard;
                    listener.onSoftKeyBoardChange(visible ? keyboard : 0, visible);
                }
            }
        });
    }
}
