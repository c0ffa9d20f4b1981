/*
 * Shows popups with immersive system UI flags on their content view. Both show methods turn
 * focusability off before showing and back on afterwards, then call update() so the restored
 * focusability takes effect on the popup already on screen.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.view.View;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
    public enum POPUP_DIRECTION {
        TO_RIGHT,TO_TOP,
    }

    public BasePopupWindow() {

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The popup is added while not focusable, and focus is restored only after super has shown
        // it.
        setFocusable(false);
        final View decorView = getContentView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setFocusable(true);
        update();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setFocusable(false);
        final View decorView = getContentView();
        // Unlike showAsDropDown, no layout flags are set here, only hide-navigation, fullscreen
        // and immersive.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE);
        super.showAtLocation(parent, gravity, x, y);
        setFocusable(true);
        update();
    }
}
