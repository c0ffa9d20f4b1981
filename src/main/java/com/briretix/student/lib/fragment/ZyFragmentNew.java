/*
 * Runs a web page for homework inside a WebView and lets the page call back into native code under
 * the names "p403" and "upimeNative_". Page calls such as downloadThreadFile and
 * downloadAnswerFile fill shared fields such as downLoadInfoArray, downIndex and the grading
 * parameters. contralDownLoad then fetches the listed files one at a time into the first folder of
 * pathList and, when done, opens CheckHomeWorkActivity. A broadcast receiver turns app-wide
 * actions into handler messages or into calls of window.__record_callback on the page.
 * onCreateView builds the receiver and web wrapper, the resume, pause and hide hooks switch the
 * static activity listeners, and onDestroyView unregisters and destroys both.
 */
package com.briretix.student.lib.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.BaseActivity;
import com.briretix.student.lib.activity.CheckHomeWorkActivity;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.activity.QuoteCollectionAcvity;
import com.briretix.student.lib.activity.StudyCenterActivity;
import com.briretix.student.lib.activity.p403recorder_n;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.model.CommonFileEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.FileUtil;
import com.briretix.student.lib.util.ImageUtil;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.progressDialog;
import com.briretix.util.Http;
import com.briretix.util.ZIP;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.soulwolf.image.picturelib.PictureProcess;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业 --- 新来了一个面包屑
 */
@SuppressWarnings("ALL")
public class ZyFragmentNew extends SinglePageFragment implements StudyCenterActivity.MyListener, Main.MyListener {
    /**
     * Built in initWebWrapper from the teacher/student type and pad flag; loaded only once the
     * wrapper reports completion.
     */
    String url;
    /**
     * Root layout inflated in onCreateView; the WebView is added to it in onCompleted, not at
     * inflation.
     */
    RelativeLayout view;
    Logger logger = Logger.getLogger(ZyFragmentNew.class);
    /**
     * Registered in initReceiver and unregistered in onDestroyView, which checks it for null
     * first.
     */
    BroadcastReceiver recv;
    /**
     * Holds the ossPath of every item typed "img" from the latest downloadThreadFile call; reset
     * to null on each call and left null when there are no images, in which case goToCheckHomeWork
     * omits "image_path_list".
     */
    public JSONArray image_array;
    /**
     * Request code used by answerCheckHomeWork when it opens the answer annotation screen.
     */
    public static final int ANSWER_PIZHU = 2043711;
    public static final String ANSWER_PIZHU_LABEL = "answer_pizhu_label";
    public static final String ANSWER_PIZHU_VIDEOPATH = "answer_pizhu_videopath"; // 答案批注视频的本地路径
    /**
     * One debounce timestamp shared by downloadThreadFile (1000 ms window) and downloadAnswerFile
     * (2000 ms window), so each blocks the other too: a thread call at t=0 followed by an answer
     * call at t=1500 ms is dropped because 1500 <= 2000.
     */
    private long startTime = 0;
    /**
     * Static flag set true just before the collection picker opens and cleared when
     * "checked_collection" arrives.
     */
    public static boolean quote;
    /**
     * Page callback id from quoteResource; the chosen collection is sent back to the page under
     * this id.
     */
    public String quote_cb = "";
    /**
     * Raw plist JSON from downloadAnswerFile, kept so processImage can read its "cmds" and "rcmds"
     * lists later.
     */
    private String info_plist;
    /**
     * Set by both download methods, but downloadThreadFile sets it only when the page passes at
     * least 15 values, so a shorter call keeps the earlier value; forwarded to the check screen
     * only when non-empty.
     */
    private String videoStatus;  //批注视频的转码状态

