/*
 * Creates a GradientDrawable with the given fill color, corner radius and stroke width and color,
 * for use as a shape background.
 */
package com.briretix.student.lib.util;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {
    public static GradientDrawable getGradientDrawable(int stroke, int strokecolor, int cornerRadius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(stroke, strokecolor);
        return drawable;
    }
}
