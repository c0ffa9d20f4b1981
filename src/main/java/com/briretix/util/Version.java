/*
 * Reads app facts from the PackageManager and compares dotted version strings.
 */
package com.briretix.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** App version helpers. */
public class Version {

    /** Package of the older app that this one replaces. */
    private static final String OLD_APP_PACKAGE = "com.briretix.yxt";

    public static boolean isOldAppInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only path to false.
            context.getPackageManager().getPackageInfo(OLD_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** Compares dotted versions part by part as numbers: > 0 when a is newer than b. */
    public static int versionCompare(String a, String b) {
        // null counts as having no parts, so it compares equal to "0".
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0". "1.10" against "1.9" compares 10 with
        // 9 and returns a positive value.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int d = Integer.compare(part(pa, i), part(pb, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // Non-digits are stripped, so "2b" reads as 2. A part with no digits, or one beyond
            // int range, reads as 0.
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
