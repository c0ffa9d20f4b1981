/*
 * Shows the registration page inside webFragment. When the page reports success, the hosting
 * activity ends with RESULT_OK and the mobile number in the "mobile" extra.
 */
package com.briretix.student.lib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.briretix.student.lib.fragment.pad.SingleUrlGetter;

/**
 * 注册页面（网页）。注册成功后网页调用 upimeNative_.registerSuccess(mobile)，
 * 手机号作为结果 "mobile" 交回登录页
 */
public class regFragment extends webFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        webView.addJavascriptInterface(this, "upimeNative_");
        return view;
    }

    @Override
    protected String getUrl() {
        // Overriding getUrl means this page always opens the register address, whatever EXTRA_URL
        // holds.
        return SingleUrlGetter.regFragment("static/register/?os=android");
    }

    @JavascriptInterface
    public void registerSuccess(String mobile) {
        Activity activity = getActivity();
        // The activity may already be gone when the page calls back; in that case nothing happens.
        if (activity == null) return;
        // setResult and finish run on the UI thread because bridge calls arrive on another thread.
        activity.runOnUiThread(() -> {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("mobile", mobile));
            activity.finish();
        });
    }
}
