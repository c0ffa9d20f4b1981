/*
 * Floats a dialog at a pixel offset beside an anchor view instead of centring it. A caller sets
 * gravity and an x/y offset, either directly or through a show overload that derives them from the
 * anchor's position in its window. onStart writes them into the window attributes before the
 * dialog becomes visible. The window keeps the system bars hidden, and an optional ToolButton is
 * reset when the dialog closes.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.BasePopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.ToolButton;

public class BaseDialogFragment extends DialogFragment {
    /**
     * With this default gravity, x and y are offsets from the window area's top-left corner.
     */
    private int dialogGravity = Gravity.START| Gravity.TOP;
    private int x ;
    private int y;
    private ToolButton mToolButton;

    public void setDialogGravity( int gravity){
        dialogGravity = gravity;
    }

    /**
     * Offsets are in pixels and are read only in onStart, so call this before show. A value of 0
     * means the window keeps its current offset, so 0 cannot be forced.
     */
    public void setPosition(int xt , int  yt){
        x = xt;
        y = yt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before the dialog is created, so the no-title full-screen style reaches
        // the dialog window.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.getDecorView().setSystemUiVisibility(dialogWindowFlagHideSystemUI());
                dialogWindow.setGravity(dialogGravity);
                WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
                // A zero offset is skipped, and the window keeps whatever offset its attributes
                // already hold.
                if (x != 0){
                    windowParams.x = x;
                }
                if (y != 0){
                    windowParams.y = y;
                }
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                // The window is made non-focusable while super.onStart shows it, so appearing does
                // not take focus. The flag is cleared right after so the dialog becomes focusable
                // again.
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialogWindow.setAttributes(windowParams);

            }
        }

        super.onStart();

        if (dialog != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void show(FragmentManager messageFragmentManager, View anchorView){
        // 计算出 按钮的坐标
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // Example: an anchor at (100, 400) sized 60x80 px gives x = 160, its right edge, and y =
        // 360, half its height above its top.
        location[0] += anchorView.getWidth();
        location[1] -= anchorView.getHeight()/2;
        setPosition( location[0], location[1]);

        // The class name is the fragment tag, so each subclass shows under its own tag.
        show(messageFragmentManager, this.getClass().getName());
    }

    public void show(FragmentManager messageFragmentManager, View anchorView , int marginDp, BasePopupWindow.POPUP_DIRECTION popup_direction , Context context){
        // 计算出 按钮的坐标
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // TO_RIGHT puts the dialog past the right edge of the anchor's parent, which must be a
        // ViewGroup, plus the margin converted to pixels. y is derived as in the two-argument
        // show.
        if (popup_direction == BasePopupWindow.POPUP_DIRECTION.TO_RIGHT) {
            location[0] += anchorView.getWidth();
            location[1] -= anchorView.getHeight() / 2;

            ViewGroup parentParent = (ViewGroup) anchorView.getParent();
            int[] location2 = new int[2];
            parentParent.getLocationInWindow(location2);
            setPosition(location2[0] + parentParent.getMeasuredWidth()+ Res.dp2px(context, marginDp), location[1]);
        }else if (popup_direction == BasePopupWindow.POPUP_DIRECTION.TO_TOP) {
            location[1] -= anchorView.getHeight() * 2;
            setPosition(location[0], location[1] - Res.dp2px(context, marginDp));
        }

        show(messageFragmentManager, this.getClass().getName());
    }

    /**
     * These immersive fullscreen flags go on the dialog's decor view so the status and navigation
     * bars stay hidden while it shows.
     */
    private int dialogWindowFlagHideSystemUI() {
       return  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    /**
     * This button's image and background are cleared on dismiss. Null means nothing is reset.
     */
    public void setClearButton(ToolButton toolButton){
        mToolButton = toolButton;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The reset runs before super.onDismiss, on every way the dialog closes.
        if (mToolButton != null){
            mToolButton.clearImgAndBg();
        }
        super.onDismiss(dialog);
    }
}
