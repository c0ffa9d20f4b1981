package cn.briretix.bridge.msg

/**
 * Tells the board the height taken at its top by the native bar.
 */
class TopSizeMessage(height: Double) : Message(METHOD_TOP_SIZE, mutableMapOf("height" to height))
