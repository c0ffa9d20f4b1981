/*
 * Shows short system toasts from a string resource or from plain text, with one shortcut for the
 * shared network-error message.
 */
package com.briretix.student.lib.util;

import android.content.Context;
import android.widget.Toast;

import com.briretix.student.lib.R;

public class ToastUtil {

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the network-error string resource, so every caller of this method shows the same
     * wording.
     */
    public static void showNetErrorShort(Context context) {
        showShort(context, R.string.dialog_content_network_err);
    }
}
