/*
 * Shared badge styles for material rows, each built from a colour, a background drawable and a
 * label string resource. getFileTypeResource picks one of them by file type.
 */
package com.briretix.student.lib.classfunction.adapter

import com.briretix.student.lib.R

val WK = TypeUI(R.color.color_10BEA0, R.drawable.bg_material_type_wk, R.string.file_wk)
val LIVE =
    TypeUI(R.color.color_FF9900, R.drawable.bg_material_type_live, R.string.file_live)
val CLASS_FILE = TypeUI(
    R.color.color_007AFF,
    R.drawable.bg_material_type_class_file,
    R.string.file_class_file
)
val VIDEO =
    TypeUI(R.color.color_939ffc, R.drawable.bg_material_type_video, R.string.file_video)
val AUDIO =
    TypeUI(R.color.color_FE8A89, R.drawable.bg_material_type_audio, R.string.file_audio)
