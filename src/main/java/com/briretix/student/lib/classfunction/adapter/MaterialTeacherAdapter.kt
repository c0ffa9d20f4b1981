/*
 * Binds material directory rows by passing each item to MaterialViewHolder.showData, together with
 * the type given at construction. After setCanOpera(false), every row bound from then on hides its
 * iv_more button. Rows already on screen change only when they are bound again.
 */
package com.briretix.student.lib.classfunction.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.FileCommon

/**
 * 老师、助教看到的教材目录行：可操作时有“更多”（iv_more，学习进度）
 */
open class MaterialTeacherAdapter(data: ArrayList<FileCommon>, private val type: Int) :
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
