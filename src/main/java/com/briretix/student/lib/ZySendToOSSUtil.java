/*
 * Gets an upload token for homework, correction or answer files, then passes the token and a local
 * file path to an `InnerModule` call that does the upload and reports the result through
 * `SendSucceed`. `initParam` checks which servlet path the `param` JSON array contains and reads
 * the JSON object at index 2. From it, it builds a teacher or student request, or a request by
 * file id or by a fixed type, and calls the matching token method. Each token method calls its
 * service on the io scheduler and handles the response on the Android main thread. The callback
 * runs only when the server and the module reply both give code 0; every other outcome is only
 * logged.
 */
package com.briretix.student.lib;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.briretix.bridge.InnerModule;

import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.StudentHomeworkUploadTokenReq;
import com.briretix.student.lib.api.request.TeacherHomeworkUploadTokenReq;
import com.briretix.student.lib.api.request.UploadTokenByLocationPathReq;
import com.briretix.student.lib.api.request.UploadTokenReq;

import io.flutter.embedding.android.FlutterHelper;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZySendToOSSUtil {
    /**
     * Shared by all upload paths; every failure in this class is reported only through debug logs,
     * never returned or thrown.
     */
    public static Logger logger = Logger.getLogger(ZySendToOSSUtil.class);
    public static final String TEACHER_PIGAI_ZY = "yxt/servlet/zuoye/pigai";//教师批改作业路径
    public static final String TEACHER_PIGAI_ZHUIJIA_ADD = "yxt/servlet/zuoye/pigaiAdd";//教师批改追加作业路径
    public static final String TEACHER_ZY_ZAIPIGAI = "yxt/servlet/zuoye/zaipigai";//教师再次批改作业路径
    public static final String TEACHER_ZY_ZAIPIGAI_ADD = "yxt/servlet/zuoye/zaipigaiAdd";//教师再次批改追加
    public static final String TEACHER_SUBMIT_MODIFY_ZY_URL = "yxt/servlet/zuoye/buzhi";//教师布置作业
    public static final String TEACHER_MAKE_MODIFY_ANSWER = "yxt/servlet/zuoye/luzhianswer";//教师布置作业录制讲解

    public static final String STUDENT_ANSWER_TEST = "yxt/servlet/questions/reviewCorrect";//语音答题


    public static final String STUDENT_SUBMIT_MODITY_ZY = "yxt/servlet/zuoye/tijiao";//学生提交作业信息
    public static final String STUDENT_ZY_DINGZHENG = "yxt/servlet/zuoye/dingzheng";//学生订正作业后上传的信息

    /**
     * Written into `subName` on every token response before the response is handed to
     * `InnerModule`, whichever route produced it.
     */
    public static final int UPLOADIMG = 3;//上传不同类型 内容所取的图片

    /**
     * Every caller in this class passes `stsToken.uploadPath` as `dobleResult` and `uploadToken`
     * as `singleResult`, both taken from the token response, not from the module's reply.
     */
    public interface SendSucceed {
        void succeed(String dobleResult, String singleResult);
    }

    /**
     * Expects `param` to be a JSON array text whose element at index 2 is a JSON object or its
     * string form. A null or empty `param` returns at once. A parse error or an array with fewer
     * than 3 elements is caught and dropped, so `sendSucceed` never fires. The branches are tested
     * in order and the first matching path wins.
     */
    public static void initParam(String param, String locationPath, SendSucceed sendSucceed) {
        if (TextUtils.isEmpty(param)) {
            return;
        }
        logger.debug("作业上传传参 " + param + "\n" + locationPath);
        if (param.contains(TEACHER_SUBMIT_MODIFY_ZY_URL)) {
            //教师布置作业
            try {
                // The ids stay empty unless both keys are present, and `getTeacherReq` leaves
                // empty strings unset on the request.
                String zuoyeId = "";
                String fileId = "";
                int opt = 1;
                JSONArray jsonArray = new JSONArray(param);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                // Both keys are needed to switch `opt` from 1 to 0. For example,
                // `{"zuoyeId":"7","fileId":"9"}` gives opt 0, while `{"zuoyeId":"7"}` keeps opt 1
                // with no ids set.
                if (jsonObject.has("zuoyeId") && jsonObject.has("fileId")) {
                    opt = 0;
                    zuoyeId = jsonObject.optString("zuoyeId");
                    fileId = jsonObject.getString("fileId");
                }
                // Content type 1 marks an assignment; the recorded-explanation branch below sends
                // 2, and the correction branches send 0.
                TeacherHomeworkUploadTokenReq teacherReq = getTeacherReq(opt, 1, zuoyeId, fileId);
                teacherGetUploadToken(teacherReq, locationPath, sendSucceed);
            } catch (Exception e) {
            }

        } else if (param.contains(TEACHER_MAKE_MODIFY_ANSWER)) {
            //教师布置作业录制讲解
            try {
                String zuoyeId = "";
                String fileId = "";
                JSONArray jsonArray = new JSONArray(param);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                zuoyeId = jsonObject.optString("zuoyeId");
                fileId = jsonObject.optString("fileId");
                // Here only `fileId` decides `opt`: an empty or missing `fileId` gives 1, any
                // other value gives 0. For example, `{"zuoyeId":"7","fileId":""}` gives opt 1,
                // type 2 and zuoyeId "7".
                TeacherHomeworkUploadTokenReq teacherReq = getTeacherReq(TextUtils.isEmpty(fileId) ? 1 : 0, 2, zuoyeId, fileId);
                teacherGetUploadToken(teacherReq, locationPath, sendSucceed);
            } catch (Exception e) {
            }

        } else if (param.contains(STUDENT_SUBMIT_MODITY_ZY)) {
            //学生提交作业信息
            try {
                String zuoyeId = "";
                String fileId = "";
                int opt = 1;
                JSONArray jsonArray = new JSONArray(param);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                // Only `fileId` is checked. The id is read from the key `zuoyesId`, so if that key
                // is absent the id stays "" and is left unset on the request.
                if (jsonObject.has("fileId")) {
                    opt = 0;
                    zuoyeId = jsonObject.optString("zuoyesId");
                    fileId = jsonObject.optString("fileId");
                }
                StudentHomeworkUploadTokenReq studentReq = getStudentReq(opt, zuoyeId, fileId);
                studentGetUploadToken(studentReq, locationPath, sendSucceed);
            } catch (Exception e) {
            }

        } else if (param.contains(TEACHER_PIGAI_ZY)  ||param.contains(TEACHER_PIGAI_ZHUIJIA_ADD)) {
            //教师批改作业
            try {
                String zuoyesId = "";
                String fileId = "";
                JSONArray jsonArray = new JSONArray(param);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                // The id is read from the `zuoyesId` key but passed to the teacher request's
                // `zuoyeId` field.
                zuoyesId = jsonObject.optString("zuoyesId");
                fileId = jsonObject.optString("fileId");
                // Correction requests always use opt 0 and type 0, whether or not the ids were
                // found.
                TeacherHomeworkUploadTokenReq teacherReq = getTeacherReq(0, 0, zuoyesId, fileId);
                teacherGetUploadToken(teacherReq, locationPath, sendSucceed);
            } catch (Exception e) {
            }
        } else if (param.contains(STUDENT_ZY_DINGZHENG)) {
            try {
                String zuoyesId = "";
                String fileId = "";
                JSONArray jsonArray = new JSONArray(param);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                zuoyesId = jsonObject.optString("zuoyesId");
                fileId = jsonObject.optString("fileId");
                // The same rule as the recorded-explanation branch: opt 1 when `fileId` is empty,
                // otherwise 0.
                StudentHomeworkUploadTokenReq studentReq = getStudentReq(TextUtils.isEmpty(fileId)?1:0, zuoyesId, fileId);
                studentGetUploadToken(studentReq, locationPath, sendSucceed);
            } catch (Exception e) {
            }
        } else if (param.contains(TEACHER_ZY_ZAIPIGAI) ||param.contains(TEACHER_ZY_ZAIPIGAI_ADD)) {
            try {
                String zuoyesId = "";
                String fileId = "";
                JSONArray jsonArray = new JSONArray(param);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                zuoyesId = jsonObject.optString("zuoyesId");
                fileId = jsonObject.optString("fileId");
                // Re-correction builds exactly the same request as the first correction branch.
                TeacherHomeworkUploadTokenReq teacherReq = getTeacherReq(0, 0, zuoyesId, fileId);
                teacherGetUploadToken(teacherReq, locationPath, sendSucceed);
            } catch (Exception e) {
            }
        } else if (param.contains(STUDENT_ANSWER_TEST)) {
            try {
                JSONArray jsonArray = new JSONArray(param);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                // With a `fileId`, the token is fetched for that existing file; without one, a
                // generic token is requested with the fixed id "question".
                if (jsonObject.has("fileId")) {
                    String fileId = jsonObject.getString("fileId");
                    modifyTest(fileId, locationPath, sendSucceed);
                } else {
                    sendToOSS("question", locationPath, sendSucceed);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Each argument overrides the request's default only when it is non-null, or for strings
     * non-empty, so omitted values keep the defaults of `TeacherHomeworkUploadTokenReq`. Callers
     * in this class pass int literals, so `opt` and `type` are never null here.
     */
    public static TeacherHomeworkUploadTokenReq getTeacherReq(Integer opt, Integer type, String zuoyeId, String file) {
        TeacherHomeworkUploadTokenReq teacherHomeworkUploadTokenReq = new TeacherHomeworkUploadTokenReq();
        if (opt != null)
            teacherHomeworkUploadTokenReq.optType = opt;
        if (type != null)
            teacherHomeworkUploadTokenReq.contentType = type;
        if (!TextUtils.isEmpty(zuoyeId))
            teacherHomeworkUploadTokenReq.zuoyeId = zuoyeId;
        if (!TextUtils.isEmpty(file))
            teacherHomeworkUploadTokenReq.fileId = file;
        return teacherHomeworkUploadTokenReq;
    }

    /**
     * Work happens in two steps. First it gets the token from the server. Then
     * `InnerModule.funProxy` uploads the file at `locationPath` using that token. `sendSucceed` is
     * called only after the module replies with code 0.
     */
    public static void teacherGetUploadToken(TeacherHomeworkUploadTokenReq tokenReq, String locationPath, SendSucceed sendSucceed) {
        RetrofitHelper
                .getService()
                .getTeacherHomeworkUploadToken(tokenReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getCode() == 0) {
                        // These values must be set before `objToMap`, because the map, not the
                        // response object, is what the module receives.
                        resp.locationPath = locationPath;
                        resp.subName = UPLOADIMG;
                        Map<String, Object> hashMap = FlutterHelper.objToMap(resp);
                        // The reply arrives through the `MethodChannel.Result` methods, so
                        // success, error and not-implemented are each handled separately.
                        InnerModule.Companion.getInstance().funProxy(hashMap, new MethodChannel.Result() {
                            @Override
                            public void success(@Nullable Object o) {
                                logger.debug("上传作业suc " + o);
                                try {
                                    // If the reply is not a `HashMap`, or is null, the cast or
                                    // `keySet` throws, and the catch below only logs it.
                                    HashMap map = (HashMap) o;
                                    if (map.keySet().contains("code")) {
                                        // Parsing through `toString` accepts the code as either a
                                        // number or a numeric string. A non-numeric value throws
                                        // `NumberFormatException`, which is caught.
                                        int code = Integer.parseInt(map.get("code").toString());
                                        if (code == 0) {
                                            // A null `stsToken` would throw here, and that too is
                                            // only logged.
                                            sendSucceed.succeed(resp.stsToken.uploadPath, resp.uploadToken);
                                        } else {
                                            logger.debug("上传作业无数据");
                                        }
                                    } else {
                                        logger.debug("上传作业失败");
                                    }
                                } catch (Exception e) {
                                    logger.debug("上传作业失败" + e.toString());
                                }

                            }

                            @Override
                            public void error(String s, @Nullable String s1, @Nullable Object o) {
                                logger.debug("上传作业失败 " + s + " " + s1);
                            }

                            @Override
                            public void notImplemented() {
                                logger.debug("上传作业方法未调用");
                            }
                        });
                    } else {
                        // A non-zero server code stops the flow before any upload is tried.
                        logger.debug("上传作业失败  " + resp.getCode());
                    }
                }, e -> logger.debug("获取token信息失败 " + e.toString()));
    }

    /**
     * Same defaulting rule as `getTeacherReq`, without a content type. The id is stored in the
     * request's `zuoyesId` field.
     */
    private static StudentHomeworkUploadTokenReq getStudentReq(Integer opt, String zuoyeId, String fileId) {
        StudentHomeworkUploadTokenReq tokenReq = new StudentHomeworkUploadTokenReq();
        if (opt != null)
            tokenReq.optType = opt;
        if (!TextUtils.isEmpty(zuoyeId))
            tokenReq.zuoyesId = zuoyeId;
        if (!TextUtils.isEmpty(fileId))
            tokenReq.fileId = (fileId);
        return tokenReq;
    }

    /**
     * Mirrors `teacherGetUploadToken` step by step, including the logging, but calls the student
     * token endpoint.
     */
    public static void studentGetUploadToken(StudentHomeworkUploadTokenReq tokenReq, String locationPath, SendSucceed sendSucceed) {
        RetrofitHelper
                .getService()
                .getStudentHomeworkUploadToken(tokenReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getCode() == 0) {
                        resp.locationPath = locationPath;
                        resp.subName = UPLOADIMG;
                        Map<String, Object> hashMap = FlutterHelper.objToMap(resp);
                        InnerModule.Companion.getInstance().funProxy(hashMap, new MethodChannel.Result() {
                            @Override
                            public void success(@Nullable Object o) {
                                logger.debug("上传作业suc " + o);
                                try {
                                    HashMap map = (HashMap) o;
                                    if (map.keySet().contains("code")) {
                                        int code = Integer.parseInt(map.get("code").toString());
                                        if (code == 0) {
                                            sendSucceed.succeed(resp.stsToken.uploadPath, resp.uploadToken);
                                        } else {
                                            logger.debug("上传作业无数据");
                                        }
                                    } else {
                                        logger.debug("上传作业失败");
                                    }
                                } catch (Exception e) {
                                    logger.debug("上传作业失败" + e.toString());
                                }

                            }

                            @Override
                            public void error(String s, @Nullable String s1, @Nullable Object o) {
                                logger.debug("上传作业失败 " + s + " " + s1);
                            }

                            @Override
                            public void notImplemented() {
                                logger.debug("上传作业方法未调用");
                            }
                        });
                    } else {
                        logger.debug("上传作业失败  " + resp.getCode());
                    }
                }, e -> logger.debug("获取token信息失败 " + e.toString()));
    }

    /**
     * Uses only `locationPath`, `imgUrl`, `tempImgID` and `sendSucceed`; every other parameter is
     * ignored. `imgUrl` is sent as the homework id and `tempImgID` as the file id, with opt 0 and
     * type 0, the same as a correction request.
     */
    public static void pizhuProcess(String locationPath, String hdImgUrl, String imgUrl,
                                    int wrongId,
                                    int wrongSpace, int wrongCode, String tempImgID,
                                    String downWrong, int pigaiSpace, String module, Boolean isAnswer, String questionImgUrl, long measureStartTime, int xScale, int yScale, String type, boolean isClick, boolean isFinish, List<String> recordList, SendSucceed sendSucceed) {
        teacherGetUploadToken(getTeacherReq(0, 0, imgUrl, tempImgID), locationPath, sendSucceed);
    }


    /**
     * Requests a general upload token whose `id` is the given `type`. Unlike the homework methods,
     * it does not log a non-zero server code, and a module reply without a `code` key is ignored
     * without a log.
     */
    private static void sendToOSS(String type, String locationPath, SendSucceed sendSucceed) {
        UploadTokenReq uploadTokenReq = new UploadTokenReq();
        uploadTokenReq.id = type;
        RetrofitHelper
                .getService()
                .getUploadToken(uploadTokenReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getCode() == 0) {
                        resp.locationPath = locationPath;
                        resp.subName = UPLOADIMG;
                        Map<String, Object> hashMap = FlutterHelper.objToMap(resp);
                        InnerModule.Companion.getInstance().funProxy(hashMap, new MethodChannel.Result() {
                            @Override
                            public void success(@Nullable Object o) {
                                logger.debug("upime上传 " + o);
                                try {
                                    HashMap map = (HashMap) o;
                                    if (map.keySet().contains("code")) {
                                        int code = Integer.parseInt(map.get("code").toString());
                                        if (code == 0) {
                                            sendSucceed.succeed(resp.stsToken.uploadPath, resp.uploadToken);
                                        } else {
                                            logger.debug("upime上传无数据");
                                        }
                                    }
                                } catch (Exception e) {
                                    logger.debug("upime上传失败" + e.toString());
                                }

                            }

                            @Override
                            public void error(String s, @Nullable String s1, @Nullable Object o) {
                                logger.debug("upime上传失败 " + s + " " + s1);
                            }

                            @Override
                            public void notImplemented() {
                                logger.debug("upime上传方法未调用");
                            }
                        });
                    }
                }, e -> logger.debug("获取信息失败" + e.toString()));
    }

    /**
     * Requests a token tied to an existing `fileId`, so the upload goes to that file's location.
     * It then follows the same module handoff as `sendToOSS`, with the same silent cases.
     */
    private static void modifyTest(String fileId, String locationPath, SendSucceed sendSucceed) {
        UploadTokenByLocationPathReq tokenByLocationPathReq = new UploadTokenByLocationPathReq();
        tokenByLocationPathReq.fileId = fileId;
        RetrofitHelper
                .getService()
                .getUploadTokenByLocationPath(tokenByLocationPathReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getCode() == 0) {
                        resp.locationPath = locationPath;
                        resp.subName = UPLOADIMG;
                        Map<String, Object> hashMap = FlutterHelper.objToMap(resp);
                        InnerModule.Companion.getInstance().funProxy(hashMap, new MethodChannel.Result() {
                            @Override
                            public void success(@Nullable Object o) {
                                logger.debug("modifyTest " + o);
                                try {
                                    HashMap map = (HashMap) o;
                                    if (map.keySet().contains("code")) {
                                        int code = Integer.parseInt(map.get("code").toString());
                                        if (code == 0) {
                                            sendSucceed.succeed(resp.stsToken.uploadPath, resp.uploadToken);
                                        } else {
                                            logger.debug("modifyTest上传无数据");
                                        }
                                    }
                                } catch (Exception e) {
                                    logger.debug("modifyTest上传失败" + e.toString());
                                }

                            }

                            @Override
                            public void error(String s, @Nullable String s1, @Nullable Object o) {
                                logger.debug("modifyTest上传失败 " + s + " " + s1);
                            }

                            @Override
                            public void notImplemented() {
                                logger.debug("modifyTest上传方法未调用");
                            }
                        });
                    }
                }, e -> logger.debug("modifyTest获取信息失败" + e.toString()));
    }

}
