/*
 * Reports the display's pixel size as text that does not depend on orientation.
 */
package com.briretix.student.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen facts. */
public class ScreenUtil {

    /** The screen size in pixels, long side first, e.g. "1920*1080". */
    public static String getWindowMessage(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Putting max before min gives the same string in either orientation: a portrait 720 by
        // 1280 screen yields "1280*720".
        return Math.max(dm.widthPixels, dm.heightPixels) + "*" + Math.min(dm.widthPixels, dm.heightPixels);
    }
}
