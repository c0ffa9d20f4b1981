/*
 * Shows a web page inside a dialog and lets its scripts close the dialog or report a token error.
 * initWebView sets the layout and starts a WebViewWrapper. When the wrapper reports onCompleted,
 * its WebView is added full size into rlParent, configured, pointed at url and given this dialog
 * as a JavaScript interface. The context must be an Activity because init receives it cast to one.
 */
package com.briretix.student.lib.classfunction.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.WebViewWrapper;

public class TestReportDialog extends Dialog {
    Context context;
    WebViewWrapper webView;
    /**
     * Only the two-argument constructor sets this. It is read when the wrapper calls onCompleted.
     */
    private String url;

    public TestReportDialog(Context context) {
        super(context);
        this.context = context;
        initWebView();
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public TestReportDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
        initWebView();
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void initWebView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_test_reporter);
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                RelativeLayout rlParent = (RelativeLayout) findViewById(R.id.rlParent);
                rlParent.addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Remote debugging follows the app's debuggable flag, so non-debuggable builds
                // keep it off.
                webView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(url);
                // The same object is exposed under two names, so page scripts calling either name
                // reach navigationBack and tokenError.
                webView.addJavascriptInterface(TestReportDialog.this, "upimeNative_");
                webView.addJavascriptInterface(TestReportDialog.this, "p403");
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(((Activity) context));
    }

    /**
     * Callable from page JavaScript. It closes the dialog and does not read its argument.
     */
    @JavascriptInterface
    public void navigationBack(String html) {
        dismiss();
    }

    @JavascriptInterface
    public void tokenError(String html) {
        // Sends a broadcast with this action string for other code to handle. The argument is not
        // used.
        context.sendBroadcast(new Intent("token error no tip"));
    }

}
