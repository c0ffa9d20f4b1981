/*
 * isEnabled becomes true only when params_[1] equals 1.
 */
package cn.briretix.bridge.msg

class MsgToastMessage(method: String, params: Any?) : CTMessage(method, params) {

    var isEnabled = false

    override fun parse() {
        super.parse()

        isEnabled = (params_[1] as Int) == 1
    }
}
