/*
 * A dialog with a fixed layout that dismisses itself 2000 ms after each show.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A tip dialog showing a layout; it closes itself two seconds after it is shown.
 */
public class AutoDismissDialog extends Dialog {
    static final long SHOW_MILLIS = 2000;
    /**
     * A main-looper handler, so the delayed dismiss runs on the UI thread whichever thread calls
     * show.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AutoDismissDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }

    @Override
    public void show() {
        super.show();
        handler.postDelayed(() -> {
            // Skips dismiss when the dialog has already been closed.
            if (isShowing()) {
                dismiss();
            }
        }, SHOW_MILLIS);
    }
}
