/*
 * Hosts a web-based exam page inside a fragment and connects it to native events. onCreateView
 * prepares picture processing, a handler, keyboard measuring, a broadcast receiver and
 * permissions, then builds a WebViewWrapper. The wrapper's onCompleted callback attaches the web
 * view to the layout, loads the URL from the arguments and exposes this fragment to JavaScript.
 * Broadcasts arriving while the view exists are either posted to the handler as numbered messages
 * or evaluated directly as JavaScript on the page. Lifecycle callbacks tell the page about
 * foreground and background changes, and register the fragment as StudyCenterActivity's static
 * listener only while it is resumed or shown.
 */
package com.briretix.student.lib.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.RelativeLayout

import com.briretix.student.lib.AppLike
import com.briretix.student.lib.R
import com.briretix.student.lib.activity.StudyCenterActivity
import com.briretix.student.lib.service.DataService
import com.briretix.student.lib.util.ToastUtil
import com.briretix.student.lib.view.WebViewWrapper

import java.io.File

import net.soulwolf.image.picturelib.PictureProcess

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ExamFragment : SinglePageFragment(), StudyCenterActivity.MyListener {
    var recv: BroadcastReceiver? = null
    var layoutView: RelativeLayout? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
                R.layout.less_fragment_new_layout,
                container,
        false
        )
        // mContext is set before initReceiver and initWebView because both read it, for
        // registering the receiver and for checking the debuggable flag.
        mContext = activity

        // 初始化 PicturePicker (Fragment其实是 activity的一部分，统一进行)
        mPictureProcess = PictureProcess(this)
        // Results from the picker come back through onActivityResult, which forwards them to this
        // processor.
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // The handler is created before initReceiver so broadcasts can post to it; the receiver
        // uses codes 4, 5, 7, 10 and 11.
        handler = WeakHandler(this)

        getKeyBoardHeight()
        initReceiver()

        requestPermissions()

        initWebView(view)

        return view
    }

    fun initWebView(view: View) {
        // A missing argument bundle or key yields an empty URL, which is still passed to loadUrl.
        val url = arguments?.getString("extra_exam_path", "") ?: ""

        webView = WebViewWrapper().apply {
            setListener(object : WebViewWrapper.Listener() {
                override fun onCompleted() {
                    super.onCompleted()

                    (view.findViewById<RelativeLayout>(R.id.less_layout_new))!!.addView(this@ExamFragment.webView.webView, -1, -1)

                    // Remote debugging of web contents is enabled only when the app is built with
                    // the debuggable flag.
                    this@ExamFragment.webView.setWebContentsDebuggingEnabled((mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    this@ExamFragment.webView.setJavaScriptEnabled(true)
                    this@ExamFragment.webView.setProperty()
                    this@ExamFragment.webView.loadUrl(url)
                    Log.e("加载测验路径", url)

                    // The same fragment is registered under two JavaScript names, so its
                    // @JavascriptInterface methods, such as navigationBack, are reachable through
                    // either.
                    this@ExamFragment.webView.addJavascriptInterface(this@ExamFragment, "upimeNative_")
                    this@ExamFragment.webView.addJavascriptInterface(this@ExamFragment, "p403")
                }

                override fun onPageFinished() {
                    super.onPageFinished()
                }
            })
            // init runs after the listener is set, so onCompleted has a listener to reach.
            init(activity)
        }
    }

    override fun onResume() {
        // The page is told it is in the foreground, and the fragment receives StudyCenterActivity
        // callbacks only while resumed.
        webView!!.evaluateJavascript("window.applicationEnterForeground();", null)
        StudyCenterActivity.myListener = this
        super.onResume()
    }

    override fun onPause() {
        // The static listener is cleared on pause so the activity stops calling into a fragment
        // that is not in front.
        StudyCenterActivity.myListener = null
        super.onPause()
        webView!!.evaluateJavascript("window.applicationEnterBackground();", null)
    }

    /**
     * Show and hide transitions do not call onResume or onPause, so listener registration is
     * repeated here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            StudyCenterActivity.myListener = null
        } else {
            StudyCenterActivity.myListener = this
        }
    }

    /**
     * When inmain is true, the web view is destroyed and false is returned. Otherwise true is
     * returned and the page is left alone.
     */
    override fun onBackPressed(): Boolean {
        if (webView != null && inmain) {
            // The page is destroyed only when back leaves the screen.
            webView!!.destroy()
        }

        return !inmain
    }

    fun initReceiver() {
        recv = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                // Actions are matched as exact strings, and TextUtils.equals also accepts a null
                // action.
                if (TextUtils.equals(action, "action show news ZY")) {        // 作业有未读 老师批阅作业消息
                    webView!!.evaluateJavascript("window.updateZY();", null)
                } else if (TextUtils.equals(action, "zy_submit_succ") || TextUtils.equals(action, "zy_submit_fail")) {    //  提交作业
                    // Success and failure both post what=4 with the same "finish_editor" extra, so
                    // the message code does not tell them apart.
                    val msg = Message()
                    msg.what = 4
                    msg.obj = intent.getStringExtra("finish_editor")
                    handler!!.sendMessage(msg)
                } else if (TextUtils.equals(action, "publish_answer_succ")) {    //  提交作业后的 回调
                    val msg = Message()
                    msg.what = 7
                    msg.obj = intent.getStringExtra("answer")
                    handler!!.sendMessage(msg)
                } else if (TextUtils.equals(action, "pizhu_succ")) {
                    val data = intent.getStringExtra("data")
                    val msg = Message()
                    msg.what = 5
                    msg.obj = data
                    handler!!.sendMessage(msg)
                } else if (TextUtils.equals(action, "close_check_homework")) { // 关闭批阅作业
                    closeCheck()
                } else if (TextUtils.equals(action, "assign_newzy_upime")) {//新作业的提交后 处理
                    var zyUpime = intent.getStringExtra("zyUpime")
                    parseUpimeData(zyUpime)
                } else if (TextUtils.equals(action, "share_picture_success")) {//  分享图片  success
                    val msg = Message()
                    msg.what = 11
                    handler!!.sendMessage(msg)
                } else if (TextUtils.equals(action, "get_token_success")) {    //  获取token  success
                    // Token, sign and state are stored globally on AppLike before the pending
                    // upload starts.
                    AppLike.writetoken = intent.getStringExtra("token")
                    AppLike.sign = intent.getStringExtra("sign")
                    AppLike.polyvState = intent.getStringExtra("state")
                    //  去上传--》
                    try {
                        // uploadVideoParams is read as a JSON array of file path and callback id,
                        // and an empty string means no upload is pending. For example,
                        // ["/sdcard/a.mp4","cb1"] uploads that file and stores "cb1" for the
                        // completion callback. Any parse or upload exception is only logged.
                        if (TextUtils.equals("", uploadVideoParams)) return
                        val array = JSONArray(uploadVideoParams)
                        val path = array.optString(0)
                        uploadVideo_cb = array.optString(1)
                        val file = File(path)
                        val obj = JSONObject()
                        obj.put("title", "")
                        obj.put("tag", "")
                        obj.put("desc", "")
                        // The upload metadata is sent with title, tag and desc all empty.
                        DataService.getService().sendVideoToPolyv(appLike!!.token, AppLike.writetoken, obj.toString(), file, AppLike.sign)
                    } catch (e: Exception) {
                        Log.e("xxxxx", e.toString())
                    }

                } else if (TextUtils.equals(action, "send_video_success")) {    //  上传视频 success
                    val isSuccess = intent.getStringExtra("sendSuccess")
                    Log.e("xxxxxxx", "$uploadVideo_cb---$isSuccess")
                    // The callback id is quoted as a JS string but isSuccess is inserted raw. With
                    // "cb1" and "true", the page runs window.__record_callback("cb1",true).
                    webView!!.evaluateJavascript("javascript:window.__record_callback(\"$uploadVideo_cb\",$isSuccess);", null)
                } else if (TextUtils.equals(action, "get_ali_success")) {    //  获取阿里token  success
                    val uploadAddress = intent.getStringExtra("uploadAddress")
                    val uploadAuth = intent.getStringExtra("uploadAuth")
                    val videoId = intent.getStringExtra("videoId")
                    aliUpload(uploadAddress, uploadAuth, videoId)
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("action show news ZY")
        intentFilter.addAction("zy_submit_succ")
        intentFilter.addAction("zy_submit_fail")
        intentFilter.addAction("publish_answer_succ")
        intentFilter.addAction("close_check_homework")
        intentFilter.addAction("pizhu_succ")
        intentFilter.addAction("assign_newzy_upime")
        intentFilter.addAction("share_picture_success")
        intentFilter.addAction("checked_collection")
        intentFilter.addAction("get_token_success")
        intentFilter.addAction("send_video_success")
        intentFilter.addAction("get_ali_success")
        // Only senders holding the permission from getPermissionToken can deliver these
        // broadcasts. A null scheduler runs onReceive on the main thread.
        mContext.registerReceiver(recv, intentFilter, AppLike.getAppLike().getPermissionToken(), null)
    }

    fun closeCheck() {
        // Tells the page, through the stored pigaiCb callback id, that checking was closed,
        // passing the string "back".
        webView!!.evaluateJavascript("javascript:window.__record_callback(\"$pigaiCb\",\"back\");", null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPictureProcess.onProcessResult(requestCode, resultCode, data)
    }


    /**
     * A handler message with what=10 is posted only when code is 0 and "obj" is an object. For
     * example, {"code":0,"obj":{"a":1}} posts {"a":1} as a string. Any other code or a missing obj
     * shows a network-error toast, and malformed JSON is only printed.
     */
    fun parseUpimeData(data: String?) {
        try {
            val jsonObject = JSONObject(data)
            val code = jsonObject.optInt("code", -1)
            val jobj = jsonObject.optJSONObject("obj")
            if (code == 0 && jobj != null) {

                val msg = Message()
                msg.what = 10
                msg.obj = jobj.toString()
                handler!!.sendMessage(msg)
            } else {
                ToastUtil.showNetErrorShort(mContext)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        if (recv != null) {
            // Unregistering here matches the registration in onCreateView, so each view creation
            // registers a fresh receiver.
            mContext.unregisterReceiver(recv)
        }
        super.onDestroyView()
    }

    /*------------------------------   可提供给JS的方法   ------------------------------*/

    @JavascriptInterface
    override fun navigationBack(params: String?) {
        // JavaScript interface methods are called on a background thread, so destroying the web
        // view and finishing the activity are posted to the UI thread.
        activity!!.runOnUiThread {
            if (webView != null) {
                webView!!.destroy()
            }
            activity!!.finish()
        }
    }


}
