/*
 * Bridges the native app to one shared Flutter engine kept in FlutterEngineCache under
 * ENGINE_NAME. A single MODULE instance is picked by which BuildConfig class exists, and init
 * builds the engine, the ServiceManager and the "upimeMethod" channel. Subclasses install the
 * channel handlers, and the Dart side's "ready" calls flip flutterReady or upimeChannelReady.
 * Until then, outgoing calls are dropped or deferred: setupParams waits for onReady, and the last
 * size waits for setSizeInternal. release tears everything down unless cache mode keeps the
 * engine, and resetEngine forces a full release followed by init.
 */
package cn.briretix.bridge

import android.content.Context

import cn.briretix.Globals
import cn.briretix.bridge.msg.Message
import cn.briretix.bridge.msg.MessageCenter
import cn.briretix.bridge.msg.MessageResult
import cn.briretix.server.ServiceCallback
import cn.briretix.server.ServiceManager
import cn.briretix.server.req.Request
import cn.briretix.upime.SDKDiskLogAdapter
import cn.briretix.upime.SignCallback

import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File

import org.apache.log4j.Logger

/**
 * 上课器sdk插件通讯逻辑
 */
abstract class FlutterModule {
    companion object {
        const val ENGINE_NAME = "recorder_engine"
        /**
         * Resolved once, when the companion is first touched; if no BuildConfig probe matches, the
         * IllegalStateException aborts that initialization and the class becomes unusable.
         */
        val MODULE = findModule()

        /**
         * The probes run in order and the first match wins: both the yxtinflutter and inner_module
         * builds yield InnerModule, and only upime_sdk_module yields UpimeSDKModule.
         */
        private fun findModule(): FlutterModule {
            try {
                Class.forName("cn.briretix.yxtinflutter.BuildConfig")
                return InnerModule()
            } catch (e: ClassNotFoundException) {
                try {
                    Class.forName("cn.briretix.upime_sdk_module.BuildConfig")
                    return UpimeSDKModule()
                } catch (e1: ClassNotFoundException) {
                    try {
                        Class.forName("cn.briretix.inner_module.BuildConfig")
                        return InnerModule()
                    } catch (e2: ClassNotFoundException) {
                        throw IllegalStateException("No flutter module found")
                    }
                }
            }
        }
    }

    protected val logger: Logger = Logger.getLogger(this::class.java)
    protected var initialized = false
    protected var flutterReady = false
    protected var logDir: File? = null
    /**
     * Keeps the last requested size so it can be replayed once the Dart side reports the upime
     * channel ready.
     */
    private var flutterSize: MutableMap<String, Any>? = null
    protected var upimeChannelReady = false
    protected var upimeChannel: MethodChannel? = null

    /**
     * Launch parameters parked by a subclass while Flutter is not ready; onReady replays them once
     * and then clears them.
     */
    protected var setupParams: MutableMap<String, Any>? = null

    protected lateinit var context: Context

    /**
     * When true, a non-forced release keeps the engine, channel and initialized state, so the next
     * init returns at once and reuses them.
     */
    private var cacheMode = false

    private var serviceManager: ServiceManager? = null

    /**
     * Pending timed requests; only the set is cleared on release, the entries themselves are not
     * notified.
     */
    private val timeoutRequestResultSet = HashSet<TimeoutRequestResult>()

    /**
     * Idempotent through initialized; an engine is only created when the cache lacks one, so an
     * engine kept by cache mode is reused.
     */
    open fun init(context: Context, cacheEngine: Boolean = false) {
        if (initialized) return
        this.context = context.applicationContext
        initLogger(getSDKLogDir())

        this.cacheMode = cacheEngine
        // init flutter engine
        if (!FlutterEngineCache.getInstance().contains(ENGINE_NAME)) {
            FlutterEngineCache.getInstance().put(ENGINE_NAME, FlutterEngine(context))
        }
        serviceManager = ServiceManager()
        upimeChannel = MethodChannel(getDartExecutor(), "upimeMethod")
        initialized = true
        logger.debug("Initialized with cache mode? $cacheMode")
    }

    /**
     * Stores the size as {"l","t","w","h"}; for example setSize(0.0, 0.0, 800.0, 600.0) sends
     * {l=0.0, t=0.0, w=800.0, h=600.0}, but only immediately if the channel is already ready.
     */
    fun setSize(left: Double, top: Double, width: Double, height: Double) {
        logger.debug("setSize: $left, $top, $width, $height")
        flutterSize = mutableMapOf(
                "l" to left,
                "t" to top,
                "w" to width,
                "h" to height)
        setSizeInternal()
    }

    /**
     * Called again from the channel's "ready" handler, so a size set before Flutter started is
     * still delivered.
     */
    internal fun setSizeInternal() {
        if (upimeChannelReady) {
            flutterSize?.let { upimeChannel?.invokeMethod("setSize", it) }
        }
    }

    /**
     * getExternalFilesDir can return null when external storage is unavailable, and initLogger
     * then skips disk logging.
     */
    open fun getSDKLogDir(): File? {
        return context.getExternalFilesDir("upimelogs")
    }

    /**
     * Adds a disk adapter to the orhanobut logger, separate from the log4j logger field; logDir
     * stays null when no directory is given.
     */
    open fun initLogger(logDir: File?) {
        logDir?.let {
            if(!it.exists()) {
                it.mkdirs()
            }
            this.logDir = it
            com.orhanobut.logger.Logger.addLogAdapter(SDKDiskLogAdapter(it.absolutePath))
        }
    }

