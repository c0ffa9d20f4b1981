/*
 * Stores per-user classroom switches as booleans in one private preferences file, reached through
 * a single process-wide instance.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-user classroom preferences: toasts for chat messages and for people coming online.
 */
public final class SettingHelper {
    private static SettingHelper instance;
    private final SharedPreferences prefs;

    private SettingHelper(Context context) {
        // Uses the application context, so the singleton never holds on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("upime_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SettingHelper getInstance(Context context) {
        if (instance == null) instance = new SettingHelper(context);
        return instance;
    }

    public void setToastMessageEnable(String loginName, boolean enable) {
        // The key is "toastMessage_" plus the login name, so a null name gives
        // "toastMessage_null". apply writes to disk asynchronously.
        prefs.edit().putBoolean("toastMessage_" + loginName, enable).apply();
    }


    public void setOnlineTipsEnable(String loginName, boolean enable) {
        // Same key scheme with the "onlineTips_" prefix.
        prefs.edit().putBoolean("onlineTips_" + loginName, enable).apply();
    }

}
