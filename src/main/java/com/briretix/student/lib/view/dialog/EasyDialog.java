/*
 * Shows a PopupWindow beside an anchor view. The setters only store settings and return this for
 * chaining. show reads them, measures the content, places the window below or above the anchor and
 * keeps its left edge between the margins. setLocationByAttachedView must be called before show.
 */
package com.briretix.student.lib.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 贴着某个视图弹出的小窗（在它下方或上方），点窗外可关闭
 */
public class EasyDialog {
    /**
     * This is the only named gravity; any other value passed to setGravity places the window above
     * the anchor.
     */
    public static final int GRAVITY_BOTTOM = 1;

    private final Context context;
    private final FrameLayout container;
    private final PopupWindow popupWindow;
    private View attachedView;
    private int gravity = GRAVITY_BOTTOM;
    private int marginLeft;
    private int marginRight;
    private boolean matchParent;

    public EasyDialog(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, so only the content given to setLayout is seen.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public EasyDialog setLayout(View layout) {
        container.removeAllViews();
        container.addView(layout);
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        attachedView = view;
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        popupWindow.setOutsideTouchable(dismiss);
        // Focus goes with outside touch: turning off dismissal by outside touch also stops the
        // window from taking focus.
        popupWindow.setFocusable(dismiss);
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        container.setBackgroundColor(color);
        return this;
    }

    public EasyDialog show() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        popupWindow.setWidth(matchParent ? screenWidth - marginLeft - marginRight : ViewGroup.LayoutParams.WRAP_CONTENT);
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        attachedView.getLocationInWindow(loc);
        // The left edge is clamped to the margins. With a 1080 px screen, margins of 20, content
        // 300 wide and the anchor at x 900, min(900, 760) gives 760 and max(20, 760) keeps 760.
        int x = Math.max(marginLeft, Math.min(loc[0], screenWidth - container.getMeasuredWidth() - marginRight));
        // Above the anchor, the window's bottom meets the anchor's top.
        int y = gravity == GRAVITY_BOTTOM ? loc[1] + attachedView.getHeight() : loc[1] - container.getMeasuredHeight();
        popupWindow.showAtLocation(attachedView, Gravity.TOP | Gravity.START, x, y);
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
