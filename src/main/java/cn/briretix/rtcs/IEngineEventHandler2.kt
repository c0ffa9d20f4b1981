/*
 * Extends IEngineEventHandler with unsubscribe calls that take a nullable consumer of volume or
 * network stats.
 */
package cn.briretix.rtcs

import io.reactivex.rxjava3.functions.Consumer

interface IEngineEventHandler2: IEngineEventHandler {
    fun unsubscribeVolumeStats(observer: Consumer<Map<String, Int>>?)
    fun unsubscribeNetworkStats(observer: Consumer<List<String>>?)
}
