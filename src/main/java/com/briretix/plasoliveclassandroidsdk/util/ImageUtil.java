/*
 * Builds, caches and saves bitmaps for the SDK's UI. A lazily created single instance holds two
 * caches of generated letter avatars. createTextImage1609(nick, name) renders the last three
 * characters of a nick on a colour picked from the name and stores the bitmap in mVideoListMap.
 * loadAvatar reuses that bitmap through mAvatarListMap, greys it for offline users, and passes it
 * to Picasso as a placeholder when a remote avatar URL exists, while onRecycleBitmap frees both
 * caches. The static helpers and the view-saving methods share no state; they measure, crop,
 * combine, copy and write bitmaps and files.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.redpacket.RankingBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Image helper utilities.
 */
public class ImageUtil {

    /**
     * Reached only through getInsatnce, so every caller of that method shares the same two caches.
     */
    private static ImageUtil imageUtil;

    /**
     * Avatar bitmaps keyed by user name. The values can be the same objects held in mVideoListMap,
     * because loadAvatar fills this map from createTextImage1609(String, String).
     */
    private ConcurrentSkipListMap<String, Bitmap> mAvatarListMap = new ConcurrentSkipListMap<>();
    /**
     * Generated text bitmaps keyed by the trimmed nick, which is at most its last three
     * characters.
     */
    private ConcurrentSkipListMap<String, Bitmap> mVideoListMap = new ConcurrentSkipListMap<>();

    /**
     * Twelve background colours; getHeaderColor picks one by taking a name's code-point sum modulo
     * the array length.
     */
    private String[] COLORLIST = new String[]{
            "#F6903D",
            "#F08BB4",
            "#F6BD16",
            "#36BCCB",
            "#008685",
            "#5B8FF9",
            "#247FEA",
            "#1D42C2",
            "#9661BC",
            "#7262FD",
            "#5B5CA7",
            "#65789B"
    };

    private ImageUtil() {
    }


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ImageUtil getInsatnce() {
        if (imageUtil == null) {
            imageUtil = new ImageUtil();
        }

        return imageUtil;
    }

    /**
     * Reads only the image header, so no pixel memory is allocated, and returns {width, height}.
     * BitmapFactory leaves -1 in both values when the file can't be decoded.
     */
    public static int[] getBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decode only the bounds, not the pixels
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * The output has bmp1's size and starts transparent. rect1 of bmp1 is copied to the same
     * position, then rect2 of bmp2 is drawn on top, so bmp2 wins where the rectangles overlap and
     * any part of rect2 outside bmp1's bounds is cut off.
     */
    public static Bitmap combineBitmap(Bitmap bmp1, Rect rect1, Bitmap bmp2, Rect rect2)  {
        Bitmap newBitmap = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        cv.drawBitmap(bmp1, rect1, rect1, null);
        cv.drawBitmap(bmp2, rect2, rect2, null);
        cv.save();
        cv.restore();
        return newBitmap;
    }


