/*
 * Sends the app's HTTP calls to the server over one shared OkHttp client. Each public method
 * builds a JSON POST with post or a multipart POST with multipart and passes it to enqueue, which
 * turns the reply into a broadcast or a callback. enqueue sends network errors, non-2xx replies
 * and any exception a reply handler throws down one failure path, so handlers can parse without
 * their own try blocks. enqueueBroadcast, groupCall, call and callCode each fix how a reply code
 * maps to broadcast actions for a family of calls. The class is a lazily created singleton reached
 * through getService.
 */
package com.briretix.student.lib.service;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.Manifest;
import com.briretix.student.lib.model.QAListEntity;
import com.briretix.util.BriretixProp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.log4j.Logger;
import org.json.JSONArray;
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
    /**
     * Created on the first getService call; that method is synchronized, so only one instance is
     * ever built.
     */
    private static DataService service;
    private final List<QAListEntity> dataNewQ = new ArrayList<>();

    /**
     * All calls share this client and its connection pool; each waits up to 15 s to connect and up
     * to 30 s between reads.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Used by getImageCode; its methods run on OkHttp's callback thread, not the main thread.
     */
    public interface CallBack {
        void onSuccess(Object response);

        void onFail(String e);
    }

    /**
     * success receives the envelope's code, including non-zero ones; fail runs only when no usable
     * reply arrived.
     */
    public interface CheckUserWithImgCode {
        void success(int code);

        void fail();
    }

    /** The result of recalling or deleting a class test. */
    public interface TestRecall {
        void succeed();

        void fail();
    }

    public interface StudentInGroupWhenGroupIsValidCallback {
        void inGroupOrGroupExits(boolean isInGroup, boolean isGroupExist);
    }

    public static synchronized DataService getService() {
        if (service == null) service = new DataService();
        return service;
    }

    /**
     * Adds each header only when it is given: public calls pass a null token, and only checkSms
     * passes a request id.
     */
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

    /**
     * For each call onFail runs at most once, because OkHttp invokes only one of onFailure or
     * onResponse. When onFail is null, a failure is only logged and the caller hears nothing.
     * reply always runs on a background thread.
     */
    private void enqueue(Request request, Reply reply, Runnable onFail) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.warn(request.url() + " failed: " + e);
                if (onFail != null) onFail.run();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the response even when reply throws, which releases
                // the connection.
                try (Response r = response) {
                    // A non-2xx status takes the same path as a network error, so reply only ever
                    // sees bodies of successful responses.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    // A parse error in the handler, such as getInt on a reply without code, lands
                    // in the catch below and triggers onFail.
                    reply.on(r.body().string());
                } catch (Exception e) {
                    logger.warn(request.url() + " failed: " + e);
                    if (onFail != null) onFail.run();
                }
            }
        });
    }

    private static void broadcast(Intent intent) {
        // Only receivers holding P_online get these broadcasts.
        AppLike.getAppLike().sendBroadcast(intent, Manifest.permission.P_online);
    }

    /**
     * Takes alternating keys and values; for example, json("id", 7, "flag", true) gives
     * {"id":7,"flag":true}. A null value leaves its key out, and an odd count throws
     * ArrayIndexOutOfBoundsException on the caller's thread, before enqueue.
     */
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
        // A public call, so no token is sent. The reply is broadcast whatever its code, and a
        // failure is only logged with no broadcast.
        enqueue(post("briretix/servlet/json/public/forget/getMobile", json("loginName", loginName), null, null),
                body -> broadcast(new Intent("get mobile").putExtra("mobileInfo", body)), null);
    }

    /** Tells the server where the user is connecting from (asked when the device is not on UTC+8). */
    public void getIp(String token) {
        // The token goes both in the body and in the header; the result is only logged.
        enqueue(post("custom/config/getIp", json("token", token), token, null),
                body -> logger.info("ip: " + body), null);
    }

    /** Loads the image code at url; onSuccess gets the Bitmap. */
    public void getImageCode(String url, CallBack callBack) {
        // Fetches the full url as given, not a path under the server base, and sends no token.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFail(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // A non-2xx status and an undecodable body both end in onFail with the status,
                    // so a body that won't decode gives "HTTP 200".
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
        // The request id travels in the briretix-requestid header, not in the body; a reply
        // without code makes getInt throw, which ends in fail.
        enqueue(post("briretix/servlet/json/public/forget/checkSms", json("mobile", phone, "smsCode", smsCode), null, requestId),
                body -> callBack.success(new JSONObject(body).getInt("code")), callBack::fail);
    }

    // ---- homework, check-in, collections, video upload ----

    private void enqueueBroadcast(Request request, String ok, String fail, String extra) {
        // Picks ok only when code is 0, and a missing code counts as -1. A body that isn't JSON
        // throws and takes the failure path, which sends fail with {"code":-1}. Receivers can
        // therefore always parse the extra the same way.
        enqueue(request, body -> broadcast(new Intent(new JSONObject(body).optInt("code", -1) == 0 ? ok : fail)
                .putExtra(extra, body)), () -> broadcast(new Intent(fail).putExtra(extra, "{\"code\":-1}")));
    }

    /** files: pairs of part name and File; files that don't exist are left out. */
    private Request multipart(String path, String token, Map<String, String> fields, Object... files) {
        // Fields are added first, in the map's order, then the files.
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // String.valueOf sends a null field as the text null instead of throwing.
        for (Map.Entry<String, String> e : fields.entrySet()) b.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        // Walks name and file pairs and ignores a trailing unpaired name; for example, ("file",
        // zip, "cover", null) sends only the file part.
        for (int i = 0; i + 1 < files.length; i += 2) {
            File file = (File) files[i + 1];
            if (file != null && file.exists()) {
                // Every file is typed application/octet-stream, whatever its extension.
                b.addFormDataPart((String) files[i], file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
            }
        }
        Request.Builder r = new Request.Builder().url(BriretixProp.getRealoem_server() + path).post(b.build());
        if (token != null) r.header("access-token", token);
        return r.build();
    }

    /**
     * Keeps insertion order; a repeated key keeps its first position but takes the last value.
     */
    private static Map<String, String> fields(String... keyValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put(keyValues[i], keyValues[i + 1]);
        return m;
    }

    /**
     * Submits homework (or assigns/marks it: url is the page's requireUrl) whose files were
     * uploaded under allPid with upload token zipPid: broadcast zy_submit_succ / zy_submit_fail
     * with extra finish_editor (the reply).
     */
    public void submitHomeWork2(String url, String allPid, String json, String zipPid, String fileId) {
        // The page's json body gains filePid, zipPid and fileId, which overwrite any keys of the
        // same name; the token comes from AppLike rather than a parameter.
        try {
            JSONObject body = new JSONObject(json);
            body.put("filePid", allPid).put("zipPid", zipPid).put("fileId", fileId);
            enqueueBroadcast(post(url, body, AppLike.getAppLike().getToken(), null), "zy_submit_succ", "zy_submit_fail", "finish_editor");
        } catch (JSONException e) {
            // Malformed json never reaches the network; the fail broadcast carries the same
            // {"code":-1} body that enqueueBroadcast uses.
            broadcast(new Intent("zy_submit_fail").putExtra("finish_editor", "{\"code\":-1}"));
        }
    }

    /** Submits a homework set as one zip: zy_submit_succ / zy_submit_fail (finish_editor). */
    public void submitHomeWork(String token, String zipPath, String content) {
        // If the zip doesn't exist, multipart leaves it out and only content is sent.
        enqueueBroadcast(multipart("yxt/servlet/zuoyeji/tijiao", token, fields("content", content), "file", new File(zipPath)),
                "zy_submit_succ", "zy_submit_fail", "finish_editor");
    }

    /** Daily check-in with its info.plist (may be null): punch_clock_request_success / _fail. */
    public void punch_clock_request(String token, String clockId, File plist, String param) {
        // A null plist is left out by multipart; the extra key is the request name itself.
        enqueueBroadcast(multipart("yxt/servlet/punchClock/submit", token, fields("clockId", clockId, "param", param), "file", plist),
                "punch_clock_request_success", "punch_clock_request_fail", "punch_clock_request");
    }

    /** Address of the old homework page: "get test addr" (extra data, a TestAddr) or "get test addr fail". */
    public void getTestAddr(String token, String externalUserId) {
        // Success needs a parsable reply with code 0; the TestAddr object itself rides in the
        // Intent extra.
        enqueue(post("yxt/servlet/zuoye/getTestAddr", json("externalUserId", externalUserId), token, null), body -> {
            TestAddr addr = new Gson().fromJson(body, TestAddr.class);
            broadcast(addr.getCode() == 0 ? new Intent("get test addr").putExtra("data", addr) : new Intent("get test addr fail"));
        }, () -> broadcast(new Intent("get test addr fail")));
    }

    /** Contents of a collection folder: get_bir_content (the reply) / get_bir_content_fail. */
    public void getBirContent(String token, String folderId) {
        enqueueBroadcast(post("yxt/servlet/bigDir/getBirContent", json("dirId", folderId), token, null),
                "get_bir_content", "get_bir_content_fail", "get_bir_content");
    }

    /** The organisation's textbooks: get_xfile_group / get_xfile_group_fail. */
    public void getXFileGroup(String token) {
        // json() with no pairs sends the empty object {}; the success action and the extra share
        // one name.
        enqueueBroadcast(post("yxt/servlet/xfile/getXFileGroup", json(), token, null),
                "get_xfile_group", "get_xfile_group_fail", "get_xfile_group");
    }

    /** Files of a textbook: get_xfile_group_info / get_xfile_group_info_fail. */
    public void getXFileList(String token, String groupId) {
        enqueueBroadcast(post("yxt/servlet/xfile/getXFileList", json("groupId", groupId), token, null),
                "get_xfile_group_info", "get_xfile_group_info_fail", "get_xfile_group_info");
    }

    /** Replies to a Q&A thread with a collected file. */
    public void replyQuoteFile(String token, int threadId, String fileId) {
        // The result is only logged, and the caller learns nothing of success or failure.
        enqueue(post("yxt/servlet/qa/replyQuoteFile", json("threadId", threadId, "fileId", fileId), token, null),
                body -> logger.info("quote reply: " + body), null);
    }

    /** Aliyun VOD upload address and auth: get_ali_success (uploadAddress, uploadAuth, videoId). */
    public void getAliYunMessage(String token, String title, String fileName) {
        enqueue(post("yxt/servlet/aliyun/createUploadVideo", json("title", title, "fileName", fileName), token, null), body -> {
            // Broadcasts only when obj holds all three strings. A non-zero code without obj, or a
            // network error, sends nothing because onFail is null.
            JSONObject obj = new JSONObject(body).getJSONObject("obj");
            broadcast(new Intent("get_ali_success").putExtra("uploadAddress", obj.getString("uploadAddress"))
                    .putExtra("uploadAuth", obj.getString("uploadAuth")).putExtra("videoId", obj.getString("videoId")));
        }, null);
    }

    /** Records an uploaded Aliyun video. */
    public void saveAli(String token, String name, String videoId, int type) {
        enqueue(post("yxt/servlet/aliyun/saveVideo", json("name", name, "videoId", videoId, "type", type), token, null),
                body -> logger.info("saveAli: " + body), null);
    }

    /** Polyv upload signature: get_token_success (token, sign, state). */
    public void getPolyvSign(String token, String cataId, String json) {
        // The caller's json string is sent as the string value of JSONRPC, not as a nested object.
        enqueue(post("yxt/servlet/polyv/getSign", json("cataid", cataId, "JSONRPC", json), token, null), body -> {
            JSONObject obj = new JSONObject(body).getJSONObject("obj");
            // writetoken from the reply is renamed token in the extra; optString keeps a missing
            // state from throwing.
            broadcast(new Intent("get_token_success").putExtra("token", obj.getString("writetoken"))
                    .putExtra("sign", obj.getString("sign")).putExtra("state", obj.optString("state")));
        }, null);
    }

    /** Uploads a video to Polyv: send_video_success (sendSuccess, the reply). */
    public void sendVideoToPolyv(String token, String writeToken, String json, File file, String sign) {
        // The file goes under part name Filedata; the reply is broadcast whatever its code, and
        // failures send nothing.
        enqueue(multipart("yxt/servlet/polyv/uploadfile", token, fields("writetoken", writeToken, "JSONRPC", json, "sign", sign), "Filedata", file),
                body -> broadcast(new Intent("send_video_success").putExtra("sendSuccess", body)), null);
    }

    // ---- the "me" pages: password, mobile number, profile ----

    public interface CheckPWDResult {
        void succeed();

        void failed();
    }

    /** Checks the logged-in user's password (MD5): succeed when it is right, else failed. */
    public void checkPWD(String md5, CheckPWDResult result) {
        // Uses the app's current token rather than taking one as a parameter.
        String token = AppLike.getAppLike().getToken();
        enqueue(post("yxt/servlet/user/checkPwd", json("passwd", md5), token, null), body -> {
            // failed covers a wrong password, a reply without code and a network error alike.
            if (new JSONObject(body).getInt("code") == 0) result.succeed();
            else result.failed();
        }, result::failed);
    }

    /**
     * Whether phone can be bound to an account of this kind (0 teacher, 1 student): success gets the
     * reply's code (0 free, 110002 already bound); fail means the server could not be asked.
     */
    public void checkMobile(String phone, int kind, CheckUserWithImgCode callBack) {
        // kind goes out as type.
        enqueue(post("briretix/servlet/json/checkMobile", json("mobile", phone, "type", kind), AppLike.getAppLike().getToken(), null),
                body -> callBack.success(new JSONObject(body).getInt("code")), callBack::fail);
    }

    /** A user's profile: broadcast get_user_info with extra "get_user_info" (the reply), or get_user_info_fail. */
    public void getUserInfo(String token, int userId, String role) {
        // The reply rides along with both outcomes of the code check; a network failure sends
        // get_user_info_fail without any extra.
        enqueue(post("yxt/servlet/user/getUserInfo", json("userId", userId, "role", role), token, null),
                body -> broadcast(new Intent(new JSONObject(body).getInt("code") == 0 ? "get_user_info" : "get_user_info_fail")
                        .putExtra("get_user_info", body)),
                () -> broadcast(new Intent("get_user_info_fail")));
    }

    // ---- classes ----

    /** The newest questions of the teacher's classes, as last stored. */
    public synchronized Collection<QAListEntity> getDataNewQ() {
        // Returns a copy made under the instance lock, so callers can iterate it while another
        // thread changes the list.
        return new ArrayList<>(dataNewQ);
    }

    /** Deletes a class: broadcast "group del" (extra "data", the HttpResp) or "group del fail". */
    public void delGroup(String token, int groupId) {
        groupCall("gt/servlet/oldgroup/delGroup", json("groupId", groupId), token, "group del");
    }

    /** Joins the class of an invite code: "join group" (extra "data", the HttpResp, code 0 joined) or "join group fail". */
    public void joinGroup(String token, String code) {
        // Unlike groupCall, this broadcasts join group whatever the code, so receivers check the
        // HttpResp's code; only a network or parse failure gives join group fail.
        enqueue(post("gt/servlet/oldgroup/joinGroup", json("code", code), token, null),
                body -> broadcast(new Intent("join group").putExtra("data", new HttpResp(body))),
                () -> broadcast(new Intent("join group fail")));
    }

    /** A teacher creates a class: "group add" or "group add fail". */
    public void createGroup(String token, String groupName) {
        groupCall("gt/servlet/oldgroup/createGroup", json("groupName", groupName), token, "group add");
    }

    /** Renames a class and sets its remarks: "group update" or "group update fail". */
    public void setGroupInfo(String token, int groupId, String groupName, String groupRemarks) {
        groupCall("gt/servlet/oldgroup/setGroupInfo", json("groupId", groupId, "groupName", groupName,
                "groupRemarks", groupRemarks), token, "group update");
    }

    /** Sets when a class starts and ends (ms): "group update" or "group update fail". */
    public void setGroupActive(String token, int groupId, long activeStartMs, long activeEndMs) {
        groupCall("gt/servlet/oldgroup/setGroupActive", json("groupId", groupId, "activeStartMs", activeStartMs,
                "activeEndMs", activeEndMs), token, "group update");
    }

    /** Sets how many questions a student may ask a day and in all: "group update" or "group update fail". */
    public void setGroupQA(String token, int groupId, int questionPerDay, int questionTotal) {
        groupCall("gt/servlet/oldgroup/setGroupQA", json("groupId", groupId, "questionPerDay", questionPerDay,
                "questionTotal", questionTotal), token, "group update");
    }

    /** Broadcasts action (extra "data", the HttpResp) when the reply's code is 0, else action + " fail". */
    private void groupCall(String path, JSONObject body, String token, String action) {
        // The HttpResp's code picks the action: for delGroup, 0 gives "group del" and anything
        // else "group del fail", both carrying the HttpResp. The network-failure broadcast has no
        // data extra.
        enqueue(post(path, body, token, null), reply -> {
            HttpResp resp = new HttpResp(reply);
            broadcast(new Intent(resp.getCode() == 0 ? action : action + " fail").putExtra("data", resp));
        }, () -> broadcast(new Intent(action + " fail")));
    }

    /** Recalls a published class test. */
    public void revokeTest(String testId, TestRecall callBack) {
        // revokeTest and deleteTest share recallResult, so the callback hears exactly one of
        // succeed or fail.
        enqueue(post("question/exam/yxt/revoke", json("id", testId), AppLike.getAppLike().getToken(), null),
                body -> recallResult(body, callBack), callBack::fail);
    }

    /** Deletes a class test; fromUnpublished: it is one that was never published. */
    public void deleteTest(String testId, boolean fromUnpublished, TestRecall callBack) {
        enqueue(post("question/exam/yxt/delete", json("id", testId, "unpublished", fromUnpublished),
                AppLike.getAppLike().getToken(), null), body -> recallResult(body, callBack), callBack::fail);
    }

    /**
     * Throws JSONException when code is missing, and enqueue then calls fail.
     */
    private static void recallResult(String body, TestRecall callBack) throws JSONException {
        if (new JSONObject(body).getInt("code") == 0) callBack.succeed();
        else callBack.fail();
    }

    /** Whether the student is still in the class and the class is still valid (not expired or deleted). */
    public void isStudentInGroupWhenGroupIsValid(String token, int studentId, int groupId,
                                                 StudentInGroupWhenGroupIsValidCallback callBack) {
        // obj must hold both booleans. If it doesn't, or the network fails, the callback is never
        // called, because onFail is null.
        enqueue(post("gt/servlet/oldgroup/isStudentInGroup", json("studentId", studentId, "groupId", groupId), token, null),
                body -> {
                    JSONObject obj = new JSONObject(body).getJSONObject("obj");
                    callBack.inGroupOrGroupExits(obj.getBoolean("inGroup"), obj.getBoolean("groupExist"));
                }, null);
    }

    // ---- recordings (p403recorder_n): zip = the recording's folder zipped, cover = its thumbnail ----

    private static File file(String path) {
        // Turns an optional path into a File, or null, which multipart then leaves out.
        return path == null ? null : new File(path);
    }

    /** A new question with a recording: get_qa_success / get_qa_error (data, the reply). */
    public void askQuestion(String token, int type, int duration, String topic, int teacherId, int studentId, int groupId,
                            String zipPath, String thumbPath) {
        // Numbers are sent as text fields; the zip goes under part file and the thumbnail under
        // cover, and both outcomes carry the reply as data.
        enqueueBroadcast(multipart("yxt/servlet/qa/askQuestion", token, fields("type", String.valueOf(type),
                "duration", String.valueOf(duration), "topic", topic, "teacherId", String.valueOf(teacherId),
                "studentId", String.valueOf(studentId), "groupId", String.valueOf(groupId)),
                "file", file(zipPath), "cover", file(thumbPath)), "get_qa_success", "get_qa_error", "data");
    }

    /** The teacher's recorded reply to thread qaId: get_qa_success / get_qa_error. */
    public void teacherReply(String token, int type, String dirId, int duration, int studentId, int qaId, String topic,
                             String zipPath, String thumbPath) {
        // qaId goes out as threadId.
        enqueueBroadcast(multipart("yxt/servlet/qa/teacherReply", token, fields("type", String.valueOf(type), "dirId", dirId,
                "duration", String.valueOf(duration), "studentId", String.valueOf(studentId), "threadId", String.valueOf(qaId),
                "topic", topic), "file", file(zipPath), "cover", file(thumbPath)), "get_qa_success", "get_qa_error", "data");
    }

    /** The student asks again in thread qaId: get_qa_success / get_qa_error. */
    public void questionAgain(String token, int type, int duration, int qaId, int teacherId, String zipPath, String thumbPath,
                              boolean hasMedia, String refFiles) {
        // hasMedia is sent as the text true or false; qaId goes out as threadId.
        enqueueBroadcast(multipart("yxt/servlet/qa/questionAgain", token, fields("type", String.valueOf(type),
                "duration", String.valueOf(duration), "threadId", String.valueOf(qaId), "teacherId", String.valueOf(teacherId),
                "hasMedia", String.valueOf(hasMedia), "refFiles", refFiles), "file", file(zipPath), "cover", file(thumbPath)),
                "get_qa_success", "get_qa_error", "data");
    }

    /** A micro-lesson into folder dirId: get_qa_success / get_qa_error. */
    public void uploadMini(String token, String dirId, int duration, String topic, String zipPath, String thumbPath,
                           boolean hasMedia, String refFiles) {
        // topic goes out as name.
        enqueueBroadcast(multipart("yxt/servlet/bigDir/uploadUpime", token, fields("dirId", dirId, "duration", String.valueOf(duration),
                "name", topic, "hasMedia", String.valueOf(hasMedia), "refFiles", refFiles), "file", file(zipPath), "cover", file(thumbPath)),
                "get_qa_success", "get_qa_error", "data");
    }

    /**
     * Only code 0 reaches a receiver; any other code is logged, and a network failure sends
     * nothing.
     */
    private void publishAnswerReply(Request request) {
        enqueue(request, body -> {
            JSONObject reply = new JSONObject(body);
            if (reply.optInt("code", -1) == 0) {
                // When obj is missing, optJSONObject gives null and String.valueOf sends the text
                // null.
                broadcast(new Intent("publish_answer_succ").putExtra("answer", String.valueOf(reply.optJSONObject("obj"))));
            } else {
                logger.warn("publish answer: " + body);
            }
        }, null);
    }

    /** The recorded answer of homework-set homework zyId, as one zip: publish_answer_succ (answer). */
    public void publishAnswer(String token, String zipPath, String thumbPath, String zyId, int duration) {
        // Uses the homework-set endpoint; zyId goes out as zuoyeId.
        publishAnswerReply(multipart("yxt/servlet/zuoyeji/publishAnswer", token, fields("zuoyeId", zyId,
                "duration", String.valueOf(duration)), "file", file(zipPath), "cover", file(thumbPath)));
    }

    /** The recorded answer of homework zyId, uploaded under uploadPath with uploadToken: publish_answer_succ (answer). */
    public void publishAnswerOSS(String token, String uploadPath, String thumbPath, String zyId, int duration, String uploadToken) {
        // No zip part is sent, because the recording is already uploaded; only its location,
        // upload token and cover go.
        publishAnswerReply(multipart("yxt/servlet/zuoye/publishAnswer", token, fields("zuoyeId", zyId, "duration", String.valueOf(duration),
                "location", uploadPath, "uploadToken", uploadToken), "cover", file(thumbPath)));
    }

    /** A recorded explanation for homework (or for assigning it), as one zip: assign_newzy_upime (zyUpime, the reply). */
    public void uploadZyUpime(String token, int duration, int size, String fileName, long createAt, boolean hasMedia,
                              String zipPath, String groupId, boolean assign) {
        // Broadcasts assign_newzy_upime on every outcome, so receivers check the reply's code; a
        // network error sends {"code":-1}.
        enqueue(multipart("yxt/servlet/bigDir/uploadUpime", token, fields("duration", String.valueOf(duration),
                "size", String.valueOf(size), "name", fileName, "createAt", String.valueOf(createAt), "hasMedia", String.valueOf(hasMedia),
                "groupId", groupId, "assign", String.valueOf(assign)), "file", file(zipPath)),
                body -> broadcast(new Intent("assign_newzy_upime").putExtra("zyUpime", body)),
                () -> broadcast(new Intent("assign_newzy_upime").putExtra("zyUpime", "{\"code\":-1}")));
    }

    /** The same, uploaded under location with uploadToken: assign_newzy_upime (zyUpime). */
    public void uploadZyUpimeOSS(String token, int duration, int size, String fileName, long createAt, boolean hasMedia,
                                 String location, String groupId, boolean assign, String uploadToken) {
        // A JSON body, so numbers and booleans keep their JSON types; the name goes out as
        // fileName here, while the multipart variant sends name.
        enqueue(post("yxt/servlet/bigDir/uploadUpime2", json("duration", duration, "size", size, "fileName", fileName,
                "createAt", createAt, "hasMedia", hasMedia, "location", location, "groupId", groupId, "assign", assign,
                "uploadToken", uploadToken), token, null),
                body -> broadcast(new Intent("assign_newzy_upime").putExtra("zyUpime", body)),
                () -> broadcast(new Intent("assign_newzy_upime").putExtra("zyUpime", "{\"code\":-1}")));
    }

    /** A recording for the daily check-in: punch_clock_upime (punch_clock_data, the reply). */
    public void punchClockUploadUpime(String token, int duration, boolean hasMedia, String zipPath, String fileName, String thumbPath) {
        // Broadcasts punch_clock_upime on every outcome; receivers check the code, and a network
        // error sends {"code":-1}.
        enqueue(multipart("yxt/servlet/punchClock/uploadUpime", token, fields("duration", String.valueOf(duration),
                "hasMedia", String.valueOf(hasMedia), "name", fileName), "file", file(zipPath), "cover", file(thumbPath)),
                body -> broadcast(new Intent("punch_clock_upime").putExtra("punch_clock_data", body)),
                () -> broadcast(new Intent("punch_clock_upime").putExtra("punch_clock_data", "{\"code\":-1}")));
    }

    // ---- orders, messages, Q&A search, classes ----

    /** Broadcasts action with the reply body under extra, or failAction when the call fails. */
    private void call(String path, JSONObject body, String token, String action, String extra, String failAction) {
        // Forwards the body whatever its code, so receivers check code themselves; a network error
        // or non-2xx reply gives failAction with no extra.
        enqueue(post(path, body, token, null),
                reply -> broadcast(new Intent(action).putExtra(extra, reply)),
                () -> broadcast(new Intent(failAction)));
    }

    /** As call, handing on the reply's code (and class code) as an HttpResp under "data". */
    private void callCode(String path, JSONObject body, String token, String action, String failAction) {
        // Broadcasts action for every parsed reply, even a non-zero code; receivers read the code
        // from the HttpResp.
        enqueue(post(path, body, token, null), reply -> {
            broadcast(new Intent(action).putExtra("data", new HttpResp(reply)));
        }, () -> broadcast(new Intent(failAction)));
    }

    private static String orderAction(String action, boolean detail) {
        // For example, ("cancle_stu_order", true) gives cancle_stu_order_detail, whose failure
        // action is cancle_stu_order_detail_fail.
        return detail ? action + "_detail" : action;
    }

    /** Cancels an unpaid order: "cancle_stu_order" (+"_detail" for the order screen), or "_fail". */
    public void cancleOrder(String token, String orderSn, boolean detail) {
        String action = orderAction("cancle_stu_order", detail);
        // Only the action travels, with no extra; a reply without code becomes the fail action
        // through enqueue.
        enqueue(post("mall/servlet/order/cancelOrder", json("orderSn", orderSn), token, null), reply ->
                broadcast(new Intent(new JSONObject(reply).getInt("code") == 0 ? action : action + "_fail")),
                () -> broadcast(new Intent(action + "_fail")));
    }

    /** Deletes a closed order: "delete_stu_order" (+"_detail" for the order screen), or "_fail". */
    public void deleteOrder(String token, String orderSn, boolean detail) {
        String action = orderAction("delete_stu_order", detail);
        enqueue(post("mall/servlet/order/deleteOrder", json("orderSn", orderSn), token, null), reply ->
                broadcast(new Intent(new JSONObject(reply).getInt("code") == 0 ? action : action + "_fail")),
                () -> broadcast(new Intent(action + "_fail")));
    }

    /** The inbox, newest first, from maxId on (0 = from the newest); "get_receive_msg" (receivedMsg). */
    public void getInBoxMessageIncByMaxId(String token, int maxId, int count) {
        call("yxt/servlet/msg/getInBoxMessageIncByMaxId", json("maxId", maxId, "count", count), token,
                "get_receive_msg", "receivedMsg", "get_receive_msg_fail");
    }

    /** "del_msg" (delMsg) or "del_msg_fail". */
    public void delInBoxMessage(String token, long id) {
        call("yxt/servlet/msg/delInBoxMessage", json("id", id), token, "del_msg", "delMsg", "del_msg_fail");
    }

    /** Sends a message of the given type to the classes; "send_msg" (send_msg) or "send_msg_fail". */
    public void sendMessage(String token, int type, JSONArray groupIds, String content, String sender) {
        // groupIds is put as a JSONArray, so it goes out as a nested array; the action and the
        // extra share the name send_msg.
        call("yxt/servlet/msg/sendMessage", json("type", type, "groupIds", groupIds, "content", content, "sender", sender),
                token, "send_msg", "send_msg", "send_msg_fail");
    }

    /**
     * Q&A threads matching key: "get_qa_search_list" (data: ArrayList of QAListEntity),
     * "qa_search_null" when none match, "deal_qa_error_stu_list_search" when the call fails.
     */
    public void getQaListSearch(String token, String key, int from, int count) {
        // One Runnable serves both a non-zero code and a network failure, so receivers can't tell
        // the two apart.
        Runnable fail = () -> broadcast(new Intent("deal_qa_error_stu_list_search"));
        enqueue(post("yxt/servlet/qa/getQAthreadForM", json("name", key, "start", from, "len", count), token, null), reply -> {
            JSONObject r = new JSONObject(reply);
            JSONArray list = r.optJSONArray("obj");
            // Code is checked before the list, so an error reply still gives the error action; a
            // reply without code throws and also ends in fail.
            if (r.getInt("code") != 0) {
                fail.run();
            } else if (list == null || list.length() == 0) {
                broadcast(new Intent("qa_search_null"));
            } else {
                ArrayList<QAListEntity> found = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    // Each element goes through toString and then Gson; for example, an obj of
                    // three threads gives a list of three.
                    found.add(new Gson().fromJson(list.get(i).toString(), QAListEntity.class));
                }
                // ArrayList and its elements are Serializable, which lets the list travel as one
                // extra.
                broadcast(new Intent("get_qa_search_list").putExtra("data", found));
            }
        }, fail);
    }

    /** Hides a Q&A thread from the asker's list. */
    public void hideQa(String token, int threadId) {
        // The result is only logged.
        enqueue(post("yxt/servlet/qa/HideQAThread", json("qaId", threadId), token, null),
                reply -> logger.info("hide qa " + threadId + ": " + reply), null);
    }

    /** The classes of a teacher: "get_group_by_teacher" (groupByTeacher). */
    public void getMyGroupsById(String token, int userId) {
        call("gt/servlet/oldgroup/getMyGroups", json("userId", userId), token,
                "get_group_by_teacher", "groupByTeacher", "get_group_by_teacher_fail");
    }


    /** "remove student" (data) or "remove student fail". */
    public void removeStudnet(String token, int groupId, int studentId) {
        callCode("gt/servlet/oldgroup/removeStudent", json("groupId", groupId, "studentId", studentId), token,
                "remove student", "remove student fail");
    }

    /** The name of a grade: "action_get_gradename" (action_get_gradename) or "_fail". */
    public void getGradeNameById(String token, int grade) {
        call("yxt/servlet/user/getGradeName", json("grade", grade), token,
                "action_get_gradename", "action_get_gradename", "action_get_gradename_fail");
    }

    /** A student's report of the week starting mondayMs: "get_weekpaper" (weekPaper) or "get_weekpaper_error". */
    public void getStudentWeekReport(String token, long mondayMs, int studentId) {
        // mondayMs goes out as startMs.
        call("yxt/servlet/report/getWeekPaper", json("startMs", mondayMs, "studentId", studentId), token,
                "get_weekpaper", "weekPaper", "get_weekpaper_error");
    }

    /** Saves the teacher's remark on a student. */
    public void setStudentBz(String token, int studentId, String bz) {
        // The result is only logged, and the caller is never told whether the remark was saved.
        enqueue(post("gt/servlet/oldgroup/setStudentBz", json("studentId", studentId, "bz", bz), token, null),
                reply -> logger.info("remark " + studentId + ": " + reply), null);
    }
}
