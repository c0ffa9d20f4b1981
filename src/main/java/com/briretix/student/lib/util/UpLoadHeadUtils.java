/*
 * Uploads images through a native bridge. A Retrofit call on an IO thread fetches an upload token,
 * and the result is handled on the main thread. The response is converted to a map and handed to
 * InnerModule.funProxy, which reports back through MethodChannel.Result. For avatars, a non-empty
 * "path" in that result leads to an updateHeadIcon request whose outcome goes to SendInterface,
 * and a failure to get the token falls back to oldMethod. upimeOSS uses the "temp" token id and
 * reports success when the bridge returns code 0, with no fallback.
 */
package com.briretix.student.lib.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.briretix.bridge.InnerModule;

import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.UpdateHeadIconReq;
import com.briretix.student.lib.api.request.UploadTokenReq;

import io.flutter.embedding.android.FlutterHelper;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class UpLoadHeadUtils {
    /**
     * subName value sent with avatar uploads; upimeOSS sends 3 instead.
     */
    private static final int UPLOADIMG = 2;
    private static Logger logger = Logger.getLogger(UpLoadHeadUtils.class);

    /**
     * 上传头像
     */
    public static void getUploadToken(String localPath, SendInterface si) {
        UploadTokenReq req = new UploadTokenReq();
        // Avatar uploads request the token with id "public"; upimeOSS uses "temp".
        req.id = "public";
        RetrofitHelper.getService().getUploadToken(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            // A non-zero code means no token; the caller then gets oldMethod with
                            // the original local path instead of fail.
                            if (resp.getCode() == 0) {
                                // The local path and subName are set on the response before
                                // conversion, so the bridge receives them along with the token
                                // fields.
                                resp.locationPath = localPath;
                                resp.subName = UPLOADIMG;
                                Map<String, Object> map = FlutterHelper.objToMap(resp);
                                InnerModule.Companion.getInstance().funProxy(map, new MethodChannel.Result() {
                                    @Override
                                    public void success(@Nullable Object result) {
                                        logger.debug("上传头像suc" + " " + result.toString());
                                        try {
                                            // A result that is not a map fails the cast, which the
                                            // catch below reports as fail.
                                            HashMap<String, String> hashMap = (HashMap<String, String>) result;
                                            if (hashMap.keySet().contains("path")) {
                                                String path = hashMap.get("path").toString();
                                                if (!TextUtils.isEmpty(path)) {
                                                    // The same upload token goes with the path to
                                                    // updateHeadIcon and is later handed back through
                                                    // succeed.
                                                    updateHead(path, resp.uploadToken, si);
                                                } else {
                                                    logger.debug("上传头像无数据");
                                                    si.fail();
                                                }
                                            }
                                        } catch (Exception e) {
                                            logger.debug("上传头像失败" + e.toString());
                                            si.fail();
                                        }
                                    }

                                    @Override
                                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                                        logger.debug("上传头像失败" + " " + errorCode + " " + errorMessage);
                                        si.fail();
                                    }

                                    @Override
                                    public void notImplemented() {
                                        logger.debug("上传头像方法未调用");
                                        si.fail();
                                    }
                                });

                            } else {
                                //没拿到ost走老路子
                                si.oldMethod(localPath);
                            }
                        }
                        , e -> {
                            // Network or parsing errors also fall back to oldMethod with the local
                            // path.
                            logger.debug("获取token信息失败，选择老路子更新");
                            si.oldMethod(localPath);
                        });
    }


    /**
     * On success the callback gets ok.toString(), the server response as text, rather than the
     * uploaded path.
     */
    private static void updateHead(String filePath, String token, SendInterface si) {
        UpdateHeadIconReq req = new UpdateHeadIconReq();
        req.path = filePath;
        req.uploadToken = token;
        RetrofitHelper.getService().updateHeadIcon(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    //通过回调通知更新成功
                    si.succeed(ok.toString(), token);
                }, error -> {
                    si.fail();
                });
    }

    /**
     * oldMethod is called only by getUploadToken; upimeOSS reports every failure through fail.
     */
    public interface SendInterface {
        //返回上传成功的信息 图片的路径和token，
        void succeed(String url, String token);

        void fail();

        void oldMethod(String path);
    }

    /**
     * 复制文件
     */
    public static void copyFileUsingFileStreams(File source, File target)
            throws Exception {
        // A missing source returns without copying or error; an absent target is created first.
        if (!source.exists()) {
            return;
        }
        if (!target.exists()) {
            target.createNewFile();
        }
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            // FileOutputStream truncates an existing target, so its old contents are replaced, not
            // appended to.
            output = new FileOutputStream(target);
            byte[] buf = new byte[1024];
            int bytesRead;
            // read returns -1 at end of stream; the loop copies at most 1024 bytes per pass until
            // then.
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }

    public static void upimeOSS(String path, SendInterface si) {
        UploadTokenReq req = new UploadTokenReq();
        req.id = "temp";
        RetrofitHelper.getService().getUploadToken(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            if (resp.getCode() == 0) {
                                resp.locationPath = path;
                                // Same bridge call as the avatar flow, but with subName 3 and the
                                // "temp" token.
                                resp.subName = 3;
                                Map<String, Object> map = FlutterHelper.objToMap(resp);
                                InnerModule.Companion.getInstance().funProxy(map, new MethodChannel.Result() {
                                    @Override
                                    public void success(@Nullable Object result) {
                                        logger.debug("upime上传" + " " + result.toString());
                                        try {
                                            HashMap<String, String> hashMap = (HashMap<String, String>) result;
                                            if (hashMap.keySet().contains("code")) {
                                                String code = hashMap.get("code").toString();
                                                // The code is parsed as an integer; non-numeric text
                                                // throws NumberFormatException, which the catch
                                                // turns into fail.
                                                int codeI = Integer.parseInt(code);
                                                if (codeI == 0) {
                                                    // The reported path comes from the token response's
                                                    // stsToken, not from the bridge result.
                                                    si.succeed(resp.stsToken.uploadPath, resp.uploadToken);
                                                } else {
                                                    logger.debug("upime上传无数据");
                                                    si.fail();
                                                }
                                            }
                                        } catch (Exception e) {
                                            logger.debug("upime上传失败" + e.toString());
                                            si.fail();
                                        }
                                    }

                                    @Override
                                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                                        logger.debug("upime上传失败" + " " + errorCode + " " + errorMessage);
                                        si.fail();
                                    }

                                    @Override
                                    public void notImplemented() {
                                        logger.debug("upime上传方法未调用");
                                        si.fail();
                                    }
                                });

                            } else {
                                //没拿到ost走老路子
                                si.fail();
                            }
                        }
                        , e -> {
                            logger.debug("获取信息失败" + e.toString());
                            si.fail();
                        });
    }
}
