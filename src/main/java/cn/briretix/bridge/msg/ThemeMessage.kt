/*
 * Reads the theme name and border image from the control list after CTMessage has filled params_.
 * getMatchedSkin looks up the skin for that theme through SkinHelper.
 */
package cn.briretix.bridge.msg

import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper
import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean

/**
 * The board's theme changed (control 2000): [2000, theme, borderImage].
 */
class ThemeMessage(method: String, params: Any?) : CTMessage(method, params) {

    var theme: String? = null
    var borderImage: String? = null

    override fun parse() {
        super.parse()
        // Each stays null when its element is missing. Non-string values are turned into text.
        theme = params_.getOrNull(1)?.toString()
        borderImage = params_.getOrNull(2)?.toString()
    }

    /** The skin of the theme, or null when the theme is unknown. */
    fun getMatchedSkin(): SkinBean? = theme?.let { SkinHelper.find(it) }

    override fun toString(): String = "ThemeMessage(theme=$theme, borderImage=$borderImage)"
}
