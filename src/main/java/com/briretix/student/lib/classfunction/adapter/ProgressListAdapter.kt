/*
 * Binds teaching-progress rows: each ProgressResponse fills a name, a progress bar with a percent
 * label, and a round header image loaded from its cover.
 */
package com.briretix.student.lib.classfunction.adapter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.ProgressResponse
import com.briretix.student.lib.util.ImageUtil
import com.briretix.student.lib.util.Res
import com.briretix.student.lib.view.CircleImage

class ProgressListAdapter(data: MutableList<ProgressResponse>) :
    BaseQuickAdapter<ProgressResponse, BaseViewHolder>(R.layout.item_teaching_progress, data) {

    override fun convert(holder: BaseViewHolder, item: ProgressResponse) {
        val headerImage = holder.getView<CircleImage>(R.id.ci_header)
        holder.getView<TextView>(R.id.tv_name)
            .setText(item.name)

        holder.getView<ProgressBar>(R.id.progressBar)
            .setProgress(item.watchProgress.toInt())
        holder.getView<TextView>(R.id.tv_progress)
            .setText(getProgress(item.watchProgress.toInt()))

        val resources = holder.itemView.context.resources
        // A bitmap rendered from the name is passed as the default drawable, so the header has an
        // image while the cover URL loads or when it cannot be fetched.
        val bitmap = ImageUtil.createTextImage(item.name)
        val bitmapDrawable = BitmapDrawable(resources, bitmap)
        UrlImageViewHelper.setUrlDrawable(
            headerImage,
            Res.getRealImgUrl(item.cover),
            bitmapDrawable as Drawable
        )
    }

    /**
     * Appends a percent sign, so 75 becomes "75%".
     */
    fun getProgress(progress: Int): String {
        return "$progress%"
    }
}
