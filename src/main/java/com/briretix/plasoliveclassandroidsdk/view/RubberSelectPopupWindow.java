package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.BasePopupWindow;

/**
 * The eraser sizes. The size chosen last is used again when the eraser is picked.
 */
public class RubberSelectPopupWindow extends BasePopupWindow {
    static final int[] SIZES = {10, 20, 40};

    public interface OnClick {
        void checkLineSize(int size);
    }

    private final Context context;
    private OnClick listener;
    private int selected = 1;

    public RubberSelectPopupWindow(Context context) {
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void setOnClickListener(OnClick listener) {
        this.listener = listener;
    }

    /** Picks the eraser with the size chosen before. */
    public void doSelectTool() {
        if (listener != null) listener.checkLineSize(SIZES[selected]);
    }

    public void show(View anchor) {
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundColor(Color.WHITE);
        int pad = Res.dp2px(context, 8);
        for (int i = 0; i < SIZES.length; i++) {
            final int index = i;
            TextView cell = new TextView(context);
            cell.setText(String.valueOf(SIZES[i]));
            cell.setPadding(pad, pad, pad, pad);
            cell.setSelected(i == selected);
            cell.setOnClickListener(v -> {
                selected = index;
                if (listener != null) listener.checkLineSize(SIZES[index]);
            });
            root.addView(cell);
        }
        setContentView(root);
        showAsDropDown(anchor, 0, 0, Gravity.START);
    }
}
