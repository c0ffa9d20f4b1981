/*
 * Binds one FileCommon, either a folder or a single file, into a reused list row, and it tolerates
 * layouts that lack some views because most lookups go through getViewOrNull and skip absent ones.
 * showData drives the work: it resizes views for type 2, sets role-dependent icons, the preview
 * image, progress, the zero-padded index, and then a type badge plus a duration or folder-count
 * caption. The private helpers choose those branches, using the folder test in singleFile, the
 * cover rule in checkloadCover and the lookups in getFileTypeResource and getSingleFileDsc. Role
 * and device come from AppLike on every call, so each bind reflects the current teacher, assistant
 * or pad state.
 */
package com.briretix.student.lib.classfunction.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.AppLike
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.FileCommon
import com.briretix.student.lib.util.ConstDef
import com.briretix.student.lib.util.Res
import com.briretix.student.lib.view.CircleProgressBar
import java.util.Locale

class MaterialViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * type 2 selects a compact variant. Null or any other value takes the default path, and null
     * reaches getDirFileDesc as 0.
     */
    fun showData(fileCommon: FileCommon, type: Int?) {
        if (type != null && type == 2) {
            if (!AppLike.getAppLike().isPad()) {
                getViewOrNull<TextView>(R.id.tv_title)?.setMaxLines(1)
            }
            getViewOrNull<ImageView>(R.id.iv_preview)?.also {
                val layoutParams = it.layoutParams
                if (AppLike.getAppLike().isPad()) {
                    // Pads get a 62dp preview and phones 52dp, while the surrounding frame is 82dp
                    // on both.
                    layoutParams.width = Res.dp2px(itemView.context, 62f)
                    layoutParams.height = Res.dp2px(itemView.context, 62f)
                } else {
                    layoutParams.width = Res.dp2px(itemView.context, 52f);
                    layoutParams.height = Res.dp2px(itemView.context, 52f);
                }
                it.layoutParams = layoutParams
            }
            getViewOrNull<FrameLayout>(R.id.fl_preview)?.also {
                val layoutParams = it.layoutParams
                layoutParams.width = Res.dp2px(itemView.context, 82f)
                layoutParams.height = Res.dp2px(itemView.context, 82f)
                it.layoutParams = layoutParams
            }
            // Staff roles see the _dir caption instead of the plain one. INVISIBLE keeps the plain
            // caption's space, and both captions receive the same text further down.
            if (AppLike.getAppLike().isTeacher() || AppLike.getAppLike().isAssistant()) {
                getViewOrNull<TextView>(R.id.tv_count_duration)?.setVisibility(View.INVISIBLE)
                getViewOrNull<TextView>(R.id.tv_count_duration_dir)?.setVisibility(View.VISIBLE)
            }
        } else {
            getViewOrNull<ImageView>(R.id.iv_preview)?.setScaleType(ImageView.ScaleType.FIT_XY)
        }

        // Teachers and assistants get the more icon and students the collect icon.
        if (AppLike.getAppLike().isAssistant() || AppLike.getAppLike().isTeacher()) {
            getViewOrNull<ImageView>(R.id.iv_more)?.setVisibility(View.VISIBLE)
            getViewOrNull<ImageView>(R.id.iv_collect)?.setVisibility(View.GONE)
        } else {
            getViewOrNull<ImageView>(R.id.iv_more)?.setVisibility(View.GONE)
            getViewOrNull<ImageView>(R.id.iv_collect)?.setVisibility(View.VISIBLE)
        }

        // This runs after the role check, so a folder never shows the collect icon, even for a
        // student.
        if (!singleFile(fileCommon)) {
            getViewOrNull<ImageView>(R.id.iv_collect)?.setVisibility(View.GONE)
        }

        // The selected state lets the icon's drawable show whether the item is collected.
        getViewOrNull<ImageView>(R.id.iv_collect)?.isSelected = fileCommon.isCollect
        getViewOrNull<ImageView>(R.id.iv_preview)?.also {
            // A cover URL is loaded only when checkloadCover allows it. Otherwise the row shows a
            // document icon derived from the file name.
            if (checkloadCover(fileCommon, type)) {
                Glide.with(itemView.context).load(fileCommon.cover).into(it)
            } else {
                // Clearing cancels any Glide request still pending on this reused view, so an
                // older cover cannot arrive later over the icon set next.
                Glide.with(itemView.context).clear(it)
                ConstDef.doctypeIconWithFileName(fileCommon.name).apply {
                    it.setImageResource(this)
                }
            }
        }

        // Unlike the other lookups, getView requires tv_title to be present in every layout this
        // holder binds.
        getView<TextView>(R.id.tv_title).setText(fileCommon.name)
        getViewOrNull<CircleProgressBar>(R.id.circleProgressBar)?.max = 100
        // Both bars run from 0 to 100, and toInt drops any fraction, so a value of 99.9 would show
        // 99.
        getViewOrNull<CircleProgressBar>(R.id.circleProgressBar)?.progress =
            fileCommon.watchProgress.toInt()
        getViewOrNull<ProgressBar>(R.id.progressBar)?.progress =
            fileCommon.watchProgress.toInt()
        // The label is marked selected only when the integer progress equals 100.
        getViewOrNull<TextView>(R.id.tv_progress)?.setSelected(
            fileCommon.watchProgress.toInt() == 100
        )
        val progressText = "${fileCommon.watchProgress.toInt()}%"
        getViewOrNull<TextView>(R.id.tv_progress)?.setText(progressText)
        // The line is highlighted as soon as any progress above zero exists.
        getViewOrNull<View>(R.id.v_line)?.setSelected(fileCommon.watchProgress > 0)

        getViewOrNull<View>(R.id.divider)?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The index is one-based and padded to two digits below 10: position 0 gives "01·" and
        // position 11 gives "12·".
        var index = "${position + 1}·"
        if (position + 1 < 10) {
            index = "0" + "${position + 1}" + "·"
        }
        getViewOrNull<TextView>(R.id.tv_index)?.setText(index)

        //清空设置 兼容复用
        getViewOrNull<ImageView>(R.id.iv_type)?.setVisibility(View.GONE)
        getViewOrNull<TextView>(R.id.tv_type)?.setVisibility(View.GONE)
        getViewOrNull<TextView>(R.id.tv_count_duration)?.setText("")
        getViewOrNull<TextView>(R.id.tv_count_duration_dir)?.setText("")
        //文件类
        if (singleFile(fileCommon)) {
            // Only Dir maps to null, so every single file gets a badge, and unlisted types fall
            // back to CLASS_FILE.
            getFileTypeResource(fileCommon.type)?.also {
                getViewOrNull<TextView>(R.id.tv_type)?.setVisibility(View.VISIBLE)
                getViewOrNull<TextView>(R.id.tv_type)?.setText(it.type)
                getViewOrNull<TextView>(R.id.tv_type)?.setBackgroundResource(it.textBg)
                getViewOrNull<TextView>(R.id.tv_type)?.setTextColor(
                    itemView.resources.getColor(
                        it.textColor
                    )
                )
            }

            var desc: String? = getSingleFileDsc(fileCommon);
            // A null or empty description leaves both captions with the blank text set just above.
            if (!TextUtils.isEmpty(desc)) {
                getViewOrNull<TextView>(R.id.tv_count_duration)?.setText(desc.toString())
                getViewOrNull<TextView>(R.id.tv_count_duration_dir)?.setText(desc.toString())
            }

        } else {
            getViewOrNull<ImageView>(R.id.iv_type)?.setImageResource(R.drawable.ic_icon_folder)
            // For folders checkloadCover is false, so the document icon was set earlier. This line
            // replaces it with the folder icon.
            getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.ic_icon_folder)
            getViewOrNull<ImageView>(R.id.iv_type)?.setVisibility(View.VISIBLE)
            //目录类
            var desc = getDirFileDesc(fileCommon, type ?: 0)
            // The folder caption is formatted from counts and is not empty in practice, so both
            // captions receive it.
            if (!TextUtils.isEmpty(desc)) {
                getViewOrNull<TextView>(R.id.tv_count_duration)?.setText(desc.toString())
                getViewOrNull<TextView>(R.id.tv_count_duration_dir)?.setText(desc.toString())
            }
        }
    }

    //微课类型铺满展示
    private fun isMatchParent(fileCommon: FileCommon, type: Int): Boolean {
        return when (type) {
            2 -> {
                when (fileCommon.type) {
                    ConstDef.CommonFileType.Upime.value -> {
                        true
                    }

                    ConstDef.CommonFileType.RichUpime.value -> {
                        true
                    }

                    ConstDef.CommonFileType.STATICUPIME.value -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            else -> {
                true
            }
        }
    }

    /**
     * Every type other than Dir counts as a single file.
     */
    private fun singleFile(fileCommon: FileCommon): Boolean {
        return fileCommon.type != ConstDef.CommonFileType.Dir.value;
    }

    private fun setPPTOrVideoStatus(objBean: FileCommon) {
        if (objBean.isPPT) {
            when (objBean.pptStatus) {
                1 -> {
                    getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.ic_ppt_parsing)
                }

                2 -> {
                    getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.ic_ppt_parse_fail)
                }
            }
        } else if (objBean.isVideo) {
            //用来进行审核状态的判断
            getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.file_type_video)
            when (objBean.status) {
                0 -> {
                    getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.ic_auditing)
                }

                //审核失败
                2 -> {
                    getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.ic_audit_fail)
                }
            }
        }
    }

    /**
     * Folders never load a cover. Outside type 2, every single file loads one. In type 2, the
     * three Upime kinds always load it, the two video kinds load it only with an http-prefixed
     * cover, and all other types use the icon.
     */
    private fun checkloadCover(fileCommon: FileCommon, type: Int?): Boolean {
        if (!singleFile(fileCommon)) {
            return false
        }
        return if (type != null && type == 2) {
            if (fileCommon.type == ConstDef.CommonFileType.Upime.value
                || fileCommon.type == ConstDef.CommonFileType.STATICUPIME.value
                || fileCommon.type == ConstDef.CommonFileType.RichUpime.value
            ) {
                true
            } else if (fileCommon.type == ConstDef.CommonFileType.IFRAMVIDEO.value
                || fileCommon.type == ConstDef.CommonFileType.Polyv.value
            ) {
                // For example, a Polyv item with a cover starting "https" returns true, while a
                // null or relative cover returns false.
                if (fileCommon.cover != null &&
                    (fileCommon.cover.startsWith("http") || fileCommon.cover.startsWith("https"))
                ) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else true

    }

    /**
     * Five file types map to fixed labels, and any other type, Dir included, maps to an empty
     * string.
     */
    fun getFileTypeDesc(type: Int): String {
        return if (type == ConstDef.CommonFileType.Doc.value) {
            "课件"
        } else if (type == ConstDef.CommonFileType.Polyv.value) {
            "视频"
        } else if (type == ConstDef.CommonFileType.AUDIO.value) {
            "音频"
        } else if (type == ConstDef.CommonFileType.LIVECLASS.value) {
            "直播"
        } else if (type == ConstDef.CommonFileType.Upime.value) {
            "微课"
        } else {
            ""
        }
    }


    fun getDirFileDesc(fileCommon: FileCommon, type: Int): String? {
        // Missing lists count as zero. The file count is the files list size minus the dirs count,
        // so 5 files and 2 dirs give 2 and 3, passed in that order to material_dir_size.
        var dirCount = fileCommon.dirs?.size ?: 0
        var fileCount = (fileCommon.files?.size ?: 0) - dirCount
        return String.format(
            itemView.context.getString(R.string.material_dir_size),
            dirCount,
            fileCount
        )
    }

    /**
     * Dir yields an empty string, timed types yield a formatted duration, and any other type
     * yields null. showData treats empty and null alike and leaves the caption blank.
     */
    fun getSingleFileDsc(fileCommon: FileCommon): String? {
        var desc: String? = null
        when (fileCommon.type) {
            ConstDef.CommonFileType.Dir.value -> {
                desc = ""
            }

            ConstDef.CommonFileType.Upime.value,
            ConstDef.CommonFileType.RichUpime.value,
            ConstDef.CommonFileType.STATICUPIME.value,
            ConstDef.CommonFileType.Polyv.value,
            ConstDef.CommonFileType.IFRAMVIDEO.value,
            ConstDef.CommonFileType.AUDIO.value -> {
                desc = computeDuration(fileCommon.duration, desc)
            }

            ConstDef.CommonFileType.LIVECLASS.value -> {
                desc = computeDuration(fileCommon.duration, desc)
            }
        }
        return desc
    }

    /**
     * Seconds as a duration. The hour field appears only from 3600 seconds on, so 3599 gives
     * "59:59" and 5400 gives "01:30:00". The desc argument is ignored.
     */
    private fun computeDuration(duration: Long, desc: String?): String {
        var time = String.format(Locale.US, "%02d:%02d", duration / 60 % 60, duration % 60)
        return if (duration >= 3600) String.format(Locale.US, "%02d:", duration / 3600) + time else time
    }

    /**
     * The lookup starts from CLASS_FILE, so any type not matched below keeps that badge, while Dir
     * clears it to null.
     */
    fun getFileTypeResource(type: Int): TypeUI? {
        var typeUI: TypeUI? = CLASS_FILE
        when (type) {
            ConstDef.CommonFileType.Dir.value -> {
                typeUI = null
            }

            ConstDef.CommonFileType.Upime.value,
            ConstDef.CommonFileType.RichUpime.value,
            ConstDef.CommonFileType.STATICUPIME.value -> {
                typeUI = WK
            }

            ConstDef.CommonFileType.Polyv.value,
            ConstDef.CommonFileType.IFRAMVIDEO.value -> {
                typeUI = VIDEO
            }

            ConstDef.CommonFileType.LIVECLASS.value -> {
                typeUI = LIVE
            }

            ConstDef.CommonFileType.AUDIO.value -> {
                typeUI = AUDIO
            }

        }
        return typeUI
    }
}
