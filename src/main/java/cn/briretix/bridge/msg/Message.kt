/*
 * Base message passed between the Flutter bridge and MessageCenter. Subclasses override parse and
 * parseType to read fields from params, and rebuild gives a copy with a new method and params.
 */
package cn.briretix.bridge.msg

import cn.briretix.bridge.FlutterModule

open class Message(
        var method: String,
        var params: Any?) : Cloneable {

    var type: Int? = null

    public override fun clone(): Any {
        return super.clone()
    }

    fun send() {
        send(MessageResult())
    }

    /**
     * When simulateReceive is true, subscribed observers get this message as if it had been
     * received, before it is sent.
     */
    fun send(simulateReceive: Boolean = false) {
        if (simulateReceive) {
            MessageCenter.simulateReceiveMessage(this)
        }
        send()
    }

    fun send(result: MessageResult) {
        FlutterModule.MODULE.send(this, result)
    }

    open fun parse() {
        println("Message parse")
    }

    /**
     * Empty by default, so type stays null and only keys without a type accept the message.
     */
    open fun parseType() {

    }

    override fun toString(): String {
        return "${javaClass.simpleName} $method $params"
    }

    fun rebuild(method: String, params: Any?): Message {
        val message = clone() as Message
        message.method = method
        message.params = params
        return message
    }
}
