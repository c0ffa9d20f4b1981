package com.briretix.plasoliveclassandroidsdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the live class screens.
 */
public final class Res {
    private Res() {
    }

    /** The day of {@code timeMillis}, "yyyy-MM-dd". */
    public static String Date2StringYMDd(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }
}
