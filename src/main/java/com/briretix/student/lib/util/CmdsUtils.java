/*
 * Stateless helpers that copy a JSON array without one element, make random hex ids, and convert
 * pixels to dp.
 */
package com.briretix.student.lib.util;

import android.content.Context;

import org.json.JSONArray;

import java.util.UUID;

/** Small helpers. */
public class CmdsUtils {

    /** A copy of the array without the element at index. */
    public static JSONArray removeJson(int index, JSONArray array) {
        JSONArray out = new JSONArray();
        // An out-of-range index removes nothing, so the result is a plain copy.
        for (int i = 0; i < array.length(); i++) {
            if (i != index) out.put(array.opt(i));
        }
        return out;
    }

    /** A new unique id (hex, no dashes), used for file names. */
    public static String getRandomId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int px2dip(Context context, float px) {
        // Adding 0.5 before the cast rounds to nearest: 50 px at density 3 is 16.67, plus 0.5
        // gives 17.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
