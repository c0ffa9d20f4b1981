/*
 * Stores and reads int settings in the shared preferences that AppLike exposes.
 */
package com.briretix.student.lib.util;

import com.briretix.student.lib.AppLike;

/**
 * 小的设置值，存在应用的 SharedPreferences 里
 */
public class SpUtils {

    public static void saveIntValue(String key, int value) {
        // apply() writes to disk in the background, and a read right after still sees the new
        // value.
        AppLike.getAppLike().getShared().edit().putInt(key, value).apply();
    }

    public static int getIntValue(String key) {
        // A key that was never saved reads as 0.
        return AppLike.getAppLike().getShared().getInt(key, 0);
    }
}