    /**
     * The base version only logs and writes the watermark into the caller's map; subclasses must
     * send or defer it.
     */
    open fun startUpime(params: MutableMap<String, Any>) {
        logger.debug("startUpime: $params")
        Globals.parameter?.waterMark?.let { params["waterMark"] = it }
    }

    /**
     * Calls made before onReady are dropped, not queued.
     */
    open fun startLessonPlayer(params: MutableMap<String, Any>) {
        if (flutterReady) {
            Globals.parameter?.waterMark?.let { params["waterMark"] = it }
            upimeChannel?.invokeMethod("player", params)
        }
    }

    /**
     * If Flutter is not ready, nothing is sent and result is never invoked.
     */
    open fun uploadLesson(params: MutableMap<String, Any>, result: MethodChannel.Result) {
        if (flutterReady) {
            upimeChannel?.invokeMethod("save", params, result)
        }
    }

    open fun clearUpime(result: MethodChannel.Result?) {
        logger.debug("clearUpime. Released ServiceManager")
    }

    /**
     * Forcing release clears initialized even in cache mode, so the following init really rebuilds
     * the engine; the already set context is reused.
     */
    open fun resetEngine() {
        // release flutter engine
        release(force = true)
        // reinit flutter engine
        init(context, cacheMode)
        logger.warn("Flutter engine was reset")
    }

    /**
     * flutterReady must be set before startUpime runs so the replay is sent instead of being
     * deferred again.
     */
    open fun onReady() {
        flutterReady = true
        setupParams?.let {
            startUpime(it)
            setupParams = null
        }
    }

    /**
     * The fragment attaches the cached engine and does not destroy it, so the engine's lifetime
     * stays under release().
     */
    open fun buildUI(): BriretixFragment {
        return BriretixFragment.withCachedEngine(ENGINE_NAME)
                .renderMode(RenderMode.texture)
                .destroyEngineWithFragment(false)
                .build()
    }

    /**
     * Has no effect before init or after a full release, because serviceManager is null then.
     */
    open fun addCommandHandler(cb: ServiceCallback) {
        serviceManager?.addCallback(cb)
    }

    open fun removeCommandHandler(cb: ServiceCallback) {
        serviceManager?.removeCallback(cb)
    }

    open fun getDartExecutor(): DartExecutor? {
        val flutterEngine = FlutterEngineCache.getInstance().get(ENGINE_NAME)
        return flutterEngine?.dartExecutor
    }

    /**
     * A "getSignQuery" call is answered by the resource provider's callback, or with null when no
     * provider is set; every other method is answered either here with 1 for bug reports or by
     * MessageCenter.
     */
    open fun onFlutterMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        logger.debug("PCMD NATIVE REV <-: Method:$method. Args:${call.arguments}")
        if(call.method == "getSignQuery") {
            Globals.resourceProvider?.signQuery(call.arguments as Map<String, Any>, object : SignCallback {
                override fun onSignCompleted(sign: String?) {
                    logger.debug("getSignQuery callback $sign")
                    result.success(sign)
                }
            }) ?: result.success(null)
        } else {
            var message: List<Message>? = null
            // Only map arguments holding a "message" list are passed to the service manager; the
            // method still goes on to the bug report or message center branch either way.
            if (call.arguments is Map<*, *>) {
                val value = (call.arguments as Map<*, *>)["message"] as List<Message>?
                message = value
                message?.let { serviceManager?.handle(method, it) }
            }
            if (SEND_BUG_REPORT == method) {
                // send bug report
                serviceManager?.onSendBugReport(call.arguments.toString())
                result.success(1)
            } else {
                // let the message center handle other methods
                MessageCenter.process(method, call.arguments, result)
            }
        }
    }

    /**
     * Pending timeouts, the stored size and upime readiness are always reset; the engine, channel,
     * flutterReady, ServiceManager and initialized are reset only when forced or not in cache
     * mode.
     */
    fun release(force: Boolean = false) {
        timeoutRequestResultSet.clear()
        flutterSize = null
        upimeChannelReady = false
        // only released when forced or not in cache mode
        if (force || !cacheMode) {
            val eng = FlutterEngineCache.getInstance().get(ENGINE_NAME)
            eng?.run {
                destroy()
            }
            FlutterEngineCache.getInstance().remove(ENGINE_NAME)
            upimeChannel = null
            flutterReady = false
            serviceManager?.release()
            serviceManager = null
            initialized = false
            logger.debug("Flutter engine is released")
        }
    }

    /**
     * Does nothing once upimeChannel has been nulled by a full release.
     */
    fun send(message: Message, result: MessageResult) {
        upimeChannel?.invokeMethod(message.method, message.params, result)
    }

    /**
     * Only a TimeoutRequestResult is tracked and starts timing, before the call goes out; a null
     * result makes the request fire-and-forget.
     */
    open fun sendRequest(request: Request, result: MethodChannel.Result?) {
        (result as? TimeoutRequestResult)?.apply {
            addFlutterResult(this)
            startTiming()
        }
        upimeChannel?.invokeMethod(request.method.getName(), request.parameter, result)
    }

    fun addFlutterResult(timeoutRequestResult: TimeoutRequestResult) {
        timeoutRequestResultSet.add(timeoutRequestResult)
    }

    fun removeFlutterResult(timeoutRequestResult: TimeoutRequestResult) {
        timeoutRequestResultSet.remove(timeoutRequestResult)
    }

    private val SEND_BUG_REPORT = "_sendBugReport"
}
