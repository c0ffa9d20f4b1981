/*
 * Shows one web page in a plain WebView with JavaScript and DOM storage turned on. Subclasses
 * change the address by overriding getUrl, which by default reads EXTRA_URL from the arguments and
 * returns null without them.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briretix.student.lib.R;

/**
 * 显示一个网页（地址在参数 EXTRA_URL 里），例如找回密码页面
 */
public class webFragment extends BaseFragment {

    public static final String EXTRA_URL = "extra_url";

    protected WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        webView = view.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
        return view;
    }

    protected String getUrl() {
        return getArguments() == null ? null : getArguments().getString(EXTRA_URL);
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the page's history; false is returned only when there is no earlier
        // page left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
