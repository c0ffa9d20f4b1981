/*
 * Keeps process-wide state for a live-class board SDK in a single object: credentials and host, a
 * query whose setter feeds a LiveClassConfig, listener and provider hooks, and a weak reference to
 * the current board. Most role, mode and timing getters read through to config, so a new query or
 * resetMeetingConfig changes what they return. Feature checks test bits of liveClassFeatures.
 * runOnUiThread sends work to the main looper through a handler that is created lazily.
 */
package cn.briretix

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import cn.briretix.bridge.EnvFactory
import cn.briretix.bridge.IEnvFactory
import cn.briretix.data.LiveClassConfig
import cn.briretix.data.User
import cn.briretix.upime.ClassConfig
import cn.briretix.upime.ILessonProvider
import cn.briretix.upime.ILiveClassListener
import cn.briretix.upime.IMiniLessonListener
import cn.briretix.upime.IResourceProvider
import cn.briretix.upime.MiniLessonConfig
import cn.briretix.upime.UpimeBoard
import cn.briretix.upime.UpimeConfig
import cn.briretix.upime.UpimeParameter
import com.google.gson.Gson
import com.briretix.plasoliveclassandroidsdk.util.CommUtil
import java.lang.ref.WeakReference

object Globals {

    var appId : String? = null
    var token : String? = null
    var host: String = "https://www.classboard.example"

    var query : String = ""
    set(value) {
        // config.parseQuery runs before the field is stored. If parsing throws, query keeps its
        // old text.
        config.parseQuery(value)
        field = value
    }

    private val queryUrl: Uri
        get() {
            val url = "https://www.classboard.example?$query"
            return Uri.parse(url)
        }

    val userType: String?
        get() = config.userType

    val onlineMode: Int
        get() = config.onlineMode

    val videoDimension: String
        get() = config.videoDimension

    fun flutterDimensionRatio() : Double = config.flutterDimensionRatio

    fun cameraHeight() : Double = config.cameraHeight

    val meetingId : String?
        get() = config.meetingId

    /**
     * endTime is held in seconds, so an endTime of 1700 gives 1,700,000 milliseconds. A null
     * endTime stays null.
     */
    val endTimeInMillis : Long?
        get() = config.endTime?.let { it * 1000 }

    /**
     * Each support check tests one bit of liveClassFeatures. With a value of 0x12,
     * supportVideoMark and supportCast are true and the other checks are false.
     */
    fun supportVideoMark() = liveClassFeatures and 0x02 != 0

    fun supportCast() = liveClassFeatures and 0x10 != 0

    fun supportRedPacket() = liveClassFeatures and 0x08 != 0

    fun supportSmallBoard() = liveClassFeatures and 0x04 != 0

    fun supportQiangDaQi() = liveClassFeatures and 0x20 != 0

    fun supportTouzi() = liveClassFeatures and 0x40 != 0

    private const val LOCAL = 0x01
    private const val CLOUD = 0x02

    /**
     * Local storage is always included. The cloud bit is added only while resourceProvider is
     * non-null, so the result is 3 with a provider and 1 without.
     */
    fun supportCloudDiskType() : Int {
        var type = LOCAL
        if (resourceProvider != null) type = type or CLOUD
        return type
    }

    val isAudio : Boolean
        get() = config.isAudio

    val isVideo : Boolean
        get() = config.isVideo

    val isSpeaker : Boolean
        get() = config.userType == "speaker"

    /**
     * Visitors also count as listeners, so isListener and isVisitor can both be true.
     */
    val isListener : Boolean
        get() = config.userType == "listener" || isVisitor

    val isVisitor: Boolean
        get() = config.userType == "visitor"

    val isLiveClass : Boolean
        get() = config.meetingId != null

    internal var config : LiveClassConfig = LiveClassConfig()

    var murl : String? = null

    /**
     * Pieces are split as written, with no percent-decoding, so encoded characters stay encoded in
     * keys and values.
     */
    fun parse(query: String) : Map<String, String> {
        return query.split("&").map {
            // A piece is split at its first '=' only; one without '=' has an empty value. With a
            // repeated key, toMap keeps the last value.
            it.split("=", limit = 2).run { Pair(this[0], getOrElse(1) { "" }) }
        }.toMap()
    }

    fun resetMeetingConfig() {
        config = LiveClassConfig()
    }

    // endTime is kept in seconds; the delay is given in minutes
    fun delayMeetting(timeMillions: Int) {
        // A negative delay, or a meeting with no end time, leaves endTime unchanged. A delay of 5
        // adds 300 to endTime.
        if (timeMillions < 0) return
        if (config.endTime == null ) return
        config.endTime = config.endTime?.plus(timeMillions * 60)
    }

    val GSON = Gson()

    var userName : String? = null

    var users : List<User>? = null

    fun toUser() : User {
        val user = User()

        // env gets only the host part of host, without scheme or path. The name prefers the
        // userName from config and falls back to the global userName.
        user.env = Uri.parse(host).host
        user.access_token = token
        user.name = config.userName ?: userName
        user.loginName = config.loginName
        user.online = 1
        user.role = config.userType
        return user
    }


    const val TAG = "BriretixLCSDK"

    const val DEBUG = false

    var handler: Handler? = null

    var parameter: UpimeParameter? = null
    var miniLessonListener : IMiniLessonListener? = null
    var liveClassListener : ILiveClassListener? = null
    var lessonProvider : ILessonProvider? = null
    var resourceProvider : IResourceProvider? = null

    /**
     * The board is held weakly so this object does not keep it alive. get() may return null once
     * the board has been collected.
     */
    var currentUpimeBoard : WeakReference<UpimeBoard>? = null

    var liveClassFeatures = 0

    var context: Context? = null


    var upimeConfig : UpimeConfig? = null

    fun isPad(context: Context) = CommUtil.isPad(context)

    val isOneClass : Boolean
        get() {
            // This is true only for a ClassConfig that is not multi-class. A MiniLessonConfig or a
            // null config gives false.
            return (upimeConfig is ClassConfig) && !(upimeConfig as ClassConfig).isMultiClass
        }

    var supportCustomResourceCenter = false

    fun dimension() : String? {
        return config.d_dimension
    }

    var inviteCode : String? = null

    var envFactory: IEnvFactory = EnvFactory()

    fun runOnUiThread(runnable: Runnable) {
        // On the main thread the runnable runs at once, before this call returns. On any other
        // thread it is posted and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            // The handler is created on the first call made off the main thread. Any handler
            // already assigned is reused as is.
            if (handler == null) handler = Handler(Looper.getMainLooper())
            handler?.post(runnable)
        }
    }

    val openFileMode : Int
        get() {
            // For a ClassConfig, its own mode wins, then config.openFileMode parsed as an integer,
            // then 0. A non-numeric string such as "x" falls through to 0. A MiniLessonConfig uses
            // only its own value.
            return if (upimeConfig is ClassConfig) {
                (upimeConfig as ClassConfig).openFileMode ?: config.openFileMode?.toIntOrNull() ?: 0
            } else if (upimeConfig is MiniLessonConfig) {
                (upimeConfig as MiniLessonConfig).openFileMode ?: 0
            }
            else {
                0
            }
        }

    var isCameraVisible : Boolean = false

    var isPad : Boolean = false
}
