/*
 * Stateless helpers used around inserting files and media into the board. They check screen size
 * to set how many media players fit, choose where downloads go, and turn a picked Uri into a
 * readable file path. They also apply the size cap and pull a name out of a path. getPath copies
 * content URIs into the cache folder, so callers get either a plain file path or null.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small helpers of the live class screens.
 */
public final class CommUtil {
    /** files larger than this are not inserted into the board */
    public static final long MAX_FILE_LENGTH = 100L * 1024 * 1024;

    private CommUtil() {
    }

    /** A tablet: the screen is at least "large". */
    public static boolean isPad(Context context) {
        // The masked size class is compared by rank, so xlarge screens count too, while normal
        // phones return false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** How many audio, video and screen-share players the board may hold at once. */
    public static int getMaxMediaCount(Context context) {
        return isPad(context) ? 4 : 2;
    }

    /** Where a downloaded file called {@code name} is kept. */
    public static String getDownloadFilePath(Context context, String name) {
        File dir = context.getExternalFilesDir("download");
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files folder is then used.
        if (dir == null) dir = new File(context.getFilesDir(), "download");
        // Creates the folder if needed; the file itself is not created here.
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    /** A file path for {@code uri}; content URIs are copied into the cache folder. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // Plain paths and file URIs are returned as they are, with no copy.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // The display name takes priority over the URI's last segment. A failing query keeps
            // the segment.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) name = cursor.getString(0);
        } catch (Exception ignored) {
        }
        // getName strips any folder part, so the copy always lands directly in the cache folder. A
        // later file with the same name replaces it.
        File out = new File(context.getCacheDir(), name == null ? "file" : new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // A content resolver that yields no stream returns null.
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
        } catch (Exception e) {
            // Any read or write failure returns null rather than the path of a partial copy.
            return null;
        }
        return out.getAbsolutePath();
    }

    public static boolean isLongFileLength(String path) {
        // Exactly 104857600 bytes passes, and one byte more counts as long. A missing file reports
        // length 0 and passes.
        return new File(path).length() > MAX_FILE_LENGTH;
    }

    public static String getFileNameByPath(String path) {
        if (path == null) return null;
        int i = path.lastIndexOf('/');
        // "/sdcard/a/b.pdf" gives "b.pdf", and "b.pdf" stays unchanged. A trailing slash gives "".
        return i < 0 ? path : path.substring(i + 1);
    }
}
