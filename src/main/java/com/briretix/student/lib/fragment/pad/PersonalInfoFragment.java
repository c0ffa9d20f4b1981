/*
 * Shows the personal info web page in a WebViewWrapper and exposes this fragment to its script as
 * a bridge. Page calls for fullscreen, logout, the shop or a teacher detail become broadcasts or
 * work on the UI thread. init builds the wrapper and registers a receiver that turns log upload
 * results into toasts. onDestroyView unregisters that receiver, and onCreateView registers it
 * again when the kept view returns.
 */
package com.briretix.student.lib.fragment.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.WebViewWrapper;

import net.soulwolf.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoFragment extends WebFragment {

    BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        final String url = SingleUrlGetter.personalInfo();
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((ViewGroup) view).addView(webView.getWebView(), -1, -1);
                webView.setProperty();
                webView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                webView.addJavascriptInterface(PersonalInfoFragment.this, "upimeNative_");
                webView.addJavascriptInterface(PersonalInfoFragment.this, "p403");
                webView.loadUrl(url);

            }
        });
        webView.init(getActivity());
        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        handler = new WeakHandler(this);
        // Registering here covers the first onCreateView call, which is why onCreateView calls
        // initBroadCast only on its else branch; calling both would register two receivers.
        initBroadCast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
        } else if (receiver == null) {
            // The view survived, but onDestroyView cleared the receiver, so it is registered
            // again.
            initBroadCast();
        }
        return view;
    }

    @Override
    @JavascriptInterface
    public void requireFullscreen(String args) {
        // Expects a JSON array whose first item is a boolean: "[true]" sends "main na hide" and
        // "[false]" sends "main na show". Text that cannot be parsed is only logged.
        try {
            JSONArray j = new JSONArray(args);
            boolean hide = (boolean) j.get(0);
            if (hide) {
                getActivity().sendBroadcast(new Intent("main na hide"));
            } else {
                getActivity().sendBroadcast(new Intent("main na show"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void tokenError(String args) {
        getActivity().sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    @JavascriptInterface
    public void upimeBridge_logout(String args) {
        // JavaScript interface methods run on a WebView background thread, so logout is posted to
        // the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appLike.loginOut(getActivity());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    @JavascriptInterface
    public void goToMarket(String args) {
        // realArgs stays empty unless the first array item has couponProType 1. For example,
        // [{"couponProType":1,"couponId":7}] gives {"couponProType":1,"couponId":7}, and with
        // couponId missing the inner catch leaves {"couponProType":1}. Any other type or a parse
        // error leaves it empty, and the broadcast is sent in every case.
        String realArgs = "";
        try {
            JSONArray j = new JSONArray(args);
            JSONObject jz = (JSONObject) j.get(0);
            int couponProType = jz.getInt("couponProType");
            if (couponProType == 1) {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("couponProType", jz.getInt("couponProType"));
                    jo.put("couponId", jz.getInt("couponId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                realArgs = jo.toString();
            }
        } catch (Exception e) {
            Log.e("xxxx", e.toString());
        }
        mContext.sendBroadcast(new Intent("navigate_to_shop").putExtra("params", realArgs));
    }

    /**
     * Maps the two log upload results to toasts built from string resources. Registration is
     * limited to senders with the named permission, and onReceive runs on the main thread.
     */
    @Override
    public void initBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("upload log succ".equals(action)) {
                    toast(mContext.getResources().getString(R.string.upload_log_success));

                } else if ("upload log error".equals(action)) {
                    toast(mContext.getResources().getString(R.string.upload_log_fail));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("upload log succ");
        filter.addAction("upload log error");
        mContext.registerReceiver(receiver, filter, "com.briretix.P_online", null);
    }

    @Override
    public void onDestroyView() {
        // Clearing the field lets onCreateView register again when the kept view comes back.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    private void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开native老师详情页
     *
     * @param args JSON 数组，首项为老师 id
     */
    @JavascriptInterface
    public void openNativeMarket(String args) {
        logger.debug("老师详情参数   " + args);
        try {
            JSONArray j = new JSONArray(args);
            // The id is read as an int and sent as a decimal string, so "[42]" sends "42". A bad
            // argument is only logged, and no broadcast is sent.
            int teacherId = j.getInt(0);
            mContext.sendBroadcast(new Intent("jump_shop_detail").putExtra("teacherId", String.valueOf(teacherId)));
        } catch (Exception e) {
            logger.debug("老师详情参数出错--" + e.toString());
        }
    }
}
