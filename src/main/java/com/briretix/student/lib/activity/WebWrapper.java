/*
 * Plays a p403 file full-screen in a WebView, or hands recording to the p403recorder_n activity by
 * class name. The WebViewWrapper is created in onCreate, but it is attached, configured and loaded
 * only in its onCompleted callback after init. It is destroyed in onDestroy. The loaded page can
 * close the screen by calling close through either injected bridge name.
 */
package com.briretix.student.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.view.WebViewWrapper;

/**
 * 网页里的 p403 课件：播放（本页全屏播放器）或录制（交给录制页 p403recorder_n）
 */
public class WebWrapper extends BaseActivity {

    public static final String P403_COMMON_FILE_ID = "P403_COMMON_FILE_ID";

    private WebViewWrapper webView;

    public static void startP403Player(Context context, Intent data) {
        Intent intent = new Intent(context, WebWrapper.class);
        intent.putExtras(data);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity context keeps the new screen in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 录制微课（布置作业、打卡），录制页按 assignUpime / punch_clock 上传后广播结果
     */
    public static void startP403Record(Context context, Intent data) {
        Intent intent = new Intent();
        // Resolved by name at runtime within the context's package.
        intent.setClassName(context, "com.briretix.student.lib.activity.p403recorder_n");
        intent.putExtras(data);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout root = new FrameLayout(this);
        setContentView(root);
        // The file id is appended after an ampersand as one more query parameter; a missing extra
        // yields the text null.
        final String url = SingleUrlGetter.p403playerUrl() + "&fileId=" + getIntent().getStringExtra(P403_COMMON_FILE_ID);
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                root.addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setProperty();
                webView.setJavaScriptEnabled(true);
                // The interfaces are added before loadUrl so that the loaded page can see them;
                // the same object is exposed under both names.
                webView.addJavascriptInterface(WebWrapper.this, "upimeNative_");
                webView.addJavascriptInterface(WebWrapper.this, "p403");
                webView.loadUrl(url);
            }
        });
        webView.init(this);
    }

    @JavascriptInterface
    public void close(String args) {
        // Bridge methods run on a WebView background thread, so finishing is posted to the UI
        // thread; the args value is ignored.
        runOnUiThread(this::finish);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
