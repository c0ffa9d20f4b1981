/*
 * A confirm dialog whose title, message and button texts come from the caller; the user's choice
 * goes to an optional listener.
 */
package com.briretix.student.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * 修改密码页的提示框：标题、内容，取消文字为空时只有确定按钮
 */
public class ModifyPasswordDialog extends Dialog {

    public interface DialogListener {
        void sure(String inputText);

        void cancel();
    }

    private DialogListener listener;

    public ModifyPasswordDialog(Context context, String title, String content, String cancelText, String okText) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(content);
        TextView ok = findViewById(R.id.tv_ok);
        TextView cancel = findViewById(R.id.tv_cancel);
        ok.setText(okText);
        cancel.setText(cancelText);
        // An empty cancelText hides the cancel button. Ok is then the only way out, because
        // setCancelable(false) also blocks Back.
        cancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        setCancelable(false);
        // With a listener set, ok does not close the dialog: sure receives an empty string, and
        // the listener has to dismiss. Without a listener, ok just closes it.
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.sure("");
            } else {
                dismiss();
            }
        });
        cancel.setOnClickListener(v -> {
            // Cancel always closes the dialog first and then notifies the listener.
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
