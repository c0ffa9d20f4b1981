/*
 * Hosts a web page inside a WebViewWrapper and relays native events into it, either as page script
 * calls or as messages to the inherited handler. onCreateView sets up the context, picture
 * processor and handler first, then registers the broadcast receiver and creates the web view, so
 * later callbacks find those fields set. The fragment registers itself as
 * StudyCenterActivity.myListener only while resumed and shown. Broadcasts carrying clock-in
 * results are parsed here and passed on as handler messages.
 */
package com.briretix.student.lib.fragment;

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
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.StudyCenterActivity;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.WebViewWrapper;

import net.soulwolf.image.picturelib.PictureProcess;

import org.json.JSONException;
import org.json.JSONObject;

public class LessFragmentNew extends SinglePageFragment implements StudyCenterActivity.MyListener{

    RelativeLayout view;
    BroadcastReceiver recv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.less_fragment_new_layout,container,false);

        mContext = getActivity();
        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(1);
        handler = new WeakHandler(this);

		getKeyBoardHeight();

        initReceiver();
        requestPermissions();
        initWebView(view);
        return view;
    }

    public void initWebView(View view){
        // Teachers get "t" and everyone else "s", which SingleUrlGetter turns into the page URL.
        String params = appLike.isTeacher()?"t":"s";
        String url = SingleUrlGetter.lessFragmentNew(params);
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Here view is the inflated layout passed to initWebView, not the RelativeLayout
                // field.
                RelativeLayout webchatview = (RelativeLayout) view.findViewById(R.id.less_layout_new);
                webchatview.addView(webView.getWebView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                // Script debugging is turned on only when the FLAG_DEBUGGABLE bit is set in the
                // app's flags.
                webView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(url);
                // The same fragment object is exposed to page scripts under both names.
                webView.addJavascriptInterface(LessFragmentNew.this, "upimeNative_");
                webView.addJavascriptInterface(LessFragmentNew.this,"p403");
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        // The listener is set before init, so it is already in place when init runs.
        webView.init(getActivity());
    }

    @Override
    public void onResume() {
        //告诉webview APP进入了前台
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        //告诉宿主 activity 回调事情
        StudyCenterActivity.myListener = this;

        super.onResume();
    }

    @Override
    public void onPause() {
        //告诉宿主 activity 不要再回调事件了
        StudyCenterActivity.myListener = null;

        super.onPause();
        //告诉webview APP进入了后台
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This mirrors onResume and onPause: a hidden fragment stops receiving activity callbacks,
        // and a shown one starts again.
        StudyCenterActivity.myListener = hidden?null:this;
    }

    @Override
    public boolean onBackPressed() {
        //返回键的事件，直接丢给webview处理，
        if (webView!=null)
            webView.evaluateJavascript("window.nativeBack();", null);

        // The web view always gets the back event when it exists. The return value is simply the
        // negation of the inherited inmain flag.
        return  !inmain;
    }

    public void initReceiver() {
        recv = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Each comparison calls equals on the literal, so a broadcast with a null action
                // matches nothing instead of throwing.
                if("action show news ZY".equals(action)) {
                    webView.evaluateJavascript("window.updateZY();",null);
                } else if("punch_clock_upime".equals(action)) {
                    String data = intent.getStringExtra("punch_clock_data");
                    parseUpimeData(data);
                } else if("punch_clock_request_success".equals(action) ||
                        "punch_clock_request_fail".equals(action)) {
                    // Success and failure broadcasts build the same what 4 message. Only the text
                    // of the "punch_clock_request" extra tells them apart.
                    Message m = new Message();
                    m.what = 4;
                    m.obj = intent.getStringExtra("punch_clock_request");
                    handler.sendMessage(m);
                } else if("share_picture_success".equals(action)) {
                    Message m = new Message();
                    m.what = 11;
                    handler.sendMessage(m);
                } else if("go_to_landspace".equals(action)){
                    // The empty message carries only the what code, with no obj.
                    handler.sendEmptyMessage(273);
                } else if("go_to_normal".equals(action)){
                    handler.sendEmptyMessage(274);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("action show news ZY");
        filter.addAction("punch_clock_upime");
        filter.addAction("punch_clock_request_success");
        filter.addAction("punch_clock_request_fail");
        filter.addAction("share_picture_success");
        filter.addAction("go_to_landspace");
        filter.addAction("go_to_normal");
        // The receiver takes only broadcasts from senders holding the com.briretix.P_online
        // permission. It must be unregistered in onDestroyView, or the context leaks it.
        mContext.registerReceiver(recv, filter, "com.briretix.P_online", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the picture processor after the superclass has
        // handled it.
        mPictureProcess.onProcessResult(requestCode,resultCode,data);
    }

    public void parseUpimeData(String data){
        try {
            JSONObject json = new JSONObject(data);
            // A missing or non-numeric code becomes -1 and takes the toast path. For example,
            // {"code":0,"obj":{"a":1}} sends what 10 with obj "{"a":1}", while {"code":1} only
            // shows the network error toast.
            int code = json.optInt("code",-1);
                if (code == 0 && json.optJSONObject("obj") != null) {
                    JSONObject json2 = json.optJSONObject("obj");
                    Message m = new Message();
                    m.what = 10;
                    // If code is 0 but "obj" is absent or not an object, the error toast path
                    // is taken instead.
                    m.obj = json2.toString();
                    handler.sendMessage(m);

                    return;
                } else {
                    ToastUtil.showNetErrorShort(mContext);
                }

        } catch (JSONException e) {
            // Text that is not valid JSON only prints a stack trace and shows no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Each onCreateView registers a new receiver, and this call undoes it. It runs before
        // super.onDestroyView.
        if (recv!=null) mContext.unregisterReceiver(recv);

        super.onDestroyView();
    }
}
