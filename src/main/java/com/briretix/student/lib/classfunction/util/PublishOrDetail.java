/*
 * Launches StudyCenterActivity on its class_exam fragment with the title bar shown. One helper
 * passes an operation code and an optional detail string; the other passes an exam path.
 */
package com.briretix.student.lib.classfunction.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.briretix.student.lib.activity.StudyCenterActivity;

public class PublishOrDetail {
    public static final int OP_PUBLISH = 0;
    public static final int OP_DETAIL = 1;

    /**
     * op is meant to be OP_PUBLISH or OP_DETAIL. details is attached only when non-null and
     * non-empty, so otherwise the activity receives no EXTRA_EXAM_DETAIL extra.
     */
    public static void publicOrDetail(Context context, int op, String details) {
        Intent intent = new Intent(context, StudyCenterActivity.class);
        intent.putExtra("fragment_content", "class_exam");
        intent.putExtra("no_title_bar", false);
        intent.putExtra("EXTRA_EXAM_OP", op);
        if (!TextUtils.isEmpty(details)) {
            intent.putExtra("EXTRA_EXAM_DETAIL", details);
        }
        context.startActivity(intent);
    }

    public static void goToExam(Context context,String path) {
        Intent intent = new Intent(context, StudyCenterActivity.class);
        intent.putExtra("fragment_content", "class_exam");
        intent.putExtra("no_title_bar", false);
        // Beside the two shared extras, only the path is added; no EXTRA_EXAM_OP is set.
        intent.putExtra("extra_exam_path", path);
        context.startActivity(intent);
    }
}
