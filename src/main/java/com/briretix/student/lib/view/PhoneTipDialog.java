/*
 * An alert with a fixed title and an ok button that shows the caller's message; closing it can
 * also finish the activity it was shown on.
 */
package com.briretix.student.lib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * 短信/手机号相关提示；finishOnClose 时关闭提示也关闭所在页面
 */
public class PhoneTipDialog extends Dialog {

    public PhoneTipDialog(Context context, String message, boolean finishOnClose) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_alert);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.tip);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView ok = findViewById(R.id.tv_ok);
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> dismiss());
        // The finish sits in the dismiss listener. Any close, whether ok, Back or a dismiss from
        // code, finishes the page when finishOnClose is set and context is an Activity.
        setOnDismissListener(d -> {
            if (finishOnClose && context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }
}
