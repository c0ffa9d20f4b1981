/*
 * Formats and parses times with a new SimpleDateFormat in the device locale on each call, since
 * SimpleDateFormat is not thread-safe and none is shared. getWeek and getMondayLong work on a
 * Calendar in the default time zone.
 */
package com.briretix.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Date formatting helpers. */
public class TimeUtil {

    public static final String formatStringYMD = "yyyy-MM-dd";
    public static final String formatStringYMDHM = "yyyy-MM-dd HH:mm";
    public static final String formatStringYMDHM_POINT = "yyyy.MM.dd HH:mm";

    public static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(ms);
    }

    /** The time of the text, or 0 when it does not match the pattern. */
    public static long string2LongFormat(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (Exception e) {
            // A result of 0 cannot be told apart from the epoch itself.
            return 0;
        }
    }

    /** "today", "yesterday", "3 days ago", … in the device language. */
    public static String getRelativeTime(Context context, long ms) {
        return DateUtils.getRelativeTimeSpanString(ms, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    /** The weekday name of a yyyy-MM-dd date moved by offsetDays. */
    public static String getWeek(Context context, int offsetDays, String date) {
        Calendar c = Calendar.getInstance();
        // An unparsable date yields 0, so the weekday is then counted from that instant.
        c.setTimeInMillis(string2LongFormat(date, formatStringYMD));
        c.add(Calendar.DAY_OF_MONTH, offsetDays);
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(c.getTime());
    }

    /** Midnight at the start of this week's Monday. */
    public static long getMondayLong() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and (d + 5) % 7 gives Monday 0, Saturday 5
        // and Sunday 6. A Sunday therefore goes back six days, so the week always starts on Monday
        // whatever the locale's first day.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c.getTimeInMillis();
    }
}
