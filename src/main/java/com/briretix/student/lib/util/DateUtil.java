/*
 * Parses date strings into epoch milliseconds with SimpleDateFormat, returning 0 for empty input
 * or any parse failure.
 */
package com.briretix.student.lib.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

public class DateUtil {
    public static long date2TimeStamp(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return 0L;
        return date2TimeStamp(dateStr, "yyyy-MM-dd");
    }

    public static long getTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return 0L;
        return date2TimeStamp(dateStr, "yyyy-MM-dd HH:mm:ss");
    }

    public static long date2TimeStamp(String date_str, String format) {
        try {
            // Parsing uses the device's default time zone, so the same string yields different
            // values across zones.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
