package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * A confirm dialog: title, text, an OK button and a cancel button (which closes it).
 */
public class GroupOperationDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvOk;
    private final TextView tvCancel;

    public GroupOperationDialog(Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_group_operation);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(v -> dismiss());
        tvCancel.setOnClickListener(v -> dismiss());
    }

    public void setContent(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    public void setContent(int titleRes, int contentRes) {
        setContent(getContext().getString(titleRes), getContext().getString(contentRes));
    }

    public void setOkContent(int textRes) {
        tvOk.setText(textRes);
    }

    public void setCancelContent(int textRes) {
        tvCancel.setText(textRes);
    }

    public void setClickOKButton(View.OnClickListener listener) {
        tvOk.setOnClickListener(listener);
    }

    public void hideCancel() {
        tvCancel.setVisibility(View.GONE);
    }
}
