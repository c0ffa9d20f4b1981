package com.briretix.student.lib.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.briretix.student.lib.R;
import com.briretix.util.Http;
import com.briretix.util.Image;

import java.io.File;

/**
 * 图片工具：长按网页里的图片保存到相册；没有头像时的名字占位图
 */
public class ImageUtil {

    private static final int[] COLORS = {0xFF10BEA0, 0xFF1890FF, 0xFFFF9900, 0xFF939FFC, 0xFFFE8A89, 0xFF67C23A};
    private static final int SIZE = 120;

    /**
     * 没有头像时的占位图：按名字取色的圆，中间是名字的最后两个字
     */
    public static Bitmap createTextImage(String name) {
        String text = TextUtils.isEmpty(name) ? "" : name.substring(Math.max(0, name.length() - 2));
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(COLORS[Math.abs(text.hashCode()) % COLORS.length]);
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(SIZE / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, SIZE / 2f, SIZE / 2f - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }

    private static final ImageUtil instance = new ImageUtil();

    public static ImageUtil getInsatnce() {
        return instance;
    }

    /**
     * 长按网页中的图片时下载并存入相册，结果以 toast 提示
     */
    public void saveWebviewImageToGallery(final Activity activity, View webView, boolean isSystemCore) {
        if (!isSystemCore || !(webView instanceof WebView)) return;
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                if (result == null || result.getType() != WebView.HitTestResult.IMAGE_TYPE
                        && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return false;
                }
                final String url = result.getExtra();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(activity.getCacheDir(), "web_" + System.currentTimeMillis() + ".png");
                        final boolean saved = Http.download(url, file.getAbsolutePath())
                                && Image.saveToGallery(activity, BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName());
                        file.delete();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, saved ? R.string.image_saved : R.string.image_save_fail);
                            }
                        });
                    }
                }).start();
                return true;
            }
        });
    }
}
