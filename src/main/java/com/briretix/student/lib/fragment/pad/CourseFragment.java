/*
 * Shows the course web page in a WebViewWrapper and links it with native code in both directions.
 * onCreateView inflates an empty layout once and calls init, which builds the wrapper; when the
 * wrapper reports completion, the WebView is attached, configured, exposed to script and pointed
 * at the course URL. A receiver held between onCreateView and onDestroyView turns app broadcasts
 * into JavaScript calls or handler messages. Resume, pause and hide tell the page about foreground
 * and background, and they keep this fragment as Main.myListener only while it is resumed and
 * shown.
 */
package com.briretix.student.lib.fragment.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.WebViewWrapper;

import net.soulwolf.image.picturelib.PictureProcess;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseFragment extends WebFragment implements Main.MyListener {

    BroadcastReceiver recv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化webview
     */
    @Override
    public void init() {
        final String url = SingleUrlGetter.courseFragment();
        webView = new WebViewWrapper();
        // The WebView exists only once init finishes, so it is attached here with -1
        // (MATCH_PARENT) for width and height and then configured; the URL is loaded last, after
        // JavaScript and both bridge names are in place.
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((ViewGroup) view).addView(webView.getWebView(), -1, -1);
                webView.setProperty();
                webView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                // The same fragment is exposed under two names, so a page calling either name
                // reaches the same @JavascriptInterface methods, such as tokenError.
                webView.addJavascriptInterface(CourseFragment.this, "upimeNative_");
                webView.addJavascriptInterface(CourseFragment.this, "p403");
                webView.loadUrl(url);
            }
        });
        webView.init(getActivity());
        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // This handler receives the messages sent by the receiver and by parseUpimeData. It exists
        // before any broadcast can arrive, because onCreateView calls init before initReceiver.
        handler = new WeakHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and WebView are built only once and reused when the view is recreated, so init
        // does not run twice; the receiver is registered whenever none is held.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
        }
        if (recv == null) {
            initReceiver();
        }
        return view;
    }

    @Override
    @JavascriptInterface
    public void tokenError(String args) {
        getActivity().sendBroadcast(new Intent("token error no tip"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    /**
     * The page is notified before super.onResume, and the fragment becomes Main's listener.
     * onPause undoes both in reverse order: it clears the listener first and notifies the page
     * after super.onPause.
     */
    @Override
    public void onResume() {
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        Main.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        Main.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Main.myListener = hidden ? null : this;
    }

    /**
     * The page is always told about the press; the return value is the inverse of inmain.
     */
    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            webView.evaluateJavascript("window.nativeCourseBack();", null);
        }
        if (inmain) {
            return false;
        } else {
            return true;
        }
    }

    public void initReceiver() {
        // Each action maps to one reaction. The ZY news action calls window.updateZY, and punch
        // clock data goes to parseUpimeData. Success and failure of the punch clock request both
        // send what=4 with the request extra as obj, and share success sends what=11 with no
        // payload.
        recv = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action show news ZY".equals(action)) {
                    webView.evaluateJavascript("window.updateZY();", null);
                } else if ("punch_clock_upime".equals(action)) {
                    String upimeData = intent.getStringExtra("punch_clock_data");
                    parseUpimeData(upimeData);
                } else if ("punch_clock_request_success".equals(action) || "punch_clock_request_fail".equals(action)) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = intent.getStringExtra("punch_clock_request");
                    handler.sendMessage(msg);
                } else if ("share_picture_success".equals(action)) {
                    Message msg = new Message();
                    msg.what = 11;
                    handler.sendMessage(msg);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action show news ZY");
        filter.addAction("punch_clock_upime");
        filter.addAction("punch_clock_request_success");
        filter.addAction("punch_clock_request_fail");
        filter.addAction("share_picture_success");
        // Only senders holding the named permission are delivered. With a null scheduler,
        // onReceive runs on the main thread, so it can call the WebView directly.
        mContext.registerReceiver(recv, filter, "com.briretix.P_online", null);
    }

    @Override
    public void onDestroyView() {
        // Clearing the field after unregistering lets onCreateView register a new receiver when
        // the kept view is shown again.
        if (recv != null) {
            mContext.unregisterReceiver(recv);
            recv = null;
        }
        super.onDestroyView();
    }

    /**
     * Only code 0 with an "obj" forwards it as what=10. Any other code, or a missing code (-1) or
     * "obj", shows a network error toast. Bad JSON is only logged.
     */
    public void parseUpimeData(String json) {
        try {
            // Example: {"code":0,"obj":{"id":1}} sends what=10 with {"id":1} as obj, while
            // {"code":0} or {"code":2,"obj":{}} shows the toast.
            JSONObject js = new JSONObject(json);
            int code = js.optInt("code", -1);
            JSONObject obj = js.optJSONObject("obj");
            if (code == 0 && obj != null) {
                Message msg = new Message();
                msg.what = 10;
                msg.obj = obj.toString();
                handler.sendMessage(msg);
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
