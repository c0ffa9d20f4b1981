// Stand-in for the Aliyun VOD upload SDK (not served): PUTs each queued file to the address the server handed out.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * uploadAddress is Base64 JSON {Endpoint, Bucket, FileName}; uploadAuth is Base64 JSON whose
 * SecurityToken is sent as x-oss-security-token. A 403 reports an expired token and waits for
 * resumeWithAuth.
 */
public class VODUploadClientImpl implements VODUploadClient {

    private final List<UploadFileInfo> queue = new ArrayList<>();
    private final Map<UploadFileInfo, String[]> authAndAddress = new HashMap<>();
    private VODUploadCallback callback;
    private UploadFileInfo expired;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        queue.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void start() {
        final List<UploadFileInfo> files = new ArrayList<>(queue);
        queue.clear();
        new Thread(() -> {
            for (UploadFileInfo info : files) {
                callback.onUploadStarted(info);
                upload(info);
            }
        }).start();
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        authAndAddress.put(info, new String[]{uploadAuth, uploadAddress});
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        final UploadFileInfo info = expired;
        if (info == null) return;
        expired = null;
        authAndAddress.get(info)[0] = uploadAuth;
        new Thread(() -> upload(info)).start();
    }

    private static JSONObject decode(String base64) throws Exception {
        return new JSONObject(new String(Base64.decode(base64, Base64.DEFAULT), "UTF-8"));
    }

    private void upload(UploadFileInfo info) {
        try {
            String[] aa = authAndAddress.get(info);
            if (aa == null) {
                callback.onUploadFailed(info, "NoAuth", "no upload auth or address");
                return;
            }
            JSONObject address = decode(aa[1]);
            // Only SecurityToken is read from the auth. The AccessKeyId and AccessKeySecret that
            // the Aliyun SDK signs its OSS requests with go unused, so this PUT carries no
            // signature.
            String token = decode(aa[0]).optString("SecurityToken");
            URL url = new URL(address.getString("Endpoint") + "/" + address.getString("Bucket") + "/"
                    + address.getString("FileName"));
            File file = new File(info.getFilePath());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The whole file goes in one PUT, with no parts and no retries, so onUploadRetry is
            // never called, unlike the SDK's resumable upload.
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setRequestProperty("x-oss-security-token", token);
            conn.setFixedLengthStreamingMode(file.length());
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    sent += n;
                    callback.onUploadProgress(info, sent, file.length());
                }
            }
            int code = conn.getResponseCode();
            conn.disconnect();
            if (code / 100 == 2) {
                callback.onUploadSucceed(info);
            } else if (code == 403) {
                expired = info;
                callback.onUploadTokenExpired();
            } else {
                callback.onUploadFailed(info, String.valueOf(code), "HTTP " + code);
            }
        } catch (Exception e) {
            callback.onUploadFailed(info, "Exception", String.valueOf(e));
        }
    }
}
