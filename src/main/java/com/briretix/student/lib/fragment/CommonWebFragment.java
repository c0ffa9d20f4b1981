/*
 * Shows a web page whose URL comes from the "extra_exam_path" argument in a WebViewWrapper created
 * on first init. The web view is attached, configured and loaded only once the wrapper reports
 * completion. While the fragment is resumed and not hidden, it registers itself as
 * StudyCenterActivity's static listener, so back presses reach onBackPressed.
 */
package com.briretix.student.lib.fragment;

import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.briretix.student.lib.activity.StudyCenterActivity;
import com.briretix.student.lib.fragment.pad.WebFragment;
import com.briretix.student.lib.view.WebViewWrapper;

public class CommonWebFragment extends WebFragment implements StudyCenterActivity.MyListener {

    @Override
    protected void init() {
        // Stops a repeated init from creating a second web view.
        if (webView != null)
            return;

        final String url = getArguments().getString("extra_exam_path");

        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                ((ViewGroup) view).addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setProperty();

                // Remote debugging follows the app's debuggable flag, so it is on only in
                // debuggable builds.
                webView.setWebContentsDebuggingEnabled(
                        (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                // The same fragment is exposed to page scripts under two names.
                webView.addJavascriptInterface(CommonWebFragment.this, "upimeNative_");
                webView.addJavascriptInterface(CommonWebFragment.this, "p403");

                webView.loadUrl(url);
            }
        });

        webView.init(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        StudyCenterActivity.myListener = this;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Clears the static listener while hidden, so back presses stop reaching this page.
        StudyCenterActivity.myListener = hidden ? null : this;
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // The page handles back first. If nativeBack does not return the string true, the
            // whole task is moved to the background on the UI thread.
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if (!s.equals("true")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().moveTaskToBack(true);
                            }
                        });
                    }
                }
            });
            // Returns true at once, because the page's answer arrives asynchronously. Back counts
            // as handled whenever a web view exists.
            return true;
        }

        return false;
    }

}
