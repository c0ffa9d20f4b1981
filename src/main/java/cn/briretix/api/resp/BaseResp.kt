/*
 * Holds an API response whose code 0 means success, printed as JSON through Globals.GSON.
 */
package cn.briretix.api.resp

import cn.briretix.Globals

class BaseResp<T>(val code: Int, val obj: T?, val msg: String?, val err: String?) {

    override fun toString(): String {
        return Globals.GSON.toJson(this)
    }

    val isSuccessful: Boolean
        get() = code == 0
}
