package com.briretix.student.lib.classfunction.fragment

/**
 * Broadcast action name that asks the exam list to reload.
 */
const val REFRESH_EXAM_LIST = "refresh_exam_list"
