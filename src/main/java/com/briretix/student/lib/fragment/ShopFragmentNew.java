/*
 * Embeds the shop web page in a WebViewWrapper and connects it to native code in both directions.
 * Page script calls into the fragment through the @JavascriptInterface methods, which are exposed
 * under two names. Native events reach the page as evaluated window functions, coming from
 * lifecycle callbacks, back presses and a broadcast receiver. The receiver is registered in
 * onCreateView and unregistered in onDestroyView. Some of its actions call the page at once and
 * some become handler messages. Two of them only store an id in productId or teacherId, which
 * onPageFinished later replays into the page and then clears.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.util.JumpToMini;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.WebViewWrapper;

import net.soulwolf.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ShopFragmentNew extends SinglePageFragment implements Main.MyListener{
    /**
     * Pending product id set by a GOTOMARKET broadcast; onPageFinished passes it to
     * goToMarketProducts and then nulls it, so it is used once.
     */
    private String productId;
    /**
     * Pending id set by a GO_TO_MARKET_DETAIL broadcast; onPageFinished passes it to
     * goToTeacherDetail and then clears it.
     */
    private String teacherId;
    private static final String TAG = "ShopFragmentNew";
    RelativeLayout view;
    BroadcastReceiver recv;
    public static final String PRODUCT_ID="product_id";
    public static final String GOTOMARKET="go_to_market";
    public static final String GO_TO_MARKET_DETAIL="go_to_market_detail";
    public static final String NAVIGATE_USER="navigate_to_user_fragment";
    /**
     * Set by initWebView to "t" or "s" from appLike.isTeacher(). It feeds SingleUrlGetter for both
     * the start URL and the detail URL, so loadProductDetail relies on initWebView having run.
     */
    String userType="";
    /**
     * Second element of the last jumpToMini array, sent with order results in handler message 12.
     * A later call with only one element leaves the old value in place.
     */
    private String funcName;
    /**
     * mContext and handler are assigned before initReceiver because the receiver's callbacks use
     * both.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.shop_fragment_new_layout,container,false);
        this.mContext = getActivity();
        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        this.handler = new WeakHandler(this);
        getKeyBoardHeight();
        initReceiver();
        requestPermissions();
        initWebView(v);
        return v;
    }

    /**
     * 声明webview
     */

    public void initWebView(View view) {
        // The web view is set up in two stages: init starts the wrapper, and only onCompleted
        // attaches the view to shop_layout, configures it and loads the URL.
        if(appLike.isTeacher()){
            userType = "t";
        }else{
            userType="s";
        }
        String url = SingleUrlGetter.shopFragmentNew(userType);
        Log.d("zh", "商城: "+url);
        webView = new WebViewWrapper();

        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((RelativeLayout)view.findViewById(R.id.shop_layout)).addView(webView.getWebView(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Remote debugging is turned on only when the FLAG_DEBUGGABLE bit is set in the
                // app's flags, which is the case for a debuggable build.
                webView.setWebContentsDebuggingEnabled((view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(url);
                // The same fragment is exposed under two JavaScript names, so page script can
                // reach jumpTo, jumpToMini and jumpLink through either window.upimeNative_ or
                // window.p403.
                webView.addJavascriptInterface(ShopFragmentNew.this, "upimeNative_");
                webView.addJavascriptInterface(ShopFragmentNew.this, "p403");

            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
                // Each pending id is replayed 200 ms after the page finishes and nulled inside the
                // delayed task, so a later page finish does not repeat the navigation. A null or
                // empty id is skipped.
                if(!TextUtils.isEmpty(teacherId)){
                    new Handler().postDelayed(() -> {
                        goToTeacherDetail(teacherId);
                        teacherId=null;
                    },200);
                }
                if(!TextUtils.isEmpty(productId)){
                    new Handler().postDelayed(() -> {
                        goToMarketProducts(productId);
                        productId=null;
                    },200);
                }
            }

        });
        webView.init(getActivity());
    }

    @Override
    public void onResume() {
        // The page is told it is in the foreground before super.onResume. Main.myListener then
        // points at this fragment for as long as it stays resumed.
        webView.evaluateJavascript("window.applicationEnterForeground();",null);
        Main.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // The listener is cleared before pausing, and the page hears about going to the background
        // only after super.onPause has run.
        Main.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();",null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps Main.myListener on this fragment only while it is shown: hiding sets it to null
        // and showing sets it back.
        Main.myListener = hidden?null:this;
    }


    /**
     * 跳转到课程详情
     *
     * @param productId
     */
    public void loadProductDetail(String productId) {
        // Replaces the current page with a detail URL built from userType and the id.
        // goToMarketProducts, by contrast, asks the page that is already loaded to navigate.
        String url = SingleUrlGetter.shopFragmentNewDetail(userType,productId);
        webView.loadUrl(url);
    }

    /**
     * 跳转到课程列表
     *
     * @param productId 参数--去物品详情需传
     */
    public void goToMarketProducts(String productId) {
        // A null or empty id calls the page function with no argument. Otherwise toJsArgument
        // builds the literal, e.g. "1024" gives window.goToMarketProducts(1024); and "A-7" gives
        // window.goToMarketProducts("A-7");.
        if (productId != null && productId.length() > 0) {
            webView.evaluateJavascript(String.format("window.goToMarketProducts(%s);", toJsArgument(productId)),null);
        } else {
            webView.evaluateJavascript("window.goToMarketProducts();",null);
        }
    }

    /**
     * 跳转到老师详情
     *
     * @param teacherId 老师ID
     */
    public void goToTeacherDetail(String teacherId) {
        // Uses the same argument rule as goToMarketProducts, calling window.goToMarketTeacherById
        // either with the literal from toJsArgument or with no argument.
        if (teacherId != null && teacherId.length() > 0) {
            webView.evaluateJavascript(String.format("window.goToMarketTeacherById(%s);", toJsArgument(teacherId)),null);
        } else {
            webView.evaluateJavascript("window.goToMarketTeacherById();",null);
        }
    }

    /**
     * Builds a JavaScript literal from text. A JSON number keeps its numeric form and a JSON
     * string is re-quoted with escapes. Anything else, such as true, an object or text that fails
     * to parse, is quoted whole as one JSON string, which is also a valid JavaScript literal.
     */
    private static String toJsArgument(String value) {
        try {
            Object parsed = new JSONTokener(value).nextValue();
            if (parsed instanceof Number) {
                return JSONObject.numberToString((Number) parsed);
            }
            if (parsed instanceof String) {
                return JSONObject.quote((String) parsed);
            }
        } catch (JSONException e) {
            // not a JSON value, passed on as a string
        }
        return JSONObject.quote(value);
    }
    /**
     * JavaScript bridge calls arrive off the UI thread, so the broadcast is sent from a runnable
     * posted to it. The data argument is never read.
     */
    @JavascriptInterface
    public void jumpTo(String data) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.sendBroadcast(new Intent(NAVIGATE_USER));
            }
        });
    }



    @Override
    public boolean onBackPressed() {
        // The page chooses the back action: window.nativeBack()'s result comes back JSON-encoded,
        // and "null" (a null or undefined result) makes the web view go back one page. The
        // callback runs later, so the value returned here depends only on inmain.
        if (webView != null) {
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if(value.equals("null")){
                        webView.goBack();
                    }
                }
            });
        }
        return inmain?false:true;
    }

    /**
     * 广播接收
     */
    public void initReceiver() {
        // Actions are routed three ways. Some call the page directly, some become handler messages
        // by what code, and GOTOMARKET and GO_TO_MARKET_DETAIL only store an id for onPageFinished
        // to replay.
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action show news ZY".equals(action)) {
                    webView.evaluateJavascript("window.updateZY();",null);

                } else if ("punch_clock_upime".equals(action)) {
                    String data = intent.getStringExtra("punch_clock_data");
                    parseUpimeData(data);
                } else if ("punch_clock_request_success".equals(action) || "punch_clock_request_fail".equals(action)) {
                    //给H5传打卡结果
                    Message message = new Message();
                    message.what = 4;
                    // The success and failure actions both send what 4 with the same extra, so the
                    // action name itself is not passed on.
                    message.obj = intent.getStringExtra("punch_clock_request");
                    handler.sendMessage(message);

                } else if ("share_picture_success".equals(action)) {
                    //分享图片成功
                    Message message = new Message();
                    message.what = 11;
                    handler.sendMessage(message);
                }else if(GOTOMARKET.equals(action)){
                    // The id is only stored here; nothing navigates until onPageFinished next
                    // runs.
                    productId = intent.getStringExtra("data");
                }else if(GO_TO_MARKET_DETAIL.equals(action)){
                    teacherId = intent.getStringExtra("data");

                }else if(PRODUCT_ID.equals(action)){
                    String str = intent.getStringExtra("data");
                    // Loads the detail URL at once, replacing the current page.
                    loadProductDetail(str);
                } else if ("cancle_stu_order_detail".equals(action) || "pay succ detail".equals(action)) {
                    String orderInfo = intent.getStringExtra("extraData");
                    // funcName is the value saved by the last jumpToMini call, or null if none has
                    // set it.
                    handler.sendMessage(handler.obtainMessage(12, new String[]{orderInfo, funcName}));
                } else if ("go_to_landspace".equals(action)) {
                    handler.sendEmptyMessage(273);
                } else if ("go_to_normal".equals(action)) {
                    handler.sendEmptyMessage(274);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action show news ZY");
        intentFilter.addAction("punch_clock_upime");
        intentFilter.addAction("punch_clock_request_success");
        intentFilter.addAction("punch_clock_request_fail");
        intentFilter.addAction("share_picture_success");
        intentFilter.addAction(GOTOMARKET);
        intentFilter.addAction(GO_TO_MARKET_DETAIL);
        intentFilter.addAction(PRODUCT_ID);
        intentFilter.addAction("pay succ detail");
        intentFilter.addAction("cancle_stu_order_detail");
        intentFilter.addAction("go_to_landspace");
        intentFilter.addAction("go_to_normal");
        // Because a permission string is given, only broadcasters holding that permission are
        // delivered here. The null scheduler means onReceive runs on the main thread.
        mContext.registerReceiver(recv, intentFilter, "com.briretix.P_online",null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the PictureProcess that onCreateView created with this
        // fragment.
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    public void parseUpimeData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing "code" reads as -1 and falls through to the network error toast. Malformed
            // JSON is only printed, with no toast.
            int code = jsonObject.optInt("code", -1);
            JSONObject obj = jsonObject.optJSONObject("obj");
            if (code == 0 && obj != null) {
                Message message = new Message();
                message.what = 10;
                // A "code" of 0 with no "obj" is treated like a failed result.
                message.obj = obj.toString();
                handler.sendMessage(message);
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁的时候
     */
    @Override
    public void onDestroyView() {
        if (recv != null) {
            // Pairs with the registration made in initReceiver during onCreateView, so each
            // created view registers and unregisters the receiver once.
            mContext.unregisterReceiver(recv);
        }
        super.onDestroyView();
    }

    /**
     * Expects a JSON array whose first element is an object with "orderSn" and whose optional
     * second element is a string. For example, [{"orderSn":"S1"},"onPaid"] opens S1 and stores
     * "onPaid" in funcName. A parse error or a wrong element type is caught and logged.
     */
    @JavascriptInterface
    public void jumpToMini(String msg) {
        Log.d(TAG, "jumpToMini " + msg);
        try {
            JSONArray str = new JSONArray(msg);
            String orderSn = ((JSONObject) str.get(0)).optString("orderSn", "");
            if (str.length() > 1) {
                funcName = (String) str.get(1);
            }
           JumpToMini.toMini(mContext,orderSn);
        } catch (Exception e) {
            logger.error(e.getMessage());
        }

    }


    /**
     * Opens the "url" of the array's first object with an ACTION_VIEW intent, and a missing url
     * becomes an empty Uri. Parse failures, and a start that finds no matching activity, are
     * caught and logged.
     */
    @JavascriptInterface
    public void jumpLink(String jumpLink) {
        try {
            logger.debug("jumpLink--" + jumpLink);
            JSONArray array = new JSONArray(jumpLink);
            JSONObject jsonObject = array.getJSONObject(0);
            String path = jsonObject.optString("url", "");
            Intent intent = new Intent();
            intent.setData(Uri.parse(path));//Url 就是你要打开的网址
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent); //启动浏览器
        } catch (Exception e) {
            logger.debug(e.toString());
        }
    }

}
