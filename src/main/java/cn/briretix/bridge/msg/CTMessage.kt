/*
 * Reads a control message's command list from params as {"message": [cmd, arg1, ...]}. parseType
 * takes only the command number. parse reads the list again for subclasses, which take their
 * arguments from params_ by index.
 */
package cn.briretix.bridge.msg

/**
 * A "control" message: params is {"message": [cmd, arg1, arg2, ...]} and type is cmd.
 */
open class CTMessage(method: String, params: Any?) : Message(method, params) {

    /**
     * The command list, [cmd, arg1, ...]; read again from params on every parse, since one
     * template instance is reused for every message.
     */
    @get:JvmName("getParams_2")
    var params_: List<Any?> = emptyList()

    /**
     * Empty when params is not a map, has no "message" key, or holds no list there.
     */
    private fun readList(): List<Any?> = ((params as? Map<*, *>)?.get("message") as? List<Any?>) ?: emptyList()

    override fun parseType() {
        params_ = readList()
        // For {"message": [1002, 6, "x"]}, type is 1002. type is null when the first element is
        // missing or not a number.
        type = (params_.getOrNull(0) as? Number)?.toInt()
    }

    override fun parse() {
        super.parse()
        params_ = readList()
    }
}
