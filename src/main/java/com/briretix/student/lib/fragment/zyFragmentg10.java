/*
 * Shows a homework test page whose address arrives asynchronously. onCreate registers a receiver
 * and then asks DataService for the address, while onCreateView builds the WebView. The two can
 * finish in either order, so the address is kept in testAddr and ready marks a finished WebView;
 * whichever event comes second loads the URL. A failed lookup shows a network error toast.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.service.TestAddr;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.WebViewWrapper;

import org.apache.log4j.Logger;

public class zyFragmentg10 extends BaseFragment {
    Logger logger = Logger.getLogger(zyFragmentg10.class);
    /**
     * Null until the address broadcast arrives; onCompleted loads it only when it is set.
     */
    TestAddr testAddr;
    LinearLayout view;
    WebViewWrapper webViewWrapper;
    Context context;

    BroadcastReceiver recv;
    /**
     * Set only in onCompleted; after that, the receiver loads the address directly.
     */
    boolean ready = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("get test addr".equals(action)) {
                    testAddr = (com.briretix.student.lib.service.TestAddr) intent.getSerializableExtra("data");
                    // Example: if the address arrives first, it is stored here and loaded in
                    // onCompleted. If the WebView finishes first, ready is true and the address
                    // loads here.
                    if (ready) {
                        webViewWrapper.loadUrl(testAddr.getObj());
                    }
                } else if ("get test addr fail".equals(action)) {
                    ToastUtil.showShort(mContext, R.string.dialog_content_network_err);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("get test addr");
        filter.addAction("get test addr fail");
        // The receiver is registered before the request is made, so a reply cannot arrive while no
        // receiver exists. It runs on the main thread because no scheduler is given.
        getActivity().registerReceiver(recv, filter, "com.briretix.P_online", null);
        //获取作业测试页面传递信息
        DataService.getService().getTestAddr(appLike.getToken(), appLike.getExternalUserId());
    }

    @Override
    public String getName() {
        return "作业";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (LinearLayout) inflater.inflate(R.layout.fragment_zy, container, false);
        webViewWrapper = new WebViewWrapper();
        webViewWrapper.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }

            @Override
            public void onPageStart() {
                super.onPageStart();
            }

            @Override
            public void onCompleted() {
                ready = true;
                // Attached at full size only after init completes, then configured before any
                // load.
                view.addView(webViewWrapper.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webViewWrapper.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webViewWrapper.setJavaScriptEnabled(true);
                if (testAddr != null) {
                    webViewWrapper.loadUrl(testAddr.getObj());
                }
            }
        });
        webViewWrapper.init(getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        // Registered in onCreate and unregistered here, so a recreated view keeps the receiver.
        if (recv != null)
            getActivity().unregisterReceiver(recv);
        super.onDestroy();
    }
}
