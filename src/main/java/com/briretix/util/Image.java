/*
 * Writes a bitmap as PNG into the shared Pictures directory, then asks the media scanner to index
 * the file. Returns false for a null bitmap or a failed write.
 */
package com.briretix.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存到相册（公共 Pictures 目录，并通知媒体库）
 */
public class Image {

    public static boolean saveToGallery(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) return false;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // ".png" is appended unless already present, and a file of the same name is overwritten.
        File file = new File(dir, fileName.endsWith(".png") ? fileName : fileName + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) return false;
        } catch (Exception e) {
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
