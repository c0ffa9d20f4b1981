/*
 * Holds courseware options and writes them into a map; files is a bit mask tested against FILES,
 * and subclasses may extend addConfigToMap.
 */
package cn.briretix.upime

open class UpimeConfig {
    companion object {
        /// 图片打开模式
        public const val OPEN_FILE_MODE_IMAGE = 0
        /// 窗口打开模式
        public const val OPEN_FILE_MODE_WINDOW = 1
        /// 可选文件打开模式
        public const val OPEN_FILE_MODE_SELECTABLE = 2

        public const val FILES = 1
    }

    /**
     * Each value is a single bit so tools can be combined; All is 0x7F, the OR of all seven bits.
     */
    enum class TeacherToolType(val value: Int) {
        PureUpimeTeachToolTypeTRIANGLE(0x01),
        PureUpimeTeachToolTypeRECT(0x02),
        PureUpimeTeachToolTypeELLIPSE(0x04),
        PureUpimeTeachToolTypeLINE(0x08),
        PureUpimeTeachToolTypeDASHEDLINE   (0x10),
        PureUpimeTeachToolTypeSQUARE  (0x20),
        PureUpimeTeachToolTypeCIRCLE   (0x40),
        PureUpimeTeachToolTypeAll(0x7F),
    }

    var openFileMode: Int? = null

    /**
     * 支持的课件类型
     */
    var files = FILES

    /**
     * 是否支持课件
     */public fun supportFiles() = (files and FILES) != 0

    /**
     * config key for color
     */
    var keyForColor: String? = null

    /**
     * Always writes files; configKey is put only when keyForColor is non-null, so an existing
     * entry is otherwise left as is.
     */
    open fun addConfigToMap(map: MutableMap<String, Any>) {
        map["files"] = files
        keyForColor?.let {
            map["configKey"] = it;
        }
    }
}
