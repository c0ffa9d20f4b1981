/*
 * Resolves a string resource and passes it, with the cancelable flag, to a new LoadingDialog.
 */
package com.briretix.student.lib.view;

import android.content.Context;

/**
 * 生成加载中对话框
 */
public class progressDialog {

    public static LoadingDialog getMyDialog(Context context, int messageRes, boolean cancelable) {
        return new LoadingDialog(context, context.getString(messageRes), cancelable);
    }
}
