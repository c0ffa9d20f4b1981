package cn.briretix.bridge.msg

import io.flutter.plugin.common.MethodChannel

/**
 * Return true to consume the message and stop delivery to later observers.
 */
interface MessageObserver {

    /**
     * @param message
     * @return If consumed
     */
    fun onMessage(message: Message, result: MethodChannel.Result?): Boolean
}
