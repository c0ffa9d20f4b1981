package com.briretix.student.lib.util;

import android.app.Activity;
import android.content.Intent;

import com.briretix.student.lib.activity.WebWrapper;

/**
 * 打开一个 p403 课件（按文件 id 播放）
 */
public class UpimeUtils {

    public static void startUpimeById(Activity activity, int id) {
        if (activity == null || id < 0) return;
        Intent data = new Intent();
        data.putExtra(WebWrapper.P403_COMMON_FILE_ID, String.valueOf(id));
        WebWrapper.startP403Player(activity, data);
    }
}
