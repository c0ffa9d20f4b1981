/*
 * Network error state; equal code and errInfo make instances equal.
 */
package com.briretix.student.lib.base

data class NetWorkErrorHandle(val code: Int, val errInfo: String) : DefalutHandle()
