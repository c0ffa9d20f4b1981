/*
 * Shows a test report web page on phones, loading the URL from the intent extra
 * phone_test_reporter_url. The web view is set up asynchronously: init starts the setup, and only
 * the onCompleted callback adds the view to fl_web, configures it and loads the page. The page
 * then calls back through the JavaScript object upimeNative_, either to close this screen or to
 * report an expired login token.
 */
package com.briretix.student.lib.classfunction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.BaseActivity;
import com.briretix.student.lib.view.WebViewWrapper;

/**
 * 手机上的测验成绩报告（参数 phone_test_reporter_url），同平板的 TestReportDialog：
 * 网页通过 upimeNative_ 返回上一页或报告登录失效
 */
public class TestReporterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_reporter);
        WebViewWrapper webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((FrameLayout) findViewById(R.id.fl_web)).addView(webView.getWebView(),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                // The interface is added before loadUrl because a web view only exposes injected
                // objects to pages it loads after the call.
                webView.addJavascriptInterface(TestReporterActivity.this, "upimeNative_");
                webView.loadUrl(getIntent().getStringExtra("phone_test_reporter_url"));
            }
        });
        webView.init(this);
    }

    @JavascriptInterface
    public void navigationBack(String html) {
        // JavaScript interface calls arrive on a web view thread, not the UI thread, so finish is
        // posted to the UI thread.
        runOnUiThread(this::finish);
    }

    @JavascriptInterface
    public void tokenError(String html) {
        // Only broadcasts the token error and does not close the page. The html argument is
        // ignored.
        sendBroadcast(new Intent(ACTION_TOKEN_ERROR_NO_TIP));
    }
}
