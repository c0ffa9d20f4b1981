/*
 * Answers from the board to messages sent by native code are only logged: debug for success, error
 * for failure and warn when not implemented. Subclasses override to act on them.
 */
package cn.briretix.bridge.msg

import io.flutter.plugin.common.MethodChannel

import org.apache.log4j.Logger

/**
 * The board's answer to a message native code sent; logged unless a subclass wants it.
 */
open class MessageResult : MethodChannel.Result {
    private val logger = Logger.getLogger(MessageResult::class.java)

    override fun success(result: Any?) {
        logger.debug("message success: $result")
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        logger.error("message error: $errorCode $errorMessage $errorDetails")
    }

    override fun notImplemented() {
        logger.warn("message not implemented by the board")
    }
}
