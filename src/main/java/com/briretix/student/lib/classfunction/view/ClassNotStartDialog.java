/*
 * Untitled dialog telling the user that a class has not started, with the teacher's name in the
 * message. It closes itself one second after it starts. Touching outside does not close it, and
 * its window background is transparent so only the layout draws.
 */
package com.briretix.student.lib.classfunction.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.briretix.student.lib.R;

public class ClassNotStartDialog extends Dialog {
    Context context;
    TextView content;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so the
     * dialog must be created on a thread with a looper, normally the main thread.
     */
    private final Handler handler = new Handler();

    public ClassNotStartDialog(Context context,String teacherName) {
        super(context);
        this.context = context;
        init(context);
        // init must run first, because content is bound there.
        content.setText(String.format(context.getString(R.string.dialog_content_class_not_start),teacherName));
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    private void init(Context context) {
        // Window features must be requested before setContentView, which follows.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.setContentView(R.layout.dialog_class_not_start);
        content = (TextView) findViewById(R.id.content);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (handler != null) {
            // Each start schedules a new dismiss 1000 ms later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
        }
    }



}
