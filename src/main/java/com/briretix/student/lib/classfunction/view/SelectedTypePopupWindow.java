/*
 * A LinearLayout that inflates popupwindow_seleted_type and acts as a single-choice filter among
 * four labels, mapped to the type codes 0, 10, 20 and 30. Taps and setType both go through
 * setChecked. It keeps one label selected, stores the chosen code in currentType and reports the
 * code and the label text to the SelectedType callback. Because setChecked returns early for the
 * current code, the callback fires only when the choice changes.
 */
package com.briretix.student.lib.classfunction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briretix.student.lib.R;

public class SelectedTypePopupWindow extends LinearLayout implements View.OnClickListener {
    private TextView tvAllType, tvWaitingCheck, tvFinished, tvRecall;

    private View view;
    private RelativeLayout rl_parent;
    /**
     * The value -1 matches none of the four codes, so the first setChecked call always goes
     * through and notifies the callback.
     */
    private int currentType = -1;

    public SelectedTypePopupWindow(Context context) {
        super(context);
        if (view == null) {
            // Inflating with this as root attaches the layout's views directly under this
            // LinearLayout.
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_seleted_type, this);
            initView(view);
        }
    }

    public SelectedTypePopupWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_seleted_type, this);
            initView(view);
        }
    }

    public SelectedTypePopupWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_seleted_type, this);
            initView(view);
        }
    }

    public SelectedTypePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow_seleted_type, this);
            initView(view);
        }
    }

    private void initView(View view) {
        tvAllType = (TextView) view.findViewById(R.id.tvAllType);
        tvWaitingCheck = (TextView) view.findViewById(R.id.tvWaitingCheck);
        tvFinished = (TextView) view.findViewById(R.id.tvFinished);
        tvRecall = (TextView) view.findViewById(R.id.tvRecall);

        tvAllType.setOnClickListener(this);
        tvWaitingCheck.setOnClickListener(this);
        tvFinished.setOnClickListener(this);
        tvRecall.setOnClickListener(this);
    }

    public interface SelectedType{
        void type(int type, String name);
    }

    /**
     * Selects a label from its code: setType(20), for example, selects tvFinished, and codes other
     * than 0, 10, 20 or 30 change nothing. It also fires the callback when the code differs from
     * currentType, so a selection made in code is reported like a tap.
     */
    public void setType(int type){
        if (type == 0) {
            setChecked(tvAllType, type);
        } else if (type == 10) {
            setChecked(tvWaitingCheck, type);
        } else if (type == 20) {
            setChecked(tvFinished, type);
        }else if (type == 30) {
            setChecked(tvRecall, type);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAllType:
                setChecked(tvAllType, 0);
                break;
            case R.id.tvWaitingCheck:
                setChecked(tvWaitingCheck, 10);
                break;
            case R.id.tvFinished:
                setChecked(tvFinished, 20);
                break;
            case R.id.tvRecall:
                setChecked(tvRecall, 30);
                break;
        }
    }

    private void setChecked(TextView textView, int type) {
        // Repeating the current choice, such as tapping tvRecall while currentType is 30, neither
        // clears the labels again nor calls the callback.
        if (currentType == type) return;
        currentType = type;
        // All four labels are cleared first so that only the new label ends up selected.
        tvAllType.setSelected(false);
        tvFinished.setSelected(false);
        tvWaitingCheck.setSelected(false);
        tvRecall.setSelected(false);

        textView.setSelected(true);

        if (selectedType != null) {
            selectedType.type(type, textView.getText().toString());
        }
    }

    /**
     * Optional. When it is null, selections still update the labels but no one is notified.
     */
    public SelectedType selectedType;
    public void setSelectedType(SelectedType selectedType) {
        this.selectedType = selectedType;
    }
}
