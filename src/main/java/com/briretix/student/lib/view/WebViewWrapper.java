/*
 * Wraps a platform WebView created for an activity and forwards page start, page finish and
 * fullscreen video to a Listener. init must run first: it builds the view and, one main-loop turn
 * later, calls onCompleted, after which callers set properties, add interfaces and load pages.
 * Fullscreen video is kept as myCustomView and myCallBack while broadcasts ask the host screen to
 * rotate; reSetMyCustomView clears them. destroy releases the view, and the null checks then make
 * loads, scripts and a pending onCompleted do nothing.
 */
package com.briretix.student.lib.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页容器：建好系统 WebView 后回调 onCompleted，页面开始/结束、全屏视频也通过它通知
 */
public class WebViewWrapper {

    /**
     * Every callback has an empty default, so a listener overrides only what it needs.
     */
    public static class Listener {
        public void onCompleted() {
        }

        public void onPageFinished() {
        }

        public void onPageStart() {
        }
    }

    /* 系统内核（另一种是 X5 内核） */
    public boolean isSystemCore = true;

    private WebView webView;
    /**
     * Starts as a no-op listener, so page callbacks work before setListener is called.
     */
    private Listener listener = new Listener();
    /**
     * Holds the fullscreen view from onShowCustomView until reSetMyCustomView clears it.
     */
    private View myCustomView;
    private WebChromeClient.CustomViewCallback myCallBack;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 创建 WebView，完成后（下一次消息循环）回调 onCompleted
     */
    public void init(final Activity activity) {
        webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                listener.onPageStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.onPageFinished();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                myCustomView = view;
                myCallBack = callback;
                // Only a broadcast is sent; putting myCustomView on screen is left to whoever
                // receives "go_to_landspace" and reads getMyCustomView.
                activity.sendBroadcast(new Intent("go_to_landspace"));
            }

            @Override
            public void onHideCustomView() {
                // Hiding only sends "go_to_normal"; the stored view and callback remain until
                // reSetMyCustomView.
                activity.sendBroadcast(new Intent("go_to_normal"));
            }
        });
        // Posting defers onCompleted until init has returned, and the null check skips it if
        // destroy ran in between.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    listener.onCompleted();
                }
            }
        });
    }

    public View getWebView() {
        return webView;
    }

    /**
     * Same view as getWebView; null before init and after destroy.
     */
    public View getView() {
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setProperty() {
        // Needs init first, because webView is null until then.
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // An https page will load no http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setWebContentsDebuggingEnabled(boolean enabled) {
        // This setting is static, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setJavaScriptEnabled(boolean enabled) {
        webView.getSettings().setJavaScriptEnabled(enabled);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        webView.getSettings().setAllowUniversalAccessFromFileURLs(allow);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        // The object is exposed to page scripts under name and is seen by pages loaded after this
        // call.
        webView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        if (webView != null) {
            // After destroy, loadUrl and evaluateJavascript are ignored instead of failing.
            webView.loadUrl(url);
        }
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        if (webView != null) {
            webView.evaluateJavascript(script, callback);
        }
    }

    public void goBack() {
        webView.goBack();
    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
            // Clearing the field is what makes the guarded methods and a pending onCompleted skip.
            webView = null;
        }
    }

    public View getMyCustomView() {
        return myCustomView;
    }

    public WebChromeClient.CustomViewCallback getMyCallBack() {
        return myCallBack;
    }

    public void reSetMyCustomView() {
        // Clears the fullscreen state after leaving fullscreen, so the old view and callback are
        // not reused.
        myCustomView = null;
        myCallBack = null;
    }
}
