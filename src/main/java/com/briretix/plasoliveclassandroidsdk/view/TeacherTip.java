package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.widget.TextView;

/**
 * A short tip shown to teachers over the board.
 */
public class TeacherTip extends TextView {
    public TeacherTip(Context context) {
        super(context);
    }
}