    /**
     * Read with optInt from index 13 of downloadThreadFile's values, so it is 0 when absent.
     */
    private int studentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: mContext is set before initReceiver registers with it, and the
        // handler exists before the receiver can post to it.
        view = (RelativeLayout) inflater.inflate(R.layout.zy_new_layout, container, false);
        mContext = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to false without arguments; it decides the iszuoyeji URL parameter and is
            // passed on to the recorder and check screens.
            isZYJ = arguments.getBoolean("supportZyj", false);
        }
        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(1);

        // WeakHandler receives the numbered messages posted by the receiver, parseUpimeData,
        // contralDownLoad and onActivityResult.
        handler = new WeakHandler(this);
        getKeyBoardHeight();
        initReceiver();
        initWebWrapper();
        requestPermissions();

        return view;
    }

    /**
     * Every action in the filter below has its own branch; unknown actions fall through and are
     * ignored.
     */
    public void initReceiver() {
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Asks the page to reload its homework list through window.updateZY.
                if ("action show news ZY".equals(action)) {
                    webView.evaluateJavascript("window.updateZY();", null);
                } else if ("zy_submit_succ".equals(action) || "zy_submit_fail".equals(action)) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = intent.getStringExtra("finish_editor");
                    handler.sendMessage(msg);
                } else if ("publish_answer_succ".equals(action)) {
                    Message msg = new Message();
                    msg.what = 7;
                    String obj = intent.getStringExtra("answer");
                    msg.obj = obj;
                    handler.sendMessage(msg);
                } else if ("pizhu_succ".equals(action)) {
                    String obj = intent.getStringExtra("data");
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = obj;
                    handler.sendMessage(msg);
                } else if ("close_check_homework".equals(action)) {
                    closeCheck();
                } else if ("assign_newzy_upime".equals(action)) {
                    String zyUpime = intent.getStringExtra("zyUpime");
                    parseUpimeData(zyUpime);
                } else if ("share_picture_success".equals(action)) {
                    Message msg = new Message();
                    msg.what = 11;
                    handler.sendMessage(msg);
                } else if ("checked_collection".equals(action)) {
                    // The picked collection is serialized with Gson and written unquoted into the
                    // script, so the page receives a JavaScript object rather than a string.
                    quote = false;
                    CommonFileEntity collection = (CommonFileEntity) intent.getSerializableExtra("collection");
                    String json = new Gson().toJson(collection);
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + quote_cb + "\"," + json + ");", null);
                } else if ("get_token_success".equals(action)) {  // 获取token成功，上传视频
                    // The token, sign and state are stored in static AppLike fields before the
                    // upload starts.
                    AppLike.writetoken = intent.getStringExtra("token");
                    AppLike.sign = intent.getStringExtra("sign");
                    AppLike.polyvState = intent.getStringExtra("state");
                    try {
                        // uploadVideoParams is a JSON array of [filePath, callbackId]; an empty
                        // string means no upload is pending, so nothing is sent.
                        if (uploadVideoParams.equals("")) return;
                        JSONArray arr = new JSONArray(uploadVideoParams);
                        String filePath = arr.optString(0);
                        uploadVideo_cb = arr.optString(1);
                        File file = new File(filePath);
                        // Title, tag and description are sent empty; any parse or send exception
                        // is only logged.
                        JSONObject obj = new JSONObject();
                        obj.put("title", "");
                        obj.put("tag", "");
                        obj.put("desc", "");
                        DataService.getService().sendVideoToPolyv(appLike.getToken(), AppLike.writetoken, obj.toString(), file, AppLike.sign);
                    } catch (Exception e) {
                        Log.e("xxxxx", e.toString());
                    }
                } else if ("send_video_success".equals(action)) { // 视频上传成功
                    // The result is written unquoted into the script, so the sender must supply
                    // valid JSON or the page call fails.
                    String result = intent.getStringExtra("sendSuccess");
                    Log.e("xxxxxxx", uploadVideo_cb + "---" + result);
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + uploadVideo_cb + "\"," + result + ");", null);
                } else if ("get_ali_success".equals(action)) { // 阿里云视频上传
                    // Upload address, auth and video id from the broadcast are passed straight to
                    // aliUpload.
                    String uploadAddress = intent.getStringExtra("uploadAddress");
                    String videoToken = intent.getStringExtra("uploadAuth");
                    String videoId = intent.getStringExtra("videoId");
                    aliUpload(uploadAddress, videoToken, videoId);
                }
            }
        };

        // Lists the same twelve actions that the branches in onReceive handle.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action show news ZY");
        filter.addAction("zy_submit_succ");
        filter.addAction("zy_submit_fail");
        filter.addAction("publish_answer_succ");
        filter.addAction("close_check_homework");
        filter.addAction("pizhu_succ");
        filter.addAction("assign_newzy_upime");
        filter.addAction("share_picture_success");
        filter.addAction("checked_collection");
        filter.addAction("get_token_success");
        filter.addAction("send_video_success");
        filter.addAction("get_ali_success");
        // Only senders holding the "com.briretix.P_online" permission can deliver these actions.
        mContext.registerReceiver(recv, filter, "com.briretix.P_online", null);
    }

    /**
     * code defaults to -1 when absent. For example, {"code":0,"obj":{...}} posts message 8
     * carrying obj as a string, while {"code":1} shows a network error toast. Unparseable input is
     * only printed, and no toast is shown.
     */
    public void parseUpimeData(String upimeData) {
        try {
            JSONObject zyUpime = new JSONObject(upimeData);
            int code = zyUpime.optInt("code", -1);
            JSONObject upimeObj = zyUpime.optJSONObject("obj");
            if (code == 0 && upimeObj != null) {
                Message message = new Message();
                message.what = 8;
                // A missing "obj" is treated as a failure as well.
                message.obj = upimeObj.toString();
                handler.sendMessage(message);
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initWebWrapper() {
        // The type letter "t" or "s" selects the teacher or student variant of the page URL.
        String type = appLike.isTeacher() ? "t" : "s";
        url = SingleUrlGetter.zyFragmentNew(type);
        if (appLike.isPad()) {
            // Appended with "&", so it extends the query string of the URL that SingleUrlGetter
            // returns.
            url = url + "&isAndroidPad=true";
        }
        logger.debug(url);
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }

            @Override
            public void onPageStart() {
                super.onPageStart();
            }

            @Override
            public void onCompleted() {
                // Layout, settings and loading all wait for this callback; WebView debugging is
                // turned on only when the app is built debuggable, as tested through
                // FLAG_DEBUGGABLE.
                View v = webView.getWebView();
                view.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setWebContentsDebuggingEnabled((v.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setProperty();
                webView.setJavaScriptEnabled(true);
                // 作业集需要传参数iszuoyeji = true,其他情况不传
                if (isZYJ) {
                    webView.loadUrl(url + "&iszuoyeji=true");
                } else {
                    webView.loadUrl(url);
                }

                // The same fragment is exposed under two names, so the page can reach its
                // @JavascriptInterface methods through either object.
                webView.addJavascriptInterface(ZyFragmentNew.this, "p403");
                webView.addJavascriptInterface(ZyFragmentNew.this, "upimeNative_");

                // Hands the live WebView to ImageUtil together with the wrapper's isSystemCore
                // flag.
                ImageUtil.getInsatnce().saveWebviewImageToGallery(getActivity(), v, webView.isSystemCore);
            }
        });
        // init only starts the wrapper; attaching and loading happen in onCompleted above.
        webView.init(getActivity());
    }

    /**
     * 点击发布作业时,给前端的交互
     *
     * @param values 发布作业的参数
     */
    @JavascriptInterface
    public void publishAnswer(String values) {
        // values is [zyId, callbackId]. The callback is kept in publishAnswerCb for the later
        // "publish_answer_succ" broadcast. Malformed JSON is printed, and the recorder screen is
        // not opened.
        try {
            JSONArray array = new JSONArray(values);
            Intent intent = new Intent();
            intent.setClass(getActivity(), p403recorder_n.class);
            intent.putExtra("zyId", array.get(0).toString());
            intent.putExtra("iszyj_label", isZYJ);
            publishAnswerCb = array.get(1).toString();
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void downloadThreadFile(String values) {
        // Expected values, by index: 0 is a JSON string of items (type, ossPath, name, url), 1 the
        // pigai URL, 2 its type, 4 zyId, 5 file id, 6 callback, 7 duration, 8 evaluate label, 9
        // score, 10 comment, 12 status, 13 student id, 14 video status. Indexes 3 and 11 are not
        // read.
        Log.d("xx", "downloadThreadFile:" + values);
        // Uses <=, so a second call exactly 1000 ms later is also dropped.
        if (System.currentTimeMillis() - startTime <= 1000) return;
        startTime = System.currentTimeMillis();
        // Resets the walk position and the image list before parsing, so nothing carries over from
        // the previous call.
        downIndex = 0;
        image_array = null;
        try {
            JSONArray array = new JSONArray(values);
            // The item list arrives as a JSON string inside the array; it is parsed once here for
            // images and again below into downLoadInfoArray.
            JSONArray jsonArray = new JSONArray(array.get(0).toString());
            int length = jsonArray.length();
            if (jsonArray.length() > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject item = (JSONObject) jsonArray.get(i);
                    String s = item.optString("type").toString();
                    if (s.equals("img")) {
                        if (image_array == null) {
                            image_array = new JSONArray();
                        }
                        image_array.put(item.opt("ossPath"));
                    }
                }
            }
            downLoadInfoArray = new JSONArray(array.get(0).toString());
            pigaiUrl = array.get(1).toString();
            pigaiType = array.get(2).toString();
            // Indexes 0 to 6 (except 3) are read with get, so fewer than seven values throw here;
            // the catch then leaves no dialog shown and starts no download.
            zyId = array.get(4).toString();
            pigaiFileId = array.get(5).toString();
            pigaiCb = array.get(6).toString();
            // The label defaults to "0"; text that is not a number throws and aborts the whole
            // call through the catch.
            evaluate_label = Integer.parseInt(array.optString(8, "0"));

            String scoreStr = array.optString(9, "");
            if (TextUtils.isEmpty(scoreStr)) {
                // An empty or missing score becomes 200.
                evaluate_score = 200;
            } else {
                evaluate_score = Integer.parseInt(scoreStr);
            }

            evaluate_comment = array.optString(10, "");

            //默认12
            zyStatus = array.optInt(12, 12);

            studentId = array.optInt(13);

            if (array.length() >= 15) {
                videoStatus = array.optString(14);
            }

            if (array.length() > 7) {
                // Read only when an eighth value exists; getLong throws if it is not numeric,
                // which aborts the call.
                pgDuration = array.getLong(7);
            }

            // The dialog stays up for the whole walk and is dismissed either by contralDownLoad at
            // the end or by a download error.
            myDialog = progressDialog.getMyDialog(mContext, R.string.loading, true);
            myDialog.show();
            contralDownLoad(downIndex);
        } catch (Exception e) {
            logger.error(e);
            e.printStackTrace();
        }
    }

    /**
     * 引用资源
     */
    @JavascriptInterface
    public void quoteResource(String values) {
        // Even if parsing fails, quote is still set and the picker opens, with quote_cb keeping
        // its previous value.
        try {
            JSONArray array = new JSONArray(values);
            quote_cb = array.get(0).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        quote = true;
        startActivity(new Intent(mContext, QuoteCollectionAcvity.class));
    }

    public void contralDownLoad(int index) {
        // Handles item index, then moves on by incrementing downIndex and calling itself, either
        // directly for skipped or existing files or from the download thread on success. For
        // example, with three items already on disk it recurses through 0, 1, 2 and finishes at 3.
        int length = downLoadInfoArray.length();
        // An empty list with no loading dialog returns at once without opening any page.
        if (length == 0 && myDialog == null) return;
        // Past the last item: the dialog closes and the next screen is chosen by pigaiType.
        if (index == length) {
            myDialog.dismiss();
            // An empty pigaiType opens the answer annotation screen, "pizhu" opens the check
            // screen, and any other value posts message 6; the two ifs below never both run.
            if (TextUtils.isEmpty(pigaiType)) {
                Log.e("测试参数", "开始进入批注页面");
                answerCheckHomeWork();
                return;
            }
            if (!pigaiType.equals("pizhu")) {
                handler.sendEmptyMessage(6);
            }
            if (pigaiType.equals("pizhu")) {
                goToCheckHomeWork();
            }
        } else {
            try {
                // Each entry needs "name" and "url"; the file is saved as <first pathList
                // folder>/<name>.
                JSONObject json = new JSONObject(downLoadInfoArray.get(index).toString());

                String name = json.optString("name");
                String target = pathList.get(0) + "/" + name;
                // A name whose canonical path leaves the folder, such as one with "../" segments,
                // is skipped and the walk continues with the next item.
                if (!isInsideFolder(pathList.get(0), target)) {
                    logger.debug("下载路径不在目录内，跳过: " + name);
                    downIndex++;
                    contralDownLoad(downIndex);
                    return;
                }

                downLoadZy(json.optString("url"), target);
            } catch (JSONException e) {
                logger.error(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * A file already on disk counts as done without any size check. Otherwise the download runs on
     * a new thread. On success the walk continues on that background thread; on error only the
     * dialog is dismissed and the walk stops, with downIndex unchanged.
     */
    public void downLoadZy(final String url, final String path) {
        Log.i("xx", String.format("download zy %s %s", url, path));
        logger.debug(String.format("批注下载的图片url %s,本地保存路径 %s", url, path));

        //图片存在时，继续下载
        File file = new File(path);
        if (file.exists()) {
            logger.debug("文件已经存在，不走下载流程");
            downIndex++;
            contralDownLoad(downIndex);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Http.downloadWithProgress(url, path, new Http.DownloadProgress() {
                    @Override
                    public void error() {
                        // The dialog is a view, so it is dismissed on the UI thread rather than
                        // the download thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void success() {
                        downIndex++;
                        contralDownLoad(downIndex);
                    }

                    @Override
                    public void progress(int progress) {
                    }
                });
            }
        }).start();
    }

    /**
     * processImage runs first so that unmarked images are already copied into rcmds when the
     * screen opens. zyId is sent empty, and the result comes back under ANSWER_PIZHU.
     */
    private void answerCheckHomeWork() {
        processImage();
        Intent intent = new Intent();
        intent.putExtra("plist_path", pathList.get(0));
        intent.putExtra("zyId", "");
        intent.putExtra(ANSWER_PIZHU_VIDEOPATH, videoLocalPath);
        if (!TextUtils.isEmpty(videoStatus))
            intent.putExtra("video_status", videoStatus);
        intent.putExtra(ANSWER_PIZHU_LABEL, ANSWER_PIZHU_LABEL);
        intent.setClass(getActivity(), CheckHomeWorkActivity.class);
        startActivityForResult(intent, ANSWER_PIZHU);
    }

    /**
     * Passes the grading fields gathered by downloadThreadFile; started without a request code, so
     * onActivityResult gets no result from it.
     */
    public void goToCheckHomeWork() {
        Intent intent = new Intent();
        intent.putExtra("plist_path", pathList.get(0));
        if (image_array != null)
            intent.putExtra("image_path_list", image_array.toString());
        intent.putExtra("zyId", zyId);
        intent.putExtra("pigai_cb", pigaiCb);
        intent.putExtra("pizhu_file_id", pigaiFileId);
        intent.putExtra("pizhu_url", pigaiUrl);
        intent.putExtra("is_zyj", isZYJ);
        intent.putExtra("pg_duration", pgDuration);
        intent.putExtra("evaluate_label", evaluate_label);
        intent.putExtra("evaluate_score", evaluate_score);
        intent.putExtra("evaluate_comment", evaluate_comment);
        intent.putExtra("zy_status", zyStatus);
        intent.putExtra("student_id", studentId);
        if (!TextUtils.isEmpty(videoStatus))
            intent.putExtra("video_status", videoStatus);
        intent.setClass(getActivity(), CheckHomeWorkActivity.class);
        startActivity(intent);
    }

    /**
     * Answers the stored grading callback pigaiCb with the string "back".
     */
    public void closeCheck() {
        webView.evaluateJavascript("javascript:window.__record_callback(\"" + pigaiCb + "\",\"back\");", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257) {
            Message msg = new Message();
            msg.what = 257;
            msg.obj = getLocalVideoDuration(videoPath);
            handler.sendMessage(msg);
        } else mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            webView.evaluateJavascript("nativeBack();", new ValueCallback() {
                @Override
                public void onReceiveValue(Object o) {
                    if ("false".equals(o)) {
                        Activity a = getActivity();
                        if (a instanceof BaseActivity) {
                            ((BaseActivity) a).myBackPressed();
                        }
                    }
                }
            });
        }
        return true;
    }

    @Override
    public void onResume() {
        // The page is told it is in the foreground before this fragment becomes the static
        // listener of both activities.
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        StudyCenterActivity.myListener = this;
        Main.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // The static listeners are cleared, the page is told it went to the background, needPause
        // is set, and the recorder is stopped if it is running and not paused.
        StudyCenterActivity.myListener = null;
        Main.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
        needPause = true;
        if (mp3Recorder != null && !mp3Recorder.isPausing()) {
            mp3Recorder.stop();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // For show/hide within one activity, the static listeners follow visibility: null when
        // hidden, this fragment when shown.
        StudyCenterActivity.myListener = hidden ? null : this;
        Main.myListener = hidden ? null : this;
    }

    @Override
    public void onDestroyView() {
        if (recv != null) {
            // Unregistered with the same mContext it was registered with in initReceiver.
            mContext.unregisterReceiver(recv);
        }

        // The page is blanked before destroy so that its scripts stop before the WebView is torn
        // down.
        webView.loadUrl("about:blank");
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void ZipFile(String sourcePath, String zipPath, String zyId) {
        ZIP.ZipFolder(sourcePath, zipPath);
        File file = new File(zipPath);
        if (file.exists()) {
            try {
                logger.debug("ZipFile 压缩包的size为 " + file.length());
                DataService.getService().submitHomeWork(appLike.getToken(), zipPath, zyId);
            } catch (Exception e) {
                logger.debug("ZipFile运行报错" + e.toString());
                logger.error(e);
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShort(mContext, R.string.send_error);
        }
    }

    /**
     * 答案批注
     */
    @JavascriptInterface
    public void downloadAnswerFile(String values) {
        Log.e("开始答案批注", values);
        logger.debug("进入答案批注传参：" + values);
        // A 2000 ms window on the shared startTime drops repeated taps and also any call made just
        // after downloadThreadFile.
        if (System.currentTimeMillis() - startTime <= 2000) return;
        startTime = System.currentTimeMillis();

        JSONArray array = null;
        try {
            array = new JSONArray(values);
            info_plist = array.getString(0);
            writeCmds2(info_plist);
            videoStatus = array.optString(3);
            downLoadInfoArray = array.getJSONArray(1);
            answerPizhu_cb = array.getString(4);
            videoLocalPath = array.getString(5);

            // Without entries, the annotation screen opens at once with no dialog; the else-if
            // test is always true when reached.
            if (downLoadInfoArray.length() == 0) {
                //如果没有批注内容直接进入批注页面
                answerCheckHomeWork();
            } else if (downLoadInfoArray.length() != 0) {
                myDialog = progressDialog.getMyDialog(mContext, R.string.loading, true);
                myDialog.show();
                downIndex = 0;
                contralDownLoad(downIndex);
            }
        } catch (Exception e) {
            logger.debug("downloadAnswerFile:" + e.toString());
        }
    }

    /**
     * First collects the names marked by rcmds entries of type 207, read from item[4][0]:
     * "rcmds/a.png" gives "a.png", but "x/y/z.png" gives "y", since only the second segment is
     * kept. Then every cmds entry of type 201 whose name is not marked is copied from the cmds
     * folder into rcmds. Any exception stops the loop, and copies already made remain.
     */
    private void processImage() {
        try {
            JSONObject plist = new JSONObject(info_plist);
            JSONArray cmdsArray = plist.getJSONArray("cmds");
            //所有图片的列表
            File cmdsFile = new File(pathList.get(0) + "/cmds");

            JSONArray rCmdsArray = plist.getJSONArray("rcmds");
            List<String> hasMarkName = new ArrayList<>();
            if (rCmdsArray.length() != 0) {
                for (int i = 0; i < rCmdsArray.length(); i++) {
                    JSONArray item = rCmdsArray.getJSONArray(i);
                    int type = item.getInt(1);
                    if (type == 207) {
                        JSONArray data = item.getJSONArray(4);
                        String markPath = data.getString(0);
                        String name;
                        if (markPath.contains("/")) {
                            name = markPath.split("/")[1];
                        } else {
                            name = markPath;
                        }
                        hasMarkName.add(name);
                    }
                }
            }

            //复制所有的未批注图片到rcmds目录
            File[] listFiles = cmdsFile.listFiles();
            // listFiles returns null when the cmds folder does not exist; the resulting exception
            // is caught below and only logged.
            if (listFiles.length != 0) {
                //明确所有未批注图片
                for (int i = 0; i < cmdsArray.length(); i++) {
                    JSONArray item = cmdsArray.getJSONArray(i);

                    int type = item.getInt(1);
                    if (type == 201) {
                        JSONArray data = item.getJSONArray(4);
                        String name = data.getString(0);

                        if (!hasMarkName.contains(name)) {
                            File noMarkImage = getFile(name, cmdsFile);
                            if (noMarkImage != null) {
                                FileUtil.copyFileUsingFileChannels(noMarkImage, new File(pathList.get(0) + "/rcmds" + File.separator + noMarkImage.getName()));
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            logger.debug("processImage:" + e.toString());
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the compare. The separator is
     * appended so that base "/a/b" does not match "/a/bc/x". An IOException counts as outside.
     */
    private boolean isInsideFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(path).getCanonicalPath();
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Linear search for an exact name match; returns null when dir is not a directory, is empty,
     * or fileName is empty.
     */
    private File getFile(String fileName, File dir) {
        if (!dir.isDirectory()) {
            return null;
        }
        File[] files = dir.listFiles();
        if (files.length == 0) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File result = null;
        for (int i = 0; i < files.length; i++) {
            if (TextUtils.equals(files[i].getName(), fileName)) {
                result = files[i];
                break;
            }
        }
        return result;
    }
}
