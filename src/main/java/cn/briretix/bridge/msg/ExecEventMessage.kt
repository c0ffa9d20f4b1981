/*
 * Reads the event code carried by an exec-event message, so it can be compared against the codes
 * declared in the companion object.
 */
package cn.briretix.bridge.msg

class ExecEventMessage(method: String, params: Any?) : CTMessage(method, params) {

    var eventCode: Int? = null
    override fun parse() {
        super.parse()
        // With the nullable cast, a missing value stays null, but a value that is not an Int
        // throws ClassCastException.
        eventCode = params_[1] as Int?
    }

    companion object {
        const val CLASS_LEAVE = 3

        ///成员
        const val MEMBERS = 5
        ///线上云盘
        const val CLOUD_FILE = 6
        ///本地文件夹
        const val LOCAL_FILE = 7
        ///参加摄像头
        const val CAMETA = 8
        ///相册
        const val ALBUM = 9
        ///Bug 更新
        const val BUG_REPORT = 10
        ///进入测试
        const val CLASS_TEST = 11
        ///截图
        const val SHOT_PIC = 12
        ///红包雨
        const val RED_PACKET_RAIN = 13
    }
}
