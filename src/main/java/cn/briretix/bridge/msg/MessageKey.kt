/*
 * Identifies a subscription by method, message type and interpreter class. Two keys are equal only
 * when all three match, so keys with the same method but different interpreters are told apart.
 */
package cn.briretix.bridge.msg

/**
 * What an observer subscribes to: a channel method, optionally one message type of it, and the
 * Message class that interprets it (plain Message when null).
 */
open class MessageKey @JvmOverloads constructor(
        val method: String,
        val type: Int? = null,
        val interpreter: Class<out Message>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageKey) return false
        return method == other.method && type == other.type && interpreter == other.interpreter
    }

    /**
     * A null type hashes like 0. Null and 0 still differ in equals, only their hash codes collide.
     */
    override fun hashCode(): Int = (method.hashCode() * 31 + (type ?: 0)) * 31 + (interpreter?.hashCode() ?: 0)

    override fun toString(): String = "MessageKey($method, $type, ${interpreter?.simpleName})"
}

/**
 * A "control" command of the board, interpreted by CTMessage unless another class is given.
 */
class CtrlMessageKey @JvmOverloads constructor(cmd: Int, interpreter: Class<out Message> = CTMessage::class.java) :
        MessageKey(METHOD_CONTROL, cmd, interpreter)
