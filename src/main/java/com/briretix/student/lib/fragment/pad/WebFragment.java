/*
 * Hosts a web page in a WebViewWrapper and exposes this fragment to the page's scripts under two
 * names, upimeNative_ and p403. Page calls arrive on the JavaScript bridge thread and store the
 * page's callback name in a field. They then either act directly or pass a result to WeakHandler,
 * which runs on the main looper and answers through window.__record_callback. The punch-clock flow
 * depends on order: startEditor sets rootFolderName, and insertImages and finishEditor write under
 * it. Upload and recorder results come back as broadcasts, which initBroadCast's receiver turns
 * into handler messages.
 */
package com.briretix.student.lib.fragment.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.WebWrapper;
import com.briretix.student.lib.fragment.BaseFragment;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.util.UpimeUtils;
import com.briretix.student.lib.view.LoadingDialog;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.progressDialog;

import net.soulwolf.image.picturelib.PictureFrom;
import net.soulwolf.image.picturelib.PictureProcess;
import net.soulwolf.image.picturelib.listener.OnPicturePickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 平板的网页碎片：参数 url 的网页放在 WebView 里，以 upimeNative_ 和 p403 两个名字给网页调用；
 * 打卡（startEditor/finishEditor）、插入图片、录制微课、全屏、登出等桥接
 */
public class WebFragment extends BaseFragment {

    /**
     * Values of msg.what handled by WeakHandler; each one selects which stored callback name
     * receives the result.
     */
    public static final int FINISH_EDITOR = 4;
    public static final int TAKE_PHOTO_SUCCESS = 3;
    public static final int PUNCH_CLOCK = 10;
    public static final int SHARE_SUCCESS = 11;
    public static final int MSG_MINI_PROGRAM_RESULT = 18;

    /**
     * Created in init; runJs and WeakHandler check it for null before running any script.
     */
    public WebViewWrapper webView;
    /**
     * Kept across onCreateView calls, so a rebuilt view reuses the same root and WebView instead
     * of inflating and loading the page again.
     */
    public View view;
    public PictureProcess mPictureProcess;
    public WeakHandler handler;
    /**
     * True while the page is not fullscreen; requireFullscreen sets it and onBackPressed returns
     * its negation.
     */
    public boolean inmain = true;

