package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.briretix.bridge.AVManager;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * A student's settings: turn the camera between front and back.
 */
public class ListenerSetPopupWindow extends BasePopupWindow {
    public ListenerSetPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_listener_setting, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        view.findViewById(R.id.tv_switch_camera).setOnClickListener(v -> {
            AVManager.getInstance().switchCamera(!AVManager.getInstance().isFrontCamera());
            dismiss();
        });
    }

    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0, android.view.Gravity.END);
    }
}
