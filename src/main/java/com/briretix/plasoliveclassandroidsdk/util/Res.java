/*
 * Stateless helpers for the classroom screens. They format dates and remaining time as text,
 * convert between dp and pixels using the display density, read the screen size, make a greyed
 * copy of an avatar bitmap, and pick a device icon by substring.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;


import com.briretix.plasoliveclassandroidsdk.R;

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
        // Locale.US keeps the digits ASCII; the day is taken in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values; for
        // example, 10 dp at density 2.75 gives 27.5+0.5=28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Double pxTodp(Context context, int px) {
        // Float division; for example, 28 px at density 2.75 gives about 10.18.
        return (double) (px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        // Reads the current display metrics, so width and height swap with rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A grey copy of {@code source} (avatars of users who are offline). */
    public static Bitmap grey(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel into a grey of its own luminance. Alpha is kept, and
        // source is left unchanged.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    /** The time left, {@code ms} milliseconds, as "H:MM:SS" (or "MM:SS" under an hour); 0 when past. */
    public static String getSurplusTime(Context context, long ms) {
        // A negative ms clamps to 0, which gives "00:00".
        long s = Math.max(0, ms / 1000);
        long h = s / 3600, m = s / 60 % 60;
        // Examples: 3725000 ms gives "1:02:05", and 125000 ms gives "02:05".
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s % 60)
                : String.format(Locale.US, "%02d:%02d", m, s % 60);
    }

    /** The icon of a user's device: "pc"/"mac"/"web", "pad"/"ipad", else a phone. */
    public static int getDevice(String device) {
        String d = device == null ? "" : device.toLowerCase(Locale.US);
        // Checked first, so "ipad" and "iPad" get the pad icon. Null or unmatched names fall
        // through to the phone icon.
        if (d.contains("pad")) {
            return R.drawable.device_pad;
        }
        if (d.contains("pc") || d.contains("mac") || d.contains("web") || d.contains("windows")) {
            return R.drawable.device_pc;
        }
        return R.drawable.device_phone;
    }
}
