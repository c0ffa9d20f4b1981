/*
 * Runs the Upime Flutter engine on top of FlutterModule. init puts a handler on upimeChannel
 * before it starts the Dart entrypoint. Calls coming from Dart are answered here ("ready",
 * "getMeetingQuery") or passed on to onFlutterMethodCall. startUpime and clearUpime send commands
 * the other way over the same channel; while flutterReady is false, startUpime keeps its
 * parameters in setupParams instead of sending them.
 */
package cn.briretix.bridge

import android.content.Context

import cn.briretix.Globals
import cn.briretix.server.req.dealtool.ExitRequest

import com.orhanobut.logger.AndroidLogAdapter

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File

import com.orhanobut.logger.Logger

class UpimeSDKModule  : FlutterModule() {

    var info: InfoCallback? = null

    override fun init(context: Context, preWarmMode: Boolean) {
        // Once initialized is set, a second init call returns here, so the handler is not
        // registered again and the entrypoint is not started a second time.
        if (this.initialized) return

        super.init(context, preWarmMode)

        upimeChannel?.setMethodCallHandler(object : MethodChannel.MethodCallHandler {

            override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                logger.debug("init: ${call.method}")
                if (call.method == "ready") {
                    onReady()
                    upimeChannelReady = true
                    setSizeInternal()
                    result.success(null)
                } else if (call.method == "getMeetingQuery") {
                    // The query from info is used first; Globals.query is the fallback when info
                    // is null or returns null.
                    val query = info?.getMeetingQuery() ?: Globals.query
                    result.success(query)
                } else {
                    onFlutterMethodCall(call, result)
                }
            }
        })

        // The handler is registered before the entrypoint runs, so a "ready" call that Dart makes
        // as soon as it starts already finds a handler.
        getDartExecutor()?.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        logger.debug("Upime module engine initialized")
    }

    override fun initLogger(logDir: File?) {
        super.initLogger(logDir)
        Logger.addLogAdapter(AndroidLogAdapter())
    }

    override fun startUpime(params: MutableMap<String, Any>) {
        super.startUpime(params)
        if (flutterReady) {
            // The caller's map is changed in place: logDir's absolute path is added to it before
            // it is sent as "recorder".
            logDir?.let { params["logDir"] = it.absolutePath }
            upimeChannel?.invokeMethod("recorder", params)
        } else {
            setupParams = params
        }
    }

    override fun clearUpime(result: MethodChannel.Result?) {
        val exitParams = ExitRequest()
        // The exit request, with save set, goes out before "clear". Because result is passed to
        // invokeMethod, the Dart side's reply reaches the caller.
        exitParams.save = true
        sendRequest(exitParams, null)
        upimeChannel?.invokeMethod("clear", HashMap<String, Any>(), result)
        super.clearUpime(result)
    }
}
