package com.briretix.student.lib.classfunction.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.FileCommon

/**
 * 学生看到的教材目录行：文件可收藏（iv_collect）
 */
class MaterialStudentAdapter(data: ArrayList<FileCommon>, private val type: Int) :
    BaseQuickAdapter<FileCommon, MaterialViewHolder>(R.layout.item_material, data) {

    private var canOpera = true

    fun setCanOpera(canOpera: Boolean) {
        this.canOpera = canOpera
    }

    override fun convert(holder: MaterialViewHolder, item: FileCommon) {
        holder.showData(item, type)
        if (!canOpera) holder.getViewOrNull<View>(R.id.iv_more)?.visibility = View.GONE
    }
}
