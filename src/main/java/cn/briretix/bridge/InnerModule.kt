/*
 * Adds a second channel, "briretix_inner_module", on the shared engine. Its "ready" call marks
 * Flutter ready, while the upime channel's "ready" replays the size and passes other calls to
 * onFlutterMethodCall. Both handlers are installed before the default Dart entrypoint runs, so
 * early calls from Dart are caught.
 */
package cn.briretix.bridge

import android.content.Context
import android.net.Uri

import cn.briretix.Globals
import cn.briretix.server.req.dealtool.ExitRequest

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

import java.io.File

class InnerModule : FlutterModule() {

    /**
     * Assigned only in init; startUpime, clearUpime or funProxy before init throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var innerChannel: MethodChannel

    companion object {
        const val GETSIGN = 1

        /**
         * Null when the probe picked a different module type.
         */
        fun getInstance() = MODULE as? InnerModule
    }

    /**
     * The guard is repeated before super so that a second call does not replace the channel or
     * re-register handlers.
     */
    override fun init(context: Context, preWarmMode: Boolean) {
        if (initialized) return
        super.init(context, preWarmMode)
        val dartExecutor = getDartExecutor()
        innerChannel = MethodChannel(dartExecutor, "briretix_inner_module")
        innerChannel.setMethodCallHandler { methodCall, result ->
            if (methodCall.method == "ready") {
                onReady()
                result.success(null)
            }
        }
        upimeChannel?.setMethodCallHandler { call, result ->
            if (call.method == "ready") {
                upimeChannelReady = true
                setSizeInternal()
                result.success(null)
            } else {
                onFlutterMethodCall(call, result)
            }
        }
        dartExecutor?.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        logger.debug("Inner module engine initialized")
    }

    override fun getSDKLogDir(): File? {
        return context.getExternalFilesDir("logs")
    }

    /**
     * "env" is only the host component of Globals.host, without scheme, port or path; when not
     * ready, only the latest params are kept for onReady.
     */
    override fun startUpime(params: MutableMap<String, Any>) {
        super.startUpime(params)
        if (flutterReady) {
            Globals.token?.let { params["access_token"] = it }
            Uri.parse(Globals.host).host?.let { params["env"] = it }
            logDir?.let { params["logDir"] = it.absolutePath }
            innerChannel.invokeMethod("recorder", params)
        } else {
            setupParams = params
        }
    }

    /**
     * The exit request with save set is sent without waiting for its answer; result is attached
     * only to the "clear" call.
     */
    override fun clearUpime(result: MethodChannel.Result?) {
        // close room by request
        val exitRequest = ExitRequest()
        exitRequest.save = true
        sendRequest(exitRequest, null)
        innerChannel.invokeMethod("clear", hashMapOf<String, Any>(), result)
        super.clearUpime(result)
    }

    fun funProxy(map: MutableMap<String, Any>, result: MethodChannel.Result?) {
        innerChannel.invokeMethod("funcProxy", map, result)
    }
}
