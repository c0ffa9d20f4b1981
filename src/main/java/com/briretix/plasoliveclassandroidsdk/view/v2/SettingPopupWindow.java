package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.briretix.bridge.msg.ThemeMessage;
import cn.briretix.server.req.ControlRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;
import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The teacher's board skins: white or black paper, lined, squared, dotted, English lines or a
 * blackboard. A pick changes the board for the class (control 2000) and the skin here.
 */
public class SettingPopupWindow extends BasePopupWindow {
    private static final int[] CELLS = {R.id.ll_white_blank, R.id.ll_white_line_h, R.id.ll_white_line_f,
            R.id.ll_white_line_point, R.id.ll_white_english, R.id.ll_white_black, R.id.ll_white_blackboard,
            R.id.ll_black_empty, R.id.ll_black_line_h, R.id.ll_black_line_f, R.id.ll_black_point,
            R.id.ll_black_english, R.id.ll_black_blackboard};

    public SettingPopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_setting, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        ButterKnife.bind(this, view);
        SkinBean current = SkinHelper.getCurrentSkin();
        for (int i = 0; i < CELLS.length; i++) {
            view.findViewById(CELLS[i]).setSelected(current != null && current.id == i);
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0, android.view.Gravity.END);
    }

    void onSkinClick(View v) {
        for (int i = 0; i < CELLS.length; i++) {
            if (CELLS[i] == v.getId()) {
                SkinBean skin = SkinHelper.find(i);
                List<Object> message = new ArrayList<>();
                message.add(2000);
                message.add(skin.theme);
                message.add("");
                Map<String, Object> params = new HashMap<>();
                params.put("message", message);
                params.put("sendType", ControlRequest.BOTH);
                new ThemeMessage("control", params).send(true);
            }
            getContentView().findViewById(CELLS[i]).setSelected(CELLS[i] == v.getId());
        }
        dismiss();
    }
}
