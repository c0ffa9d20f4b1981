/*
 * Each public helper names a set of permissions and passes them to request. request checks each
 * one and asks only for those not yet granted.
 */
package com.briretix.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission checks: each asks for the permissions not yet granted. */
public class Permission {

    /**
     * All helpers share this code, so the permission result alone cannot tell which helper asked.
     */
    public static final int REQUEST_CODE = 1000;

    /** True when all are granted; otherwise asks for the missing ones and returns false. */
    private static boolean request(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // When nothing is missing, no dialog is shown.
        if (missing.isEmpty()) return true;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        // false means a request is now pending, not that anything was denied. The answer arrives
        // later through the activity's permission result callback.
        return false;
    }

    /** Camera and microphone. */
    public static boolean permissionCA(Activity activity) {
        return request(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Camera, microphone and storage. */
    public static boolean permissionCA2(Activity activity) {
        return request(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean permissionAudio(Activity activity) {
        return request(activity, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean permissionRW(Activity activity) {
        return request(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
