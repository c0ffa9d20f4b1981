/*
 * Shared helpers for class lists. They choose between a tablet's detail pane and a new container
 * page, pick the create or join page by role, and tie a reload to the class change broadcasts. A
 * listener that is null or not two-pane always means the phone path.
 */
package com.briretix.student.lib.classfunction.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.briretix.student.lib.AppLike
import com.briretix.student.lib.activity.fragmentContainer
import com.briretix.student.lib.fragment.CreateGroupNameFragment
import com.briretix.student.lib.fragment.joinGroupFragment
import com.briretix.student.lib.model.TeacherGroupEntity

/**
 * 班级列表共用：平板在旁边的详情栏显示班级，手机另开一页显示班级详情
 */
object ClassListHelper {

    @JvmStatic
    fun openDetail(context: Context, listener: OnMasterListener?, group: TeacherGroupEntity) {
        // A two-pane host shows the class beside the list. Otherwise ClassDetailFragment opens in
        // a container page titled with the class name, and the class is passed under
        // class_message, the key that fragment reads.
        if (listener != null && listener.isTwoPane()) {
            listener.changeItemDetail(group)
        } else {
            fragmentContainer.build(context).putExtra("fragment_content_class", ClassDetailFragment::class.java)
                .putExtra("title", group.groupName).putExtra("class_message", group).start()
        }
    }

    /** 没有班级时点空白页：老师去创建班级，其他人去加入班级（同平板上的 ClassMasterFragment） */
    @JvmStatic
    fun openCreateOrJoin(context: Context) {
        fragmentContainer.build(context).putExtra("no_title_bar", true).putExtra("fragment_content_class",
            if (AppLike.getAppLike().isTeacher()) CreateGroupNameFragment::class.java else joinGroupFragment::class.java).start()
    }

    /** 班级创建、修改、删除后列表重新加载；返回的接收器在列表的视图销毁时注销 */
    @JvmStatic
    fun reloadOnGroupChange(context: Context, reload: Runnable): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = reload.run()
        }
        val filter = IntentFilter("group add").apply { addAction("group update"); addAction("group del") }
        // Only senders holding the app's permission token reach this receiver. All three actions
        // trigger the same reload, and the intent contents are never inspected.
        context.registerReceiver(receiver, filter, AppLike.getAppLike().permissionToken, null)
        return receiver
    }

    /** 平板的列表加载后，详情栏先显示第一个班级 */
    @JvmStatic
    fun selectFirst(listener: OnMasterListener?, groups: List<TeacherGroupEntity>?) {
        // A null or empty list leaves the detail pane unchanged. For example, [A, B] shows A.
        if (listener != null && listener.isTwoPane() && !groups.isNullOrEmpty()) {
            listener.changeItemDetail(groups[0])
        }
    }
}
