/*
 * Copies a URL's response body to a file in 8 KB chunks, reports percent progress to an optional
 * listener, and returns whether the copy completed. download is the same call without a listener.
 */
package com.briretix.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Blocking file downloads; call them off the main thread. */
public class Http {

    public interface DownloadProgress {
        void success();

        void error();

        void progress(int percent);
    }

    public static boolean download(String url, String path) {
        return downloadWithProgress(url, path, null);
    }

    public static boolean downloadWithProgress(String url, String path, DownloadProgress listener) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length, and progress is then never reported.
            long total = conn.getContentLengthLong();
            in = conn.getInputStream();
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            long done = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                done += len;
                // Progress is the share of bytes read so far: 4096 of 16384 gives 25.
                if (listener != null && total > 0) listener.progress((int) (done * 100 / total));
            }
            out.flush();
        } catch (Exception e) {
            // The output is closed before the file at path is deleted and error is called. The
            // finally block still runs after this return.
            IOStream.closeStream(out);
            new File(path).delete();
            if (listener != null) listener.error();
            return false;
        } finally {
            IOStream.closeStream(in);
            IOStream.closeStream(out);
            if (conn != null) conn.disconnect();
        }
        // Reached only when the copy ended without an exception; every callback runs on the
        // calling thread.
        if (listener != null) listener.success();
        return true;
    }
}
