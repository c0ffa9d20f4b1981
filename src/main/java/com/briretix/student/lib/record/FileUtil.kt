/*
 * Builds a fresh .mp4 file path from the current time in milliseconds and Res.getUUID().
 */
package com.briretix.student.lib.record

import android.content.Context
import com.briretix.student.lib.util.Res

object FileUtil {
    fun getVideoFilePath(context: Context): String? {
        // If external storage is unavailable, the prefix is empty and only a bare file name is
        // returned.
        val rootPath = context.getExternalFilesDir(null)?.let { it.absolutePath + "/" } ?: ""
        return rootPath + System.currentTimeMillis() + Res.getUUID() + ".mp4"
    }
}