    /**
     * Renders the view onto white with loadBitmapFromView and writes it as a PNG to filePath; PNG
     * is lossless, so the quality argument has no effect. Any failure, including unmounted
     * external storage, is only printed, and the caller is not told.
     */
    public void viewSaveToImage(View view, String filePath) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = loadBitmapFromView(view);
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(filePath);
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            } else throw new Exception("\u521b\u5efa\u6587\u4ef6\u5931\u8d25!");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Frees the drawing cache whether or not the write succeeded.
        view.destroyDrawingCache();
    }

    /**
     * Performs the same PNG write as viewSaveToImage, but for a ready bitmap; failures, including
     * unmounted external storage, are only printed.
     */
    public void viewSaveToImage2(Bitmap bitmap, String filePath) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(filePath);
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            } else throw new Exception("\u521b\u5efa\u6587\u4ef6\u5931\u8d25!");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Returns a new ARGB_8888 bitmap; the background itself is left untouched because all drawing
     * happens on a mutable copy.
     */
    public Bitmap toConformBitmap(Bitmap background, Bitmap foreground) {
        // mutable copy of the background to draw on
        Bitmap newbmp = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas cv = new Canvas(newbmp);
        Log.e("\u5bbd\u9ad8", background.getWidth() + "---" + background.getHeight());
        Log.e("\u5bbd\u9ad8", foreground.getWidth() + "---" + foreground.getHeight());
        Rect rect = new Rect(0, 0, background.getWidth(), background.getHeight());
        Rect rec2 = new Rect(0, 0, background.getWidth(), background.getHeight());


        // Source and destination rectangles are the same size, so nothing is scaled. A 300x200
        // background receives foreground pixels (0,0)-(300,200) at the same spot.
        cv.drawBitmap(foreground, rec2, rect, null);
        return newbmp;
    }

    /**
     * Writes the bitmap to a PNG file.
     */
    public static boolean saveBitmapToPng(Bitmap bitmap, File targetFile) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(targetFile);
            // Quality 100 is ignored for PNG. The method returns true only after flush and close
            // succeed, and false when the file can't be opened or an IO error occurs.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Crops the bitmap to the given width; the source width is expected to be a multiple of it.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int newWidth) {
        int width = bitmap.getWidth();
        // The scale step uses integer division. With width 800 and newWidth 400 the step is 2, so
        // a 600-high source gives newHeight 300. With width 1000 and newWidth 400 the step is also
        // 2, because the fraction is dropped.
        int newHeight = (int) ((float) bitmap.getHeight() / (width / newWidth));
        // Crops rather than scales: keeps the top-left newWidth x newHeight pixels of the source.
        Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, newWidth,
                newHeight);
        return bm;
    }

    /**
     * Copies a file.
     */
    public static boolean copyFile(String fileFrom, String fileTo) {
        // Overwrites fileTo if it already exists and copies in 1 KB chunks until read returns -1;
        // any exception makes the result false.
        try {
            InputStream in = new FileInputStream(fileFrom);
            OutputStream out = new FileOutputStream(fileTo);
            byte[] bt = new byte[1024];
            int count;
            while ((count = in.read(bt)) > 0) {
                out.write(bt, 0, count);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Renders the view onto a white bitmap.
     */
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Filling with white first makes the transparent parts of the view come out white in the
        // saved PNG.
        c.drawColor(Color.WHITE);
        // Laying the view out at its current position and size keeps it in place, and drawing
        // starts at (0,0) in the bitmap. A view that has not been measured yet has width or height 0, and
        // createBitmap then throws.
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + w, view.getTop() + h);
        view.draw(c);
        return bmp;
    }

    /**
     * Works like loadBitmapFromView but without the white fill, so areas the view doesn't paint
     * stay transparent. The view must already have a non-zero size.
     */
    public Bitmap loadBitmapFromView2(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + w, view.getTop() + h);
        view.draw(c);
        return bmp;
    }

    /**
     * Maps a name to a fixed colour. For example, "ab" gives 97 + 98 = 195, and 195 % 12 = 3,
     * which selects "#36BCCB". The same name always gets the same colour, and name must be
     * non-null.
     */
    private String getHeaderColor(String name) {
        int ASCIICodeSum = 0;
        for (int j = 0; j < name.length(); ++j) {
            ASCIICodeSum += (int) name.codePointAt(j);
        }
        return COLORLIST[ASCIICodeSum % COLORLIST.length];
    }

    /**
     * Keeps only the last three characters of nick ("Jonathan" becomes "han"); a null nick becomes
     * empty text.
     */
    public Bitmap createTextImage1609(String nick, String name) {
        Bitmap bit = null;
        if (nick == null) {
            nick = "";
        } else if (nick.length() >= 3) {
            int len = nick.length();
            nick = nick.substring(len - 3, len);
        }
        // The cache key is the trimmed nick alone. A later call with the same trimmed nick reuses
        // the first bitmap and its colour, whatever name is passed. A recycled entry is rebuilt.
        bit = mVideoListMap.get(nick);
        if (bit == null || bit.isRecycled()) {
            // Produces a 200x200 square with 60px text.
            bit = createTextImage1609(200, 200, 60, nick, getHeaderColor(name));
            mVideoListMap.put(nick, bit);
        }


        return bit;
    }

    /**
     * Renders the text centered horizontally on a solid background.
     */
    private Bitmap createTextImage1609(int width, int height, int fontSize, String word, String bgColor) {
        int Y_DISTANCE = 60;
        // ARGB_4444 uses half the memory per pixel of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor(bgColor));
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(fontSize);
        Rect bounds = new Rect();
        textPaint.getTextBounds(word, 0, word.length(), bounds);
        // The x value centres the text's measured width. The baseline sits at 60 + 64 = 124px,
        // just below the middle of a 200px bitmap, and does not depend on the height argument.
        canvas.drawText(word, bitmap.getWidth() / 2 - bounds.width() / 2, Y_DISTANCE + 64, textPaint);
        return bitmap;
    }


    /**
     * Shows a user's avatar in imageView and does nothing if any argument is null. The generated
     * letter bitmap is shown directly when user.avatar is empty; otherwise it serves as Picasso's
     * placeholder while the URL loads.
     */
    public void loadAvatar(final User user, final ImageView imageView, final Context context) {
        if (user == null || imageView == null || context == null) {
            return;
        }

        final boolean online = user.isOnline();
        // The lookup uses the display name, while the bitmap's colour comes from the login name.
        Bitmap bitmap = mAvatarListMap.get(user.getName());
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = createTextImage1609(user.getName(), user.getLoginName());
            mAvatarListMap.put(user.getName(), bitmap);
        }

        if (!online) {
            // Only the local reference is greyed, so the cached bitmap keeps its colour for later
            // online calls.
            bitmap = Res.grey(bitmap);
        }

        if (TextUtils.isEmpty(user.avatar)) {
            imageView.setImageBitmap(bitmap);
        } else {
            if (online) {
                Picasso.get().load(user.avatar).
                        placeholder(new BitmapDrawable(context.getResources(), bitmap)).
                        into(imageView);
            } else {
                // For offline users the downloaded image is greyed as well.
                Picasso.get().load(user.avatar).
                        placeholder(new BitmapDrawable(context.getResources(), bitmap)).
                        transform(new Transformation() {
                            @Override
                            public Bitmap transform(Bitmap source) {
                                // Picasso requires the source to be recycled when a different
                                // bitmap is returned. When Res.grey returns the same object, that
                                // object must stay alive.
                                Bitmap modified = Res.grey(source);
                                if (modified != source) {
                                    source.recycle();
                                }
                                return modified;
                            }

                            @Override
                            public String key() {
                                // Picasso adds this key to its cache key, so greyed and normal
                                // results for the same URL are cached separately.
                                return "gray";
                            }
                        }).into(imageView);
            }
        }

    }

    /**
     * Follows the same flow as the User overload, using the ranking entry's name, loginName,
     * displayAvatarUrl and online flag. It fills the same mAvatarListMap, so a ranking entry and a
     * User with the same name share one bitmap.
     */
    public void loadAvatar(final RankingBean user, final ImageView imageView, final Context context) {
        if (user == null || imageView == null || context == null) {
            return;
        }

        final boolean online = user.isOnLine();
        Bitmap bitmap = mAvatarListMap.get(user.name);
        if (bitmap == null) {
            bitmap = createTextImage1609(user.name, user.loginName);
            mAvatarListMap.put(user.name, bitmap);
        }

        if (!online) {
            bitmap = Res.grey(bitmap);
        }

        if (TextUtils.isEmpty(user.displayAvatarUrl)) {
            imageView.setImageBitmap(bitmap);
        } else {
            if (online) {
                Picasso.get().load(user.displayAvatarUrl).
                        placeholder(new BitmapDrawable(context.getResources(), bitmap)).
                        into(imageView);
            } else {
                Picasso.get().load(user.displayAvatarUrl).
                        placeholder(new BitmapDrawable(context.getResources(), bitmap)).
                        transform(new Transformation() {
                            @Override
                            public Bitmap transform(Bitmap source) {
                                Bitmap modified = Res.grey(source);
                                if (modified != source) {
                                    source.recycle();
                                }
                                return modified;
                            }

                            @Override
                            public String key() {
                                return "gray";
                            }
                        }).into(imageView);
            }
        }

    }

    /**
     * Recycles every cached bitmap and empties both maps; the next avatar request then rebuilds
     * its bitmap.
     */
    public void onRecycleBitmap() {

        for (Map.Entry<String, Bitmap> entry : mAvatarListMap.entrySet()) {
            Bitmap bitmap = entry.getValue();
            // One bitmap can sit in both maps, so the isRecycled check stops it from being
            // recycled twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        for (Map.Entry<String, Bitmap> entry : mVideoListMap.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        mAvatarListMap.clear();
        mVideoListMap.clear();
    }
}
