/*
 * Carries a head height, built either from received params or from a height that is to be sent.
 */
package cn.briretix.bridge.msg

class HeadVisibilityMessage : CTMessage {


    var headHeight: Double = 0.0

    constructor(method: String, params: Any?) : super(method, params)

    constructor(height: Double) : this(
            METHOD_CONTROL, mutableMapOf("message" to listOf(CMD_HEAD_VISIBILITY, height))) {
        this.headHeight = height
    }

    override fun parse() {
        super.parse()
        headHeight = (params_[1] as Number).toDouble()
    }
}
