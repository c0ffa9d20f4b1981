/*
 * Groups a text color, a text background and a type number as one value.
 */
package com.briretix.student.lib.classfunction.adapter

data class TypeUI(
    val textColor: Int,
    val textBg: Int,
    val type: Int
)
