/*
 * Callback from a class master list to its host, for showing a group's detail and checking the
 * pane mode.
 */
package com.briretix.student.lib.classfunction.fragment

import com.briretix.student.lib.model.TeacherGroupEntity

interface OnMasterListener {
    //改变详情的方法
    fun changeItemDetail(teacherGroup: TeacherGroupEntity)
    fun  isTwoPane(): Boolean
}
