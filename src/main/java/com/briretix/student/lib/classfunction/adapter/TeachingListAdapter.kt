/*
 * Binds each teaching material entry to a row: title, watch progress bar and percent, a
 * Glide-loaded cover with placeholder, folder and file counts, a new or update corner label, an
 * expiry notice and a more button. The label and the more button depend on the teacher and
 * assistant flags read from AppLike on every bind. The more button also depends on canOperate.
 */
package com.briretix.student.lib.classfunction.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.AppLike
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.MaterialList

import jp.shts.android.library.TriangleLabelView

class TeachingListAdapter(data: MutableList<MaterialList>) :
    BaseQuickAdapter<MaterialList, BaseViewHolder>(R.layout.item_teaching_material, data) {

    /**
     * When this is false, teachers and assistants lose the more button. It only applies to rows
     * bound after the change.
     */
    var canOperate = true
    var mTipDrawable = mutableListOf<Int>(
        R.drawable.ic__tag,
        R.drawable.ic__tag_1,
        R.drawable.ic__tag_2,
        R.drawable.ic__tag_3,
        R.drawable.ic__tag_4,
        R.drawable.ic__tag_5,
        R.drawable.ic__tag_6,
        R.drawable.ic__tag_7
    )

    override fun convert(helper: BaseViewHolder, item: MaterialList) {
        helper.getViewOrNull<TextView>(R.id.tv_title)?.text = item.fileCommon?.name
        helper.getViewOrNull<ProgressBar>(R.id.progressBar)?.progress = item.watchProgress

        helper.getViewOrNull<TextView>(R.id.tv_progress)?.text =
            getProgress(item.watchProgress)

        // The text is selected only at exactly 100 progress, so any other value leaves it
        // unselected.
        helper.getViewOrNull<TextView>(R.id.tv_progress)?.isSelected = item.watchProgress == 100

        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.drawable.placeholder_material)
        helper.getView<ImageView>(R.id.iv_preview).scaleType = ImageView.ScaleType.FIT_XY
        Glide.with(helper.itemView.context).setDefaultRequestOptions(requestOptions)
            .load(item.coverImg)
            .into(helper.getView(R.id.iv_preview))

        val sb = StringBuilder()
        var directories = item.fileCommon?.dirs?.size ?: 0
        val files = item.fileCommon?.files?.size ?: 0
        // The second count is files minus directories, so 2 dirs and 5 files give 2 and 3. A
        // missing fileCommon gives 0 and 0.
        val strDir = String.format(
            context.getString(R.string.material_dir_size),
            directories,
            files - directories
        )

        helper.getViewOrNull<TextView>(R.id.tv_count_duration)?.text = strDir
        val tlLabel = helper.getView<TriangleLabelView>(R.id.tl_label)
        helper.getView<RelativeLayout>(R.id.rl_label).visibility = View.VISIBLE
        // New wins over update. With neither, the label container becomes invisible but keeps its
        // space. Each bind first resets it to visible, so a recycled row does not stay hidden.
        if (showNewLabel(item)) {
            tlLabel.setPrimaryText(context.getString(R.string.material_new))
        } else if (showUpdateLabel(item)) {
            tlLabel.setPrimaryText(context.getString(R.string.general_update))
        } else {
            helper.getView<RelativeLayout>(R.id.rl_label).visibility =
                View.INVISIBLE
        }

        // Only expireDay values from 1 to 29 show a notice, with one day subtracted, so 5 shows 4.
        // A value of 1 replaces that text with the expire-today string, and 0, negatives and 30 or
        // more hide the notice.
        if (item.expireDay > 0 && item.expireDay < 30) {
            helper.getView<TextView>(R.id.tv_validity).text =
                String.format(
                    context.getString(R.string.material_duration_left, item.expireDay - 1)
                )
            if (item.expireDay.toInt() == 1) {
                helper.getView<TextView>(R.id.tv_validity).text =
                    context.getString(R.string.expire_material_today)
            }
            helper.getView<TextView>(R.id.tv_validity).visibility = View.VISIBLE
        } else {
            helper.getView<TextView>(R.id.tv_validity).visibility = View.INVISIBLE
        }
        helper.getView<ImageView>(R.id.iv_tag).visibility = View.INVISIBLE
        helper.getView<ImageView>(R.id.iv_more).visibility = View.VISIBLE

        // Students always lose the more button, whatever canOperate holds.
        if (!AppLike.getAppLike().isTeacher && !AppLike.getAppLike().isAssistant) {
            helper.getView<ImageView>(R.id.iv_more).visibility = View.GONE
            return
        }
        if (canOperate) {
            return
        } else {
            helper.getView<ImageView>(R.id.iv_more).visibility = View.GONE
        }
    }

    fun showNewLabel(item: MaterialList): Boolean {
        if (AppLike.getAppLike().isTeacher || AppLike.getAppLike().isAssistant
        ) {
            return false
        }
        // For students, a fileReadDate of -1 marks the item as new.
        return item.fileReadDate == -1L
    }

    fun showUpdateLabel(item: MaterialList): Boolean {
        if (AppLike.getAppLike().isTeacher || AppLike.getAppLike().isAssistant
        ) {
            return false
        }
        // Update needs a read date other than -1 that is earlier than updateAt. Read at 100 and
        // updated at 150 gives true, while equal times give false.
        return item.fileReadDate != -1L
                && item.updateAt - item.fileReadDate > 0
    }

    fun getProgress(progress: Int) = "$progress%"

}
