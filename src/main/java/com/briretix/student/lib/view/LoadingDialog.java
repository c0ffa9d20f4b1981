/*
 * A loading dialog showing a spinner and a message. cancelable decides whether Back closes it; a
 * touch outside never does.
 */
package com.briretix.student.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * 加载中对话框：一个转圈和一行提示
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, CharSequence message, boolean cancelable) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading)).setText(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
