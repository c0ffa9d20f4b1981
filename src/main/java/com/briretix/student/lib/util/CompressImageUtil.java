/*
 * Shrinks image files before upload. Each is decoded at a power-of-two reduction so its longer
 * side is at most MAX_SIDE, written as a quality-80 JPEG with a random name in destDir, and its
 * decoded size recorded. compressImage loops over the paths, optionally on a new thread, then
 * stores the sizes in list_size and hands the quoted, comma-joined output paths to the callback.
 * Images that fail to decode are left out of both.
 */
package com.briretix.student.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 压缩图片：长边不超过 MAX_SIDE，存成 JPEG 到目标文件夹；回调给出 "路径1","路径2" 这样的列表，
 * list_size 按同样顺序存每张图的宽高 {"width","height"}
 */
public class CompressImageUtil {

    public static final int MAX_SIDE = 1920;
    /**
     * Static, so it is shared by all instances; it is replaced whole at the end of each run, so it
     * holds only the latest run's sizes.
     */
    public static List<String> list_size = new ArrayList<>();

    public interface CompressCallBack {
        void success(String path);
    }

    /**
     * @param async true 时在后台线程压缩，回调也在后台线程
     */
    public void compressImage(final Context context, final String destDir, final List<String> paths, boolean async,
                              final CompressCallBack callBack) {
        Runnable work = new Runnable() {
            @Override
            public void run() {
                StringBuilder result = new StringBuilder();
                List<String> sizes = new ArrayList<>();
                new File(destDir).mkdirs();
                for (String path : paths) {
                    String out = compress(path, destDir, sizes);
                    if (out == null) continue;
                    // Commas go only between entries, so two images give "/a.jpg","/b.jpg" with
                    // the quotes, and no images give an empty string.
                    if (result.length() > 0) result.append(",");
                    result.append("\"").append(out).append("\"");
                }
                list_size = sizes;
                callBack.success(result.toString());
            }
        };
        if (async) {
            new Thread(work).start();
        } else {
            work.run();
        }
    }

    private static String compress(String path, String destDir, List<String> sizes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a longer side of 5000: 5000/2=2500 and 5000/4=1250, so sample is 4. An unreadable
        // file reports -1 and keeps sample 1, and the real decode then returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        File out = new File(destDir, CmdsUtils.getRandomId() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            JSONObject size = new JSONObject();
            size.put("width", bitmap.getWidth());
            size.put("height", bitmap.getHeight());
            sizes.add(size.toString());
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
