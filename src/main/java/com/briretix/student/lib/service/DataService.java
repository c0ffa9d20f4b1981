package com.briretix.student.lib.service;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.Manifest;
import com.briretix.util.BriretixProp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older HTTP calls. Each runs in the background; its result comes back as a broadcast (sent
 * with the permission com.briretix.P_online) or through the callback it is given, off the main
 * thread. Replies use the same {"code","msg","obj"} envelope as YxtService.
 */
public class DataService {

    private static final Logger logger = Logger.getLogger(DataService.class);
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static DataService service;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface CallBack {
        void onSuccess(Object response);

        void onFail(String e);
    }

    public interface CheckUserWithImgCode {
        void success(int code);

        void fail();
    }

    public static synchronized DataService getService() {
        if (service == null) service = new DataService();
        return service;
    }

    private Request post(String path, JSONObject body, String token, String requestId) {
        Request.Builder b = new Request.Builder()
                .url(BriretixProp.getRealoem_server() + path)
                .post(RequestBody.create(body.toString(), JSON));
        if (token != null) b.header("access-token", token);
        if (requestId != null) b.header("briretix-requestid", requestId);
        return b.build();
    }

    private interface Reply {
        void on(String body) throws Exception;
    }

    private void enqueue(Request request, Reply reply, Runnable onFail) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.warn(request.url() + " failed: " + e);
                if (onFail != null) onFail.run();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    reply.on(r.body().string());
                } catch (Exception e) {
                    logger.warn(request.url() + " failed: " + e);
                    if (onFail != null) onFail.run();
                }
            }
        });
    }

    private static void broadcast(Intent intent) {
        AppLike.getAppLike().sendBroadcast(intent, Manifest.permission.P_online);
    }

    private static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /**
     * The phone and e-mail of an account, for resetting its password: broadcast "get mobile" with
     * extra "mobileInfo", the reply {"code":0,"obj":{"mobile","email"},"userType"}.
     */
    public void getMobile(String loginName) {
        enqueue(post("briretix/servlet/json/public/forget/getMobile", json("loginName", loginName), null, null),
                body -> broadcast(new Intent("get mobile").putExtra("mobileInfo", body)), null);
    }

    /** Tells the server where the user is connecting from (asked when the device is not on UTC+8). */
    public void getIp(String token) {
        enqueue(post("custom/config/getIp", json("token", token), token, null),
                body -> logger.info("ip: " + body), null);
    }

    /** Loads the image code at url; onSuccess gets the Bitmap. */
    public void getImageCode(String url, CallBack callBack) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFail(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    Object bitmap = r.isSuccessful() ? BitmapFactory.decodeStream(r.body().byteStream()) : null;
                    if (bitmap != null) callBack.onSuccess(bitmap);
                    else callBack.onFail("HTTP " + r.code());
                }
            }
        });
    }

    /**
     * Checks the SMS code sent to phone for this request id: success gets the reply's code (0 the
     * code is right); fail means the server could not be asked.
     */
    public void checkSms(String phone, String smsCode, String requestId, CheckUserWithImgCode callBack) {
        enqueue(post("briretix/servlet/json/public/forget/checkSms", json("mobile", phone, "smsCode", smsCode), null, requestId),
                body -> callBack.success(new JSONObject(body).getInt("code")), callBack::fail);
    }

    // ---- the "me" pages: password, mobile number, profile ----

    public interface CheckPWDResult {
        void succeed();

        void failed();
    }

    /** Checks the logged-in user's password (MD5): succeed when it is right, else failed. */
    public void checkPWD(String md5, CheckPWDResult result) {
        String token = AppLike.getAppLike().getToken();
        enqueue(post("yxt/servlet/user/checkPwd", json("passwd", md5), token, null), body -> {
            if (new JSONObject(body).getInt("code") == 0) result.succeed();
            else result.failed();
        }, result::failed);
    }

    /**
     * Whether phone can be bound to an account of this kind (0 teacher, 1 student): success gets the
     * reply's code (0 free, 110002 already bound); fail means the server could not be asked.
     */
    public void checkMobile(String phone, int kind, CheckUserWithImgCode callBack) {
        enqueue(post("briretix/servlet/json/checkMobile", json("mobile", phone, "type", kind), AppLike.getAppLike().getToken(), null),
                body -> callBack.success(new JSONObject(body).getInt("code")), callBack::fail);
    }

    /** A user's profile: broadcast get_user_info with extra "data" (the reply), or get_user_info_fail. */
    public void getUserInfo(String token, int userId, String role) {
        enqueue(post("yxt/servlet/user/getUserInfo", json("userId", userId, "role", role), token, null),
                body -> broadcast(new Intent(new JSONObject(body).getInt("code") == 0 ? "get_user_info" : "get_user_info_fail")
                        .putExtra("data", body)),
                () -> broadcast(new Intent("get_user_info_fail")));
    }
}
