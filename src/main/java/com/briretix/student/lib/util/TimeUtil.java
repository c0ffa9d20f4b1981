/*
 * Formats epoch milliseconds with a caller-supplied SimpleDateFormat pattern in the default time
 * zone.
 */
package com.briretix.student.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static String dateToStrLong(long millis,String pattern) {
        Date dateOld = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(dateOld);
    }


}
