/*
 * Shows the password-recovery web page in a WebViewWrapper and connects it to native code. The
 * wrapper calls back once it is ready. Only then is the web view attached to the layout, set up,
 * loaded and given this fragment as a JavaScript bridge under two names. The page can start a
 * slider check, go back, or report a token error. The slider result is passed back to the page
 * through a JavaScript callback. Back presses, foreground and background changes are forwarded to
 * the page while the fragment is the container's registered listener.
 */
package com.briretix.student.lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.sliderValidata.SliderValidata;
import com.briretix.student.lib.view.WebViewWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordFragment extends BaseFragment implements fragmentContainer.BackListener {
    WebViewWrapper webView;
    Context mContext;
    boolean backHandled = false;
    SliderValidata mSlider;
    private String sliderCb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slider helper is made in onCreate so it exists before the page can call
        // startGraphCaptch.
        mSlider=new SliderValidata();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_reporter_paper, container, false);
        mContext = getActivity();
        initWebView(view);
        return view;
    }

    public void initWebView(View view) {
        String url = SingleUrlGetter.forgetPassword();
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                RelativeLayout rl = view.findViewById(R.id.reporter);
                rl.addView(ForgetPasswordFragment.this.webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Web contents debugging is turned on only when the app is built debuggable.
                ForgetPasswordFragment.this.webView.setWebContentsDebuggingEnabled((view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                ForgetPasswordFragment.this.webView.setJavaScriptEnabled(true);
                ForgetPasswordFragment.this.webView.setProperty();
                ForgetPasswordFragment.this.webView.loadUrl(url);
                // The page loads before these bridge objects are added, so the bridge only works
                // for JavaScript that runs after this point.
                ForgetPasswordFragment.this.webView.addJavascriptInterface(ForgetPasswordFragment.this,"upimeNative_");
                ForgetPasswordFragment.this.webView.addJavascriptInterface(ForgetPasswordFragment.this,"p403");
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(getActivity());
    }

    @JavascriptInterface
    public void startGraphCaptch(String params) {
        logger.info("startGraphCaptch===>" + params);
        try {
            JSONArray array = new JSONArray(params);
            sliderCb = array.getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Bridge methods are called off the UI thread, so the slider screen is started on it
        // explicitly.
        getActivity().runOnUiThread(()->{
            mSlider.startSliderFragment(this);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            String ret = mSlider.getSlideData(requestCode, data);
            if(!TextUtils.isEmpty(ret)&& !TextUtils.isEmpty(sliderCb)) {
                // The callback ID is quoted, while ret is inserted as a raw script expression. For
                // ID cb1 and result {"x":1}, the call becomes
                // window.__record_callback("cb1",{"x":1}).
                String call = "javascript:window.__record_callback(" + JSONObject.quote(sliderCb) + "," + ret + ");";
                webView.evaluateJavascript(call, null);
                // Clearing the ID means a later result is ignored until the page asks for a new
                // slider check.
                sliderCb = "";
            }
        }
    }

    @JavascriptInterface
    public void navigationBack(String params) {
        getActivity().finish();
    }

    @JavascriptInterface
    public void tokenError(String params) {
        // Reports the token problem to the rest of the app as a broadcast; the page's parameter is
        // not used.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // The page's answer comes back later, so the press is consumed here and the
            // callback finishes the activity when the page does not handle it.
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // evaluateJavascript hands back the result JSON-encoded, so only a script
                    // returning boolean true gives "true"; any other value, including "null",
                    // finishes the activity.
                    if (value.equals("true")) {
                        backHandled = true;
                        Log.e("xx", "true");
                    } else {
                        backHandled = false;
                        getActivity().finish();
                        Log.e("xx", "false");
                    }
                }
            });
            return true;
        }
        // Reached only when there is no web view, and returns the last answer the page gave.
        return backHandled;
    }

    @Override
    public void onResume() {
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        // Registers this fragment in the container's static listener so back presses reach it only
        // while it is resumed; onPause and onHiddenChanged clear it.
        fragmentContainer.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        fragmentContainer.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentContainer.myListener = hidden ? null : this;
    }
}
