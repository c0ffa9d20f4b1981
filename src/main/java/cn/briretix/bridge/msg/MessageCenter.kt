/*
 * Routes incoming method calls to subscribed observers. process builds a Message for each key
 * whose method matches, checks its type, parses it and offers it to the key's observer.
 * buildMessage keeps one instance per interpreter class and clones it for later calls. Observers
 * tied to a LifecycleOwner are wrapped so they remove themselves once the owner is destroyed. A
 * call that no observer consumes gets a null success reply.
 */
package cn.briretix.bridge.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import io.flutter.plugin.common.MethodChannel

object MessageCenter {

    /**
     * Iteration follows subscription order, and that order decides which observer is asked first.
     */
    private val messageSubscriptionsMap = LinkedHashMap<MessageObserver, MutableList<MessageKey>>()

    /**
     * Holds one prototype per interpreter class; each later message of that class is a clone of
     * it.
     */
    private val interpreterCache = LinkedHashMap<Class<out Message>, Message>()

    fun simulateReceiveMessage(message: Message) {
        process(message.method, message.params)
    }

    internal fun process(method: String, params: Any?, result: MethodChannel.Result? = null) {

        var processed = false

        messageSubscriptionsMap.forEach { entry ->

            entry.value.forEach { msgKey ->

                if (msgKey.method == method) {

                    val message = buildMessage(msgKey, params)

                    // A key with no type matches every message of its method. Otherwise parseType
                    // must have set the same type; for example, a key with type 3 only accepts a
                    // message whose type is 3.
                    if (null == msgKey.type || message.type == msgKey.type) {
                        message.parse()
                        processed = entry.key.onMessage(message, result)
                        if (processed) {
                            println("Observer ${entry.key} processed the result for $message, stop notifying next observers")
                            // forEach is inline, so this return leaves process itself, and both
                            // the remaining observers and the null reply are skipped.
                            return
                        }
                    }
                }
            }
        }

        if (!processed) {
            // Makes sure the Dart caller is still answered when no observer consumed the call.
            result?.success(null)
        }
    }

    fun subscribe(owner: LifecycleOwner, observer: MessageObserver, vararg keys: MessageKey) {

        // An owner that is already destroyed is never subscribed.
        if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        val bound = LifecycleBoundMessageObserver(owner, observer)
        owner.lifecycle.addObserver(bound)
        subscribe(bound, *keys)
    }

    fun subscribe(observer: MessageObserver, vararg subscribedKeys: MessageKey) {

        val current = messageSubscriptionsMap[observer]

        // The first subscription keeps the keys as given; later calls add only keys not already in
        // the list.
        if (current == null) {
            messageSubscriptionsMap[observer] = mutableListOf(*subscribedKeys)
        } else {
            subscribedKeys.forEach {
                if (!current.contains(it)) {
                    current.add(it)
                }
            }
        }
    }

    fun unsubscribe(observer: MessageObserver) {
        messageSubscriptionsMap.remove(observer)
    }

    private fun buildMessage(msgKey: MessageKey, params: Any?): Message {

        val interpreter = msgKey.interpreter ?: Message::class.java

        var message = interpreterCache[interpreter]

        if (message != null) {
            message = message.rebuild(msgKey.method, params)
        } else {
            // Each interpreter class needs a public (String, Any?) constructor; otherwise
            // getConstructor throws NoSuchMethodException.
            val constructor = interpreter.getConstructor(String::class.java, Any::class.java)
            message = constructor.newInstance(msgKey.method, params) as Message
            interpreterCache[interpreter] = message
        }
        message.parseType()
        return message
    }

    private class LifecycleBoundMessageObserver(private val owner: LifecycleOwner,
                                                private val observer: MessageObserver) :
            LifecycleEventObserver, MessageObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (source.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                unsubscribe(this)
            }
        }

        override fun onMessage(message: Message, result: MethodChannel.Result?): Boolean {
            // A message that arrives after the owner is destroyed is reported as not consumed, so
            // the next observer is tried.
            return if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                false
            } else observer.onMessage(message, result)
        }
    }
}
