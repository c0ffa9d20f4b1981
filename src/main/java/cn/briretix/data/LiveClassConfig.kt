package cn.briretix.data

import android.net.Uri
import android.text.TextUtils

class LiveClassConfig {
    companion object {
        const val VD_360P = "10"
        const val VD_720P = "20"
        const val VD_1080P = "30"
    }
    /**
     * 方舟所需
     * app id
     */
    var appId: String? = null
    /**
     * 方舟所需
     * 会议id
     */
    var meetingId: String? = null
    /**
     * 方舟所需
     * 开始时间
     */
    var beginTime: Long = 0
    /**
     * 方舟所需
     * 凭证有效时间
     */
    var validTime: Long = 0
    /**
     * 方舟所需
     */
    var endTime: Long? = null
    /**
     * 方舟所需
     * 会议类型
     */
    var meetingType: String? = null
    /**
     * 方舟所需
     * 用户类型
     */
    var userType: String? = null
    /**
     * 方舟所需
     * login name
     */
    var loginName: String? = null
    /**
     * 方舟所需
     */
    var vendorType: String? = null
    /**
     * 方舟所需
     * uinque id
     */
    var uniqueId: String? = null
    /**
     * 人像播报间隔
     */
    var avatarInterval = 0
    /**
     * 导播模式
     */
    var onlineMode = 3 + 1 + 2 // 6 是讲座 7是文本
    /**
     * 上课选项
     */
    var classOption: Int = 0
    /**
     * 学校Id
     */
    var subId: Int = 0
    /**
     * 接收的流类型, 纯音频还是音视频
     */
    var mediaType: String? = "audio"
    /**
     * 上课模式, 1v1, 1v6, 1vAll
     */
    var videoStream: Int = 0
    /**
     * 1v1 的方式, 1vN的方式
     */
    var pv: Number = 0
    /**
     * 产品相关： 带压缩的
     */
    var uniqueMeetingId: String? = null
    /**
     * 方舟相关： vendor & Type 校验用的
     */
    var signature: String? = null
    /**
     * 用户名
     */
    var userName: String? = null
    /**
     * 视频分辨率
     */
    var videoDimension: String = VD_360P
    /**
     * 课件打开模式
     */
    var openFileMode: String? = null
    /**
     * 课件打开的分辨率， 三种角度不同的尺寸
     */
    var d_dimension: String? = null

    /**
     * flutter 用，用于传给 native 字段，是 d_dimension 的值比例，默认值 4:3
     */
    var flutterDimensionRatio: Double = 4.0 / 3

    /**
     * flutter 用 d_dimension 宽的值
     */
    var flutterWidth: Double = 0.0

    /**
     * flutter 用 d_dimension 高的值
     */
    var flutterHeight: Double = 0.0

    /**
     * flutter 用， 摄像头的 ptu 角度变化过程中允许的值，来自 d_dimension 的高
     */
    var cameraHeight: Double = 0.0

    val isAudio: Boolean
        get() = mediaType == "audio"

    val isVideo: Boolean
        get() = mediaType == "video"

    /**
     * 解析 webview js 过来的 query
     */
    fun parseQuery(query: String) {
        // uri 必须要带一个 host，这里随便写个都行
        val uri = Uri.parse("https://www.host.example?$query")
        appId = uri.getQueryParameter("appId")
        meetingId = uri.getQueryParameter("meetingId")
        // A missing or non-numeric value resets the time to 0, while endTime stays null instead.
        beginTime = uri.getQueryParameter("beginTime")?.toLongOrNull() ?: 0
        validTime = uri.getQueryParameter("validTime")?.toLongOrNull() ?: 0
        endTime = uri.getQueryParameter("endTime")?.toLongOrNull()
        meetingType = uri.getQueryParameter("meetingType")
        userType = uri.getQueryParameter("userType")
        loginName = uri.getQueryParameter("loginName")
        vendorType = uri.getQueryParameter("vendorType")
        uniqueId = uri.getQueryParameter("uniqueId")
        // Falls back to 6 when the parameter is absent or not an integer, the same value as the
        // field's initial 3 + 1 + 2.
        onlineMode = uri.getQueryParameter("onlineMode")?.toIntOrNull() ?: 6
        // Overwrites the initial "audio" with null when mediaType is absent, so isAudio and
        // isVideo are then both false.
        mediaType = uri.getQueryParameter("mediaType")
        signature = uri.getQueryParameter("signature")
        // The query key is d_sharpness, not videoDimension; when it is missing the default is
        // VD_720P, unlike the field's initial VD_360P.
        videoDimension = uri.getQueryParameter("d_sharpness") ?: VD_720P
        openFileMode = uri.getQueryParameter("openFileMode")
        d_dimension = uri.getQueryParameter("d_dimension");
        // Expects "WIDTHxHEIGHT", e.g. "1280x720" gives width 1280, height 720, cameraHeight 80
        // and ratio about 1.78.
        val dmsArr = d_dimension?.split("x")
        if (dmsArr != null && dmsArr.size >= 2
            && TextUtils.isDigitsOnly(dmsArr[0])
            && TextUtils.isDigitsOnly(dmsArr[1])
        ) {
            flutterWidth = dmsArr[0].toDouble()
            flutterHeight = dmsArr[1].toDouble()
            // A height of "0" passes the digit check and makes cameraHeight 0 and the ratio
            // Infinity.
            cameraHeight = flutterHeight / 9
            flutterDimensionRatio = flutterWidth / flutterHeight
        }
    }
}
