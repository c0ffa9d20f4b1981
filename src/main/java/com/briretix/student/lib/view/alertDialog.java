/*
 * Builds a one-button notice from three string resource ids. The title, message and button text
 * all go into the dialog_alert layout, and tapping the button does nothing but close the dialog.
 */
package com.briretix.student.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * 只有一个按钮的提示框
 */
public class alertDialog extends Dialog {

    public alertDialog(Context context, int titleRes, int messageRes, int buttonRes) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_alert);
        ((TextView) findViewById(R.id.tv_title)).setText(titleRes);
        ((TextView) findViewById(R.id.tv_message)).setText(messageRes);
        TextView ok = findViewById(R.id.tv_ok);
        ok.setText(buttonRes);
        ok.setOnClickListener(v -> dismiss());
    }
}
