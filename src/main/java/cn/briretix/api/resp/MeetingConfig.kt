/*
 * Gson fills pv from the response; it stays 0 when absent.
 */
package cn.briretix.api.resp

/** Configuration of a meeting; pv is the player version the meeting asks for. */
class MeetingConfig {
    var pv: Number = 0
}
