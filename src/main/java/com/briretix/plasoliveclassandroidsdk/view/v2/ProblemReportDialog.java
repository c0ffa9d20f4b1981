package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.R;

import org.apache.log4j.Logger;

/**
 * Asks to report a problem with the class; OK uploads this meeting's log.
 */
public class ProblemReportDialog extends Dialog {
    private final TextView tvContent;

    public ProblemReportDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_problem_report);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            Logger.upload(Globals.INSTANCE.getMeetingId());
            dismiss();
        });
    }

    /** The text a student sees. */
    public void setStudentContent() {
        tvContent.setText(R.string.problem_report_student);
    }
}
