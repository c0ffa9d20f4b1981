/*
 * Shows one teacher's page in a WebViewWrapper, loading the shop URL with the teacherId fragment
 * argument appended, and connects it to native code both ways. Page script calls the
 * @JavascriptInterface methods through two exposed names. Native events reach the page as
 * evaluated window functions from lifecycle callbacks, back presses and a broadcast receiver that
 * lives from onCreateView to onDestroyView. While resumed and shown, the fragment is
 * fragmentContainer.myListener. The page's answer to window.nativeBack() can either go back in the
 * web view's history or finish the host activity.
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
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.util.JumpToMini;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.view.WebViewWrapper;

import net.soulwolf.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TeacherDetailFragment extends SinglePageFragment implements fragmentContainer.BackListener {
    private static final String TAG = "TeacherDetailFragment";
    BroadcastReceiver recv;
    public static final String PRODUCT_ID="product_id";
    public static final String GOTOMARKET="go_to_market";
    public static final String NAVIGATE_USER="navigate_to_user_fragment";
    String userType="";
    /**
     * Second element of the last jumpToMini array, sent with order results in handler message 12.
     * A one-element call leaves the old value in place.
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
        // Bundle.getInt gives 0 when "teacherId" is absent. The URL is SingleUrlGetter's text plus
        // "&teacherId=" and the id, e.g. 58 ends it in &teacherId=58, and a missing argument ends
        // it in &teacherId=0.
        int teacherId =  getArguments().getInt("teacherId");
        logger.debug("获取的老师ID   "+teacherId);
        // userType is fixed to "s" and used both for the start URL and in loadProductDetail.
        userType="s";
        String url = SingleUrlGetter.shopFragmentNew(userType)+"&teacherId="+teacherId;
        logger.debug("老师列表详情  "+url);
        webView = new WebViewWrapper();

        // init only starts the wrapper; onCompleted is what attaches the view to shop_layout,
        // enables JavaScript and loads the URL.
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((RelativeLayout)view.findViewById(R.id.shop_layout)).addView(webView.getWebView(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Remote debugging follows the FLAG_DEBUGGABLE bit of the app's flags.
                webView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(url);
                // Exposes the fragment to page script under two names, window.upimeNative_ and
                // window.p403, for jumpTo, jumpToMini and jumpLink.
                webView.addJavascriptInterface(TeacherDetailFragment.this, "upimeNative_");
                webView.addJavascriptInterface(TeacherDetailFragment.this, "p403");
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();

            }
        });
        webView.init(getActivity());
    }

    @Override
    public void onResume() {
        // The foreground notice is sent before super.onResume, and fragmentContainer.myListener
        // points at this fragment while it is resumed.
        webView.evaluateJavascript("window.applicationEnterForeground();",null);
        fragmentContainer.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // The listener is cleared before pausing, and the background notice is sent after
        // super.onPause.
        fragmentContainer.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();",null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // fragmentContainer.myListener follows visibility: it is null while hidden and this
        // fragment once shown again.
        fragmentContainer.myListener = hidden?null:this;
    }

    public void loadProductDetail(String id) {
        // Replaces the current page with the detail URL for the id.
        String url = SingleUrlGetter.shopFragmentNewDetail(userType,id);
        webView.loadUrl(url);
    }
    public void goToMarketProducts(String productId) {
        // A null or empty id calls the page function with no argument. Otherwise toJsArgument
        // builds the literal, e.g. "7" gives window.goToMarketProducts(7); and "B9" gives
        // window.goToMarketProducts("B9");.
        if (productId != null && productId.length() > 0) {
            webView.evaluateJavascript(String.format("window.goToMarketProducts(%s);", toJsArgument(productId)),null);
        } else {
            webView.evaluateJavascript("window.goToMarketProducts();",null);
        }
    }

    /**
     * A JSON number keeps its numeric form and a JSON string is re-quoted. Other values, and text
     * that fails to parse, are quoted whole as one JSON string literal.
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

    @JavascriptInterface
    public void jumpTo(String data) {
        // Bridge calls arrive off the UI thread, so the broadcast is sent from a runnable on it.
        // The data argument is ignored.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.sendBroadcast(new Intent(NAVIGATE_USER));
            }
        });
    }



    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // The callback gets window.nativeBack()'s result JSON-encoded. "null" goes back one
            // page in the web view, "false" finishes the host activity, and any other value does
            // nothing. The callback runs later, so the return value depends only on inmain.
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e("测试value",value);
                    if(value.equals("null")){
                        webView.goBack();
                    }else if(value.equals("false")){
                        getActivity().finish();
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
        // The ZY update and GOTOMARKET call the page directly and PRODUCT_ID reloads the detail
        // URL. The remaining actions become handler messages by what code.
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
                    // Success and failure share what 4 and the same extra, so the action name
                    // itself is not forwarded.
                    message.obj = intent.getStringExtra("punch_clock_request");
                    handler.sendMessage(message);

                } else if ("share_picture_success".equals(action)) {
                    //分享图片成功
                    Message message = new Message();
                    message.what = 11;
                    handler.sendMessage(message);
                }else if(GOTOMARKET.equals(action)){
                    String data = intent.getStringExtra("data");
                    // Asks the loaded page to navigate right away; nothing is deferred.
                    goToMarketProducts(data);
                }else if(PRODUCT_ID.equals(action)){
                    String str = intent.getStringExtra("data");
                    loadProductDetail(str);
                }else if( "cancle_stu_order_detail".equals(action) || "pay succ detail".equals(action)){
                    String orderInfo = intent.getStringExtra("extraData");
                    // funcName is whatever the last jumpToMini call stored, or null.
                    handler.sendMessage(handler.obtainMessage(12,new String[]{orderInfo,funcName}));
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
        intentFilter.addAction(PRODUCT_ID);
        intentFilter.addAction("pay succ detail");
        intentFilter.addAction("cancle_stu_order_detail");
        // Delivery is limited to senders holding the given permission, and the null scheduler runs
        // onReceive on the main thread.
        mContext.registerReceiver(recv, intentFilter, "com.briretix.P_online",null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the PictureProcess built in onCreateView.
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    public void parseUpimeData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing "code" reads as -1 and shows the network error toast. Malformed JSON is
            // printed without a toast.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                JSONObject obj = jsonObject.getJSONObject("obj");
                Message message = new Message();
                message.what = 10;
                // A "code" of 0 with no "obj" throws a JSONException, which the
                // JSONException handler catches.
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
            // Undoes the registration made in onCreateView.
            mContext.unregisterReceiver(recv);
        }
        super.onDestroyView();
    }

    /**
     * Parses [{"orderSn":"S1"},"onPaid"] into orderSn "S1" and funcName "onPaid". A missing
     * orderSn opens with an empty string, and bad JSON or a wrong element type is caught and
     * logged.
     */
    @JavascriptInterface
    public void jumpToMini(String msg) {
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
     * Opens the "url" of the first object with ACTION_VIEW, and an absent url becomes an empty
     * Uri. Parse errors or a failed start are logged and not rethrown.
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
