/*
 * A dialog with a caller-chosen style and layout that closes itself 1.5 seconds after each show.
 */
package com.briretix.student.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 显示一会儿后自己关闭的提示框（操作结果）
 */
public class AutoDismissDialog extends Dialog {

    private static final long SHOW_MILLIS = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AutoDismissDialog(Context context, int styleRes, int layoutRes) {
        super(context, styleRes);
        setContentView(layoutRes);
    }

    @Override
    public void show() {
        super.show();
        // The isShowing check skips a dialog already closed by hand. Each show posts its own
        // timer, so showing again within 1.5 s lets the earlier timer close it early.
        handler.postDelayed(() -> {
            if (isShowing()) dismiss();
        }, SHOW_MILLIS);
    }
}
