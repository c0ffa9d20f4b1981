/*
 * A focusable popup as wide as its parent, with a transparent background, that closes when the
 * user touches outside it.
 */
package com.briretix.student.lib.view.tag;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 点击外部即关闭的弹出框
 */
public class EasyPopup extends PopupWindow {

    public EasyPopup(View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
