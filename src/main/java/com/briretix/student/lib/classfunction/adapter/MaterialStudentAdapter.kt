package com.briretix.student.lib.classfunction.adapter

import com.briretix.student.lib.api.response.FileCommon

/**
 * 学生看到的教材目录行：文件可收藏（iv_collect）；行的显示与老师的相同（MaterialViewHolder.showData）
 */
class MaterialStudentAdapter(data: ArrayList<FileCommon>, type: Int) : MaterialTeacherAdapter(data, type)
