/*
 * Builds an inner-send control request whose message is code 3003 followed by the given
 * mirrorCode.
 */
package cn.briretix.server.req.control

import cn.briretix.server.req.ControlRequest

class MirrorRequest(
    var mirrorCode: Int
): ControlRequest() {
    init {
        setSendType(ControlRequest.INNER)
    }
    override fun buildControlMessage(): List<Any> {
        return mutableListOf(3003, mirrorCode)
    }
}
