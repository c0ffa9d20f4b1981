/*
 * Shows a teacher's page inside a WebViewWrapper and passes events between the page and the app.
 * The URL is the SingleUrlGetter.shopMarketFragment() address plus the teacherId argument. The
 * fragment is exposed to page scripts under two names. A broadcast receiver forwards app events
 * into page JavaScript calls or into messages for the handler. The page is told when the fragment
 * goes to the foreground or background. While the fragment is resumed and not hidden, it also sits
 * in the static fragmentContainer.myListener so back presses reach it.
 */
package com.briretix.student.lib.fragment.pad.datacenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.fragment.pad.WebFragment;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.WebViewWrapper;

import net.soulwolf.image.picturelib.PictureProcess;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 老师详情 webview
 */
public class TeacherDetailPadFragment extends WebFragment implements fragmentContainer.BackListener {

    BroadcastReceiver recv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Bundle.getInt yields 0 when the key is absent; a null arguments Bundle would throw here.
        int teacherId = getArguments().getInt("teacherId");
        logger.debug("获取的老师ID   " + teacherId);
        // For teacherId 12, the base address gets "&isMyAttention=true&teacherId=12" appended, so
        // the base must already carry a query string.
        String url = SingleUrlGetter.shopMarketFragment() + "&isMyAttention=true&teacherId=" + teacherId;
        webView = new WebViewWrapper();
        // The view is attached and configured only once the wrapper reports completion. The URL is
        // loaded last because JavaScript interfaces added with addJavascriptInterface appear in
        // the page only from the next load.
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((ViewGroup) TeacherDetailPadFragment.this.view).addView(webView.getWebView(), -1, -1);
                webView.setProperty();
                // Remote debugging follows the FLAG_DEBUGGABLE bit of the running app, so it is on
                // only for debuggable builds.
                webView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                webView.addJavascriptInterface(TeacherDetailPadFragment.this, "upimeNative_");
                webView.addJavascriptInterface(TeacherDetailPadFragment.this, "p403");
                webView.loadUrl(url);
            }
        });
        webView.init(getActivity());
        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(0);
        // The message codes 4, 10 and 11 posted by the receiver and parseUpimeData all go to this
        // handler.
        handler = new WeakHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and initialised once and reused on later onCreateView calls, so
        // init runs only on first creation; the receiver is registered whenever none is held.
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
    public void tokenError(String str) {
        // The argument is ignored; every call sends the same fixed broadcast action.
        getActivity().sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and mPictureProcess is left to match requestCode itself.
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        // The page hears about the foreground before super.onResume, and the back listener is
        // claimed for this fragment.
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        fragmentContainer.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // The static listener is cleared before pausing, so back presses stop reaching a fragment
        // that is not in front.
        fragmentContainer.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide transactions do not pause or resume the fragment, so the back listener is
        // switched here as well.
        super.onHiddenChanged(hidden);
        if (hidden){
            fragmentContainer.myListener = null;
        }else {
            fragmentContainer.myListener = this;
        }
    }


    @Override
    public boolean onBackPressed() {
        // The host activity is finished only when a web view exists. The returned value is the
        // negation of the inherited inmain flag either way.
        if (webView != null) {
            getActivity().finish();
        }
        return !inmain;
    }

    public void initReceiver() {
        // Each branch either calls a window function in the page or posts a message to the
        // handler; other actions are ignored.
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                String action = intent.getAction();
                if ("action show news ZY".equals(action)) {
                    String code = "window.updateZY();";
                    webView.evaluateJavascript(code, null);
                } else if ("punch_clock_upime".equals(action)) {
                    String result = intent.getStringExtra("punch_clock_data");
                    parseUpimeData(result);
                } else if ("punch_clock_request_success".equals(action) || "punch_clock_request_fail".equals(action)) {
                    // Success and failure share code 4, and the request string extra, possibly
                    // null, is the payload.
                    Message message = new Message();
                    message.what = 4;
                    message.obj = intent.getStringExtra("punch_clock_request");
                    handler.sendMessage(message);
                } else if ("share_picture_success".equals(action)) {
                    Message msg = new Message();
                    msg.what = 11;
                    handler.sendMessage(msg);
                }else  if ("go_to_market".equals(action)){
                    String goodInfo = intent.getStringExtra("data");
                    goToMarketProducts(goodInfo);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("action show news ZY");
        filter.addAction("punch_clock_upime");
        filter.addAction("punch_clock_request_success");
        filter.addAction("punch_clock_request_fail");
        filter.addAction("share_picture_success");
        filter.addAction("go_to_market");

        // Only senders holding the named permission are delivered. The null scheduler makes
        // onReceive run on the main thread.
        mContext.registerReceiver(recv, filter, "com.briretix.P_online", null);
    }

    public void parseUpimeData(String result) {
        try {
            JSONObject upjson = new JSONObject(result);
            // A missing "code" defaults to -1, so it takes the failure branch like any non-zero
            // code.
            int code = upjson.optInt("code",-1);
            if (code == 0) {
                // If "obj" is absent this is null and the network-error toast is shown.
                JSONObject objJson = upjson.optJSONObject("obj");
                if (objJson == null) {
                    ToastUtil.showNetErrorShort(mContext);
                    return;
                }
                Message message = new Message();
                message.what = 10;
                // Only the "obj" object is sent on, serialised back to a JSON string.
                message.obj = objJson.toString();
                handler.sendMessage(message);
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            // Text that is not a JSON object is only logged, with no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing recv lets the next onCreateView register again, while the kept view stops init
        // from running twice.
        if (recv != null) {
            mContext.unregisterReceiver(recv);
            recv = null;
        }
        super.onDestroyView();
    }

    //跳转到商品
    public void goToMarketProducts(String goodInfo){
        // A null or empty value calls the page function with no argument.
        if (goodInfo != null && goodInfo.length() > 0){
            String literal;
            try {
                literal = toJsonLiteral(goodInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // For goodInfo {"id":5} this runs window.goToMarketProducts({"id":5}); for the bare
            // text abc it runs window.goToMarketProducts("abc"). Text that fails to parse, such as
            // "{", returns without calling the page.
            String code = String.format("window.goToMarketProducts(%s);", literal);
            webView.evaluateJavascript(code, null);
        }else{
            String code = "window.goToMarketProducts();";
            webView.evaluateJavascript(code, null);
        }
    }

    private static String toJsonLiteral(String value) throws JSONException {
        // Only the first JSON value is read. Numbers, objects, arrays, booleans and null keep
        // their JSON text, so 42 stays 42.
        Object parsed = new JSONTokener(value).nextValue();
        if (parsed instanceof String) {
            // A string result is re-quoted and escaped, so it reaches the page as a string value
            // and not as script text.
            return JSONObject.quote((String) parsed);
        }
        return String.valueOf(parsed);
    }
}
