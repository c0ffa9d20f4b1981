/*
 * Shows a confirm dialog whose two buttons share one click handler, which picks a callback by view
 * id. The resource-id constructor resolves the texts and hands them to the string constructor.
 * Without a listener, either button just closes the dialog.
 */
package com.briretix.student.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * 确定/取消对话框
 */
public class confirmDialog extends Dialog {

    public interface OnClickListener {
        void onOk(confirmDialog dialog);

        void onCancel(confirmDialog dialog);
    }

    private OnClickListener listener;

    public confirmDialog(Context context, String title, String message, String ok, String cancel) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvOk.setText(ok);
        tvCancel.setText(cancel);
        tvOk.setOnClickListener(this::click);
        tvCancel.setOnClickListener(this::click);
    }

    public confirmDialog(Context context, int title, int message, int ok, int cancel) {
        this(context, context.getString(title), context.getString(message), context.getString(ok), context.getString(cancel));
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * With a listener set, nothing here dismisses the dialog, so onOk and onCancel must call
     * dismiss on the dialog they receive if it should close. Any view other than tv_ok counts as
     * cancel.
     */
    private void click(View v) {
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_ok) {
            listener.onOk(this);
        } else {
            listener.onCancel(this);
        }
    }
}
