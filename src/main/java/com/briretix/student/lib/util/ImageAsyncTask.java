/*
 * Loads one question entry's cover off the main thread. The constructor builds the URL and tags
 * the ImageView with it, doInBackground tries the optional LRU cache and otherwise downloads,
 * decodes and caches, and onPostExecute shows the result only if the tag still matches.
 */
package com.briretix.student.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.briretix.student.lib.model.QAListEntity;

import java.io.InputStream;
import java.net.URL;

/**
 * 在后台取一条提问记录的封面图，取到后显示在 ImageView 上；cache 不为空时先查、后存
 */
public class ImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {

    private final LruCache<String, Bitmap> cache;
    private final String url;
    private final ImageView imageView;

    public ImageAsyncTask(LruCache<String, Bitmap> cache, QAListEntity.DetailBean detail, ImageView imageView, Context context) {
        this.cache = cache;
        this.imageView = imageView;
        // 封面按所在存储位置（locationPath）取地址，否则按普通图片路径
        String marker = Res.getRealImgUrlNew(detail);
        url = marker == null ? Res.getRealImgUrl(detail.getCover())
                : "http:" + PrePath.getInstance().getPrePath(detail.getLocationPath()) + detail.getCover();
        // Tagging now lets a later task for a reused row overwrite the tag, so this task's late
        // result is dropped.
        imageView.setTag(url);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        if (TextUtils.isEmpty(url)) return null;
        Bitmap bitmap = cache == null ? null : cache.get(url);
        if (bitmap != null) return bitmap;
        // Any error while opening or reading gives null and caches nothing; a stream that does not
        // decode is not cached either.
        try (InputStream in = new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (bitmap != null && cache != null) cache.put(url, bitmap);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // 行被复用时只显示最后一次请求的图
        if (bitmap != null && url.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
    }
}
