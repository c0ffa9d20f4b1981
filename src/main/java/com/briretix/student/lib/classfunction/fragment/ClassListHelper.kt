package com.briretix.student.lib.classfunction.fragment

import android.content.Context

import com.briretix.student.lib.activity.fragmentContainer
import com.briretix.student.lib.model.TeacherGroupEntity

/**
 * 班级列表共用：平板在旁边的详情栏显示班级，手机另开一页显示班级详情
 */
object ClassListHelper {

    @JvmStatic
    fun openDetail(context: Context, listener: OnMasterListener?, group: TeacherGroupEntity) {
        if (listener != null && listener.isTwoPane()) {
            listener.changeItemDetail(group)
        } else {
            fragmentContainer.build(context).putExtra("fragment_content_class", ClassDetailFragment::class.java)
                .putExtra("title", group.groupName).putExtra("class_message", group).start()
        }
    }

    /** 平板的列表加载后，详情栏先显示第一个班级 */
    @JvmStatic
    fun selectFirst(listener: OnMasterListener?, groups: List<TeacherGroupEntity>?) {
        if (listener != null && listener.isTwoPane() && !groups.isNullOrEmpty()) {
            listener.changeItemDetail(groups[0])
        }
    }
}
