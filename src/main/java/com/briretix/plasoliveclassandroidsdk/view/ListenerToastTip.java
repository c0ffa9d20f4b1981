package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.widget.TextView;

/**
 * A short tip shown to students over the board.
 */
public class ListenerToastTip extends TextView {
    public ListenerToastTip(Context context) {
        super(context);
    }
}
