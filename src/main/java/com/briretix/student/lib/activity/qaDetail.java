/*
 * Shows the detail page of the question passed as qa_list_detail. The WebView is added to fl_web
 * once the wrapper finishes init, with JavaScript on and a URL built from the entry thread's id
 * and group id.
 */
package com.briretix.student.lib.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.model.QAListEntity;
import com.briretix.student.lib.view.WebViewWrapper;

/**
 * 问答详情（参数 qa_list_detail）：显示这个提问的详情网页（提问、回答的讲解）
 */
public class qaDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_reporter);
        QAListEntity qa = (QAListEntity) getIntent().getSerializableExtra("qa_list_detail");
        WebViewWrapper webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                // The base listener behaviour runs before the view is attached and loaded.
                super.onCompleted();
                ((FrameLayout) findViewById(R.id.fl_web)).addView(webView.getWebView(),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(SingleUrlGetter.qaListDetail(qa.getThread().getId(), qa.getThread().getGroupId()));
            }
        });
        webView.init(this);
    }
}
