/*
 * Reads the connection state from params_ after CTMessage has filled it in.
 */
package cn.briretix.bridge.msg

/**
 * Connection state (control 1002, set by the board): [1002, reasonId, name].
 * Reasons: 3 kicked out by myself (logged in elsewhere), 6 kicked out, 10 class ended,
 * 12 class ended by the speaker.
 */
class ConnectMessage(method: String, params: Any?) : CTMessage(method, params) {

    var reasonId: Int = 0

    var name: String? = null

    override fun parse() {
        super.parse()
        // Missing or non-numeric values give 0. A JSON number such as 6.0 becomes 6 through toInt.
        reasonId = (params_.getOrNull(1) as? Number)?.toInt() ?: 0
        // Null when the list has no third element.
        name = params_.getOrNull(2)?.toString()
    }
}