    /**
     * Set by startEditor; insertImages and finishEditor build their paths under it, so they rely
     * on startEditor having run first.
     */
    protected String rootFolderName;
    /**
     * Callback names the page passed to each bridge call, read by WeakHandler when the matching
     * result arrives; a second call of the same kind before the first result replaces the stored
     * name.
     */
    protected String editorCb = "";
    protected String finishEditorCb;
    protected String imageCb;
    protected String recordUpimeCb;
    /**
     * Shown while a punch clock is submitted and dismissed when FINISH_EDITOR is handled.
     */
    protected LoadingDialog loadingDialog;
    private BroadcastReceiver webReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the empty container and starts the WebView; later calls return
        // the same view, so the page keeps its state.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
            if (handler == null) {
                handler = new WeakHandler(this);
            }
        }
        // onDestroyView unregisters the receiver and clears this field, so every new view
        // registers again here.
        if (webReceiver == null) {
            initBroadCast();
        }
        return view;
    }

    /**
     * 默认加载参数 url 指定的网页
     */
    protected void init() {
        // Read once into a final local for the listener below; with no arguments the url is null.
        final String url = getArguments() == null ? null : getArguments().getString("url");
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                // The WebView is attached and configured only once the wrapper reports completion.
                // Both bridge names are added before loadUrl, so the first page can already call
                // them.
                super.onCompleted();
                ((ViewGroup) view).addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setProperty();
                // Remote debugging follows the app's debuggable flag: on for a debuggable build,
                // off otherwise.
                webView.setWebContentsDebuggingEnabled(
                        (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                webView.addJavascriptInterface(WebFragment.this, "upimeNative_");
                webView.addJavascriptInterface(WebFragment.this, "p403");
                webView.loadUrl(url);
            }
        });
        // Starts the wrapper's setup with the host activity; the onCompleted above runs when it
        // finishes.
        webView.init(getActivity());
        // Bound to this fragment, whose onActivityResult forwards picker results back to it.
        mPictureProcess = new PictureProcess(this);
        handler = new WeakHandler(this);
    }

    /**
     * 打卡结果、录制的微课、分享结果转给网页
     */
    public void initBroadCast() {
        webReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Upload success and failure are treated alike: the raw extra goes to
                // FINISH_EDITOR, which dismisses the dialog and hands the extra to the page.
                if ("punch_clock_request_success".equals(action) || "punch_clock_request_fail".equals(action)) {
                    handler.sendMessage(handler.obtainMessage(FINISH_EDITOR, intent.getStringExtra("punch_clock_request")));
                } else if ("punch_clock_upime".equals(action)) {
                    try {
                        // The recorder reply is a JSON object. With code 0, its obj is forwarded
                        // as a string to PUNCH_CLOCK; for example, {"code":0,"obj":{"id":1}} sends
                        // {"id":1}. Any other code, or a missing one read as -1, shows a network
                        // error toast instead.
                        JSONObject js = new JSONObject(intent.getStringExtra("punch_clock_data"));
                        if (js.optInt("code", -1) == 0) {
                            handler.sendMessage(handler.obtainMessage(PUNCH_CLOCK, String.valueOf(js.optJSONObject("obj"))));
                        } else {
                            ToastUtil.showNetErrorShort(mContext);
                        }
                    } catch (JSONException e) {
                        logger.error(e);
                    }
                } else if ("share_picture_success".equals(action)) {
                    handler.sendEmptyMessage(SHARE_SUCCESS);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("punch_clock_request_success");
        filter.addAction("punch_clock_request_fail");
        filter.addAction("punch_clock_upime");
        filter.addAction("share_picture_success");
        // Only broadcasts from senders holding the com.briretix.P_online permission are delivered;
        // with a null scheduler, onReceive runs on the main thread.
        mContext.registerReceiver(webReceiver, filter, "com.briretix.P_online", null);
    }

    @Override
    public void onDestroyView() {
        // Clearing the field lets onCreateView register a fresh receiver for the next view.
        if (webReceiver != null) {
            mContext.unregisterReceiver(webReceiver);
            webReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results started by insertImages return here and must reach
        // PictureProcess to complete the pick.
        if (mPictureProcess != null) {
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // The page hears about back through window.nativeBack(); the return value is true only
            // while fullscreen (inmain false).
            webView.evaluateJavascript("window.nativeBack();", null);
        }
        return !inmain;
    }

    /**
     * 打卡开始：[[文件夹名...], 回调]，建好文件夹后把根目录回给网页
     */
    @JavascriptInterface
    public void startEditor(String str) {
        try {
            // Example: [["a","a/img"],"cb1"] sets rootFolderName to filesDir/a, creates
            // filesDir/a/a and filesDir/a/a/img, and then calls back cb1 with filesDir/a.
            JSONArray params = new JSONArray(str);
            // The callback name is optional; without it an empty name is sent back.
            editorCb = params.length() > 1 ? params.getString(1) : "";
            JSONArray folders = params.getJSONArray(0);
            rootFolderName = mContext.getFilesDir().getAbsolutePath() + "/" + folders.get(0);
            for (int i = 0; i < folders.length(); i++) {
                new File(rootFolderName + "/" + folders.get(i)).mkdirs();
            }
        } catch (JSONException e) {
            logger.error(e);
            // On malformed input the error is logged and the page gets no callback.
            return;
        }
        // runJs posts to the main looper because bridge methods like this run on the JavaScript
        // bridge thread, not the UI thread.
        runJs("javascript:window.__record_callback(\"" + editorCb + "\",\"" + rootFolderName + "\");");
    }

    /**
     * 打卡提交：[打卡 id, info.plist 内容, 参数, 回调]
     */
    @JavascriptInterface
    public void finishEditor(String str) {
        try {
            JSONArray params = new JSONArray(str);
            // Index 3 must exist; a shorter array throws, the exception is only logged, and the
            // page gets no callback.
            finishEditorCb = params.getString(3);
            File plist = null;
            String cmds = params.getString(1);
            // An empty second element skips writing info.plist, and a null file is passed to the
            // upload.
            if (!cmds.isEmpty()) {
                plist = new File(rootFolderName + "/info.plist");
                FileOutputStream fos = new FileOutputStream(plist);
                fos.write(cmds.getBytes());
                fos.close();
            }
            final String clockId = params.get(0).toString();
            final File plistFile = plist;
            final String param = params.get(2).toString();
            // The dialog is created and shown on the UI thread; FINISH_EDITOR dismisses it later.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog = progressDialog.getMyDialog(mContext, R.string.punch_clocking, true);
                    loadingDialog.show();
                    DataService.getService().punch_clock_request(appLike.getToken(), clockId, plistFile, param);
                }
            });
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * 插入图片：[cam|其它, 子文件夹, 回调]，图片复制到打卡文件夹后把路径回给网页
     */
    @JavascriptInterface
    public void insertImages(String str) {
        try {
            final JSONArray params = new JSONArray(str);
            imageCb = params.getString(2);
            final File folder = new File(rootFolderName + "/" + params.getString(1));
            folder.mkdirs();
            // "cam" takes one cropped camera photo; any other value picks up to three gallery
            // images without cropping.
            boolean camera = "cam".equals(params.getString(0));
            mPictureProcess.setPictureFrom(camera ? PictureFrom.CAMERA : PictureFrom.GALLERY);
            mPictureProcess.setClip(camera);
            mPictureProcess.setMaxPictureCount(camera ? 1 : 3);
            mPictureProcess.execute(new OnPicturePickListener() {
                @Override
                public void onSuccess(List<String> result) {
                    JSONArray paths = new JSONArray();
                    // Each picked file is copied into the subfolder under its own name, and the
                    // array collects what copyFile returns for each. For example, two gallery
                    // picks yield a two-element JSON array.
                    for (String path : result) {
                        File src = new File(path);
                        File dest = new File(folder, src.getName());
                        paths.put(com.briretix.student.lib.fragment.SinglePageFragment.copyFile(src, dest));
                    }
                    // The result goes through the handler so that the callback script runs on the
                    // main looper.
                    handler.sendMessage(handler.obtainMessage(TAKE_PHOTO_SUCCESS, paths.toString()));
                }

                @Override
                public void onError(Exception e) {
                    // A failed pick is only logged; the image callback is not called.
                    logger.error(e);
                }
            });
        } catch (JSONException e) {
            logger.error(e);
        }
    }

    /**
     * 录制微课（打卡用），结果由 punch_clock_upime 广播带回
     */
    @JavascriptInterface
    public void upimeRecorder(String str) {
        try {
            // The first element is the callback name, kept for PUNCH_CLOCK, which the
            // punch_clock_upime broadcast triggers.
            recordUpimeCb = new JSONArray(str).opt(0).toString();
            Intent data = new Intent();
            data.putExtra("assignUpime", true);
            data.putExtra("punch_clock", true);
            WebWrapper.startP403Record(mContext, data);
        } catch (JSONException e) {
            logger.error(e);
        }
    }

    @JavascriptInterface
    public void tokenError(String args) {
        // Sends the "token error no tip" broadcast; the argument is ignored.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @JavascriptInterface
    public void requireFullscreen(String args) {
        try {
            // [true] requests fullscreen: inmain becomes false and "main na hide" is broadcast.
            // [false] sets inmain true and sends "main na show".
            inmain = !new JSONArray(args).getBoolean(0);
            mContext.sendBroadcast(new Intent(inmain ? "main na show" : "main na hide"));
        } catch (JSONException e) {
            logger.error(e);
        }
    }

    @JavascriptInterface
    public void upimeBridge_logout(String args) {
        // Bridge calls arrive off the UI thread, so logout is posted to it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appLike.loginOut(getActivity());
            }
        });
    }

    @JavascriptInterface
    public void upimeBridge_launch(String json) {
        // The page's JSON is passed unchanged to UpimeUtils.startUpimeByPage.
        UpimeUtils.startUpimeByPage(getActivity(), json);
    }

    private void runJs(final String js) {
        // Posts to the main looper because the WebView is driven from the UI thread; the script is
        // skipped if webView was never created.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript(js, null);
                }
            }
        });
    }

    /**
     * Bound to the main looper, so every handled message runs its script on the UI thread,
     * whichever thread sent it.
     */
    public class WeakHandler extends Handler {
        WeakReference<WebFragment> weakReference;

        public WeakHandler(WebFragment fragment) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped once the fragment has been collected, or if webView does not
            // exist yet.
            if (weakReference.get() == null || webView == null)
                return;
            switch (msg.what) {
                case TAKE_PHOTO_SUCCESS:
                    // msg.obj is inserted as a raw JavaScript literal, so it must already be valid
                    // JSON, for example ["/files/a/img/p.jpg"].
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + imageCb + "\"," + msg.obj + ");", null);
                    break;
                case FINISH_EDITOR:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + finishEditorCb + "\"," + msg.obj + ");", null);
                    break;
                case PUNCH_CLOCK:
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + recordUpimeCb + "\"," + msg.obj + ");", null);
                    break;
                case SHARE_SUCCESS:
                    // Share success resets BaseFragment's static type and imageData, then calls
                    // back with the inherited shareCallBack name.
                    BaseFragment.type = -1;
                    BaseFragment.imageData = "";
                    webView.evaluateJavascript(String.format("window.__record_callback(\"%s\");", shareCallBack), null);
                    break;
                case MSG_MINI_PROGRAM_RESULT: {
                    // obj must be a String array with the callback name at index 1 and the result
                    // literal at index 0; for example, {"{}","cb"} runs
                    // window.__record_callback('cb',{}).
                    String[] result = (String[]) msg.obj;
                    webView.evaluateJavascript(String.format("window.__record_callback('%s',%s);", result[1], result[0]), null);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
