/*
 * Shows a market web page inside a fragment and links it with native code. init builds a
 * WebViewWrapper whose completion callback attaches the web view, enables JavaScript, exposes this
 * fragment to the page under two interface names and loads the URL from
 * SingleUrlGetter.shopMarketFragment. A broadcast receiver, registered in onCreateView and
 * unregistered in onDestroyView, turns app broadcasts into JavaScript calls, handler messages or
 * pending ids that onPageFinished forwards to the page after 200 ms. Resume, pause and hide tell
 * the page about foreground changes and set or clear Main.myListener, and funcName carries a value
 * from jumpToMini to the order broadcasts.
 */
package com.briretix.student.lib.fragment.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.util.JumpToMini;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.WebViewWrapper;

import net.soulwolf.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopMarketFragmentS extends WebFragment implements Main.MyListener {
    /**
     * Pending id from a "go_to_market_detail" broadcast; the next onPageFinished passes it to
     * goToTeacherDetail and then clears it.
     */
    private String teacherId;
    /**
     * Pending id from a "go_to_market" broadcast, handled the same way through goToMarketProducts.
     */
    private String productId;
    /**
     * The registered receiver, or null when none is registered; onCreateView and onDestroyView
     * test it so that each registration is paired with one unregistration.
     */
    BroadcastReceiver recv;
    /**
     * Second element of the array last passed to jumpToMini; it is sent with the order number on
     * pay and cancel broadcasts and stays until replaced, so it is null if no call supplied one.
     */
    private String funcName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Computed once here and captured by the callback, so the page loads the URL as it stood
        // when init ran, token and user id included.
        String url = SingleUrlGetter.shopMarketFragment();
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener(){
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((ViewGroup)view).addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setProperty();
                // Remote debugging of the page follows the app's debuggable flag: the bit test is
                // nonzero only for debuggable builds.
                webView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                // The same object is exposed under two names, so the page can reach tokenError and
                // jumpToMini through either; only methods marked as JavaScript interfaces are
                // callable from the page.
                webView.addJavascriptInterface(ShopMarketFragmentS.this, "upimeNative_");
                webView.addJavascriptInterface(ShopMarketFragmentS.this, "p403");
                // Loading comes after the interfaces are added, because WebView injects added
                // objects only on the next page load.
                webView.loadUrl(url);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
                // Both ids are forwarded after 200 ms, teacher first; each is cleared inside its
                // delayed task so that later page loads do not repeat the navigation.
                if (!TextUtils.isEmpty(teacherId)) {
                    // new Handler() binds to the looper of the thread that runs this callback.
                    new Handler().postDelayed(() -> {
                        goToTeacherDetail(teacherId);
                        teacherId = null;
                    }, 200);
                }
                if (!TextUtils.isEmpty(productId)) {
                    new Handler().postDelayed(() -> {
                        goToMarketProducts(productId);
                        productId = null;
                    }, 200);
                }
            }
        });
        webView.init(getActivity());

        // Picture results reach this object through onActivityResult below.
        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(0);
        // Receives the message codes posted by the receiver and by parseUpimeData; what each code
        // does is decided by the inherited handler class.
        handler = new WebFragment.WeakHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is reused when it already exists, so init runs only once per fragment
        // instance. The receiver is registered whenever it is not currently registered.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
        }
        if (recv == null) {
            initReceiver();
        }
        return view;
    }

    @Override
    @android.webkit.JavascriptInterface
    public void tokenError(String reason) {
        // Ignores reason and only broadcasts the "token error no tip" action; the page can call it
        // under either exposed name.
        getActivity().sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, so PictureProcess has to pick out
        // its own requests.
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // The page is told before super.onResume, and this fragment stays Main.myListener for as
        // long as it is resumed.
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        Main.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        Main.myListener = null;
        super.onPause();
        // Unlike onResume, the page is notified after the superclass call.
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing and hiding through fragment transactions does not pause the fragment, so the
        // listener is set or cleared here as well.
        Main.myListener = hidden ? null : this;
    }

    @Override
    public boolean onBackPressed() {
        if(webView != null){
            // The page is always asked to handle back; the return value depends only on the
            // inherited inmain flag, not on the page.
            webView.evaluateJavascript("window.nativeCourseBack();", null);
        }
        return !inmain;
    }

    /**
     * Only senders that hold the "com.briretix.P_online" permission can reach this receiver. Product
     * and teacher ids are stored here and consumed by onPageFinished, not navigated to
     * immediately.
     */
    public void initReceiver() {
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action show news ZY".equals(action)) {
                    webView.evaluateJavascript("window.updateZY();", null);
                } else if ("punch_clock_upime".equals(action)) {
                    String upimeParam = intent.getStringExtra("punch_clock_data");
                    parseUpimeData(upimeParam);
                } else if ("punch_clock_request_success".equals(action) || "punch_clock_request_fail".equals(action)) {
                    // Success and failure share message code 4; obj carries the request string
                    // from the extra, which may be null.
                    Message message = new Message();
                    message.what = 4;
                    message.obj = intent.getStringExtra("punch_clock_request");
                    handler.sendMessage(message);
                } else if ("share_picture_success".equals(action)) {
                    // Code 11 is sent with no payload.
                    Message message = new Message();
                    message.what = 11;
                    handler.sendMessage(message);
                } else if ("go_to_market".equals(action)) {
                    // The id is only stored here; navigation waits for the next onPageFinished.
                    String id = intent.getStringExtra("data");
                    productId = id;
                } else if ("go_to_market_detail".equals(action)) {
                    String id = intent.getStringExtra("data");
                    teacherId = id;
                } else if ("pay succ detail".equals(action) ||
                        "cancle_stu_order_detail".equals(action)) {
                    String orderSn = intent.getStringExtra("extraData");
                    // The array pairs the order number with the funcName saved by the last
                    // jumpToMini call.
                    handler.sendMessage(handler.obtainMessage(18, new String[] {orderSn, funcName}));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action show news ZY");
        filter.addAction("punch_clock_upime");
        filter.addAction("punch_clock_request_success");
        filter.addAction("punch_clock_request_fail");
        filter.addAction("share_picture_success");
        filter.addAction("go_to_market");
        filter.addAction("go_to_market_detail");
        filter.addAction("pay succ detail");
        filter.addAction("cancle_stu_order_detail");
        // Registered on mContext, the same context onDestroyView unregisters from.
        mContext.registerReceiver(recv, filter, "com.briretix.P_online", null);
    }

    public void parseUpimeData(String upimeParam) {
        try {
            JSONObject json = new JSONObject(upimeParam);
            // A missing "code" defaults to -1, so it is treated as an error. A null or malformed
            // string, or code 0 without an "obj" object, ends up in the JSONException branch,
            // and nothing is sent.
            int code = json.optInt("code", -1);
            if (code == 0) {
                JSONObject data = json.getJSONObject("obj");
                Message message = new Message();
                message.what = 10;
                // The payload is passed on as JSON text, not as the object.
                message.obj = data.toString();
                handler.sendMessage(message);
            } else {
                // Any non-zero code, including the -1 default, shows a short network error toast
                // and sends nothing.
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if (recv != null) {
            // This is the counterpart of the registration in initReceiver. Clearing recv lets
            // onCreateView register again when the view is recreated.
            mContext.unregisterReceiver(recv);
            recv = null;
        }
        super.onDestroyView();
    }

    public void goToMarketProducts(String id) {
        // A null or empty id calls the page function with no argument; otherwise toJsArgument
        // turns the id into a JavaScript literal.
        if (id != null && id.length() > 0) {
            webView.evaluateJavascript(String.format("window.goToMarketProducts(%s);", toJsArgument(id)), null);
        } else {
            webView.evaluateJavascript("window.goToMarketProducts();", null);
        }
    }

    public void goToTeacherDetail(String id) {
        if (id != null && id.length() > 0) {
            webView.evaluateJavascript(String.format("window.goToMarketTeacherById(%s);", toJsArgument(id)), null);
        } else {
            webView.evaluateJavascript("window.goToMarketTeacherById();", null);
        }
    }

    private static String toJsArgument(String id) {
        // Whole numbers with an optional minus sign go in as number literals and anything else as
        // a quoted, escaped string: "42" gives window.goToMarketProducts(42); while ab"c gives
        // window.goToMarketProducts("ab\"c");.
        return id.matches("-?\\d+") ? id : JSONObject.quote(id);
    }

    @JavascriptInterface
    public void jumpToMini(String orderSn) {
        try {
            // The argument is JSON array text whose first element is an object holding "orderSn";
            // a missing key gives an empty id.
            JSONArray jsonArray = new JSONArray(orderSn);
            String id = ((JSONObject)jsonArray.get(0)).optString("orderSn", "");
            if (jsonArray.length() > 1) {
                // A second element that is not a string throws ClassCastException, which the catch
                // below logs, and then toMini is not called.
                funcName = (String)jsonArray.get(1);
            }
            JumpToMini.toMini(mContext, id);
        } catch (Exception e) {
            // Any failure, including bad JSON or an empty array, is only logged through the
            // inherited logger.
            logger.error(e.getMessage());
        }
    }
}
