package com.briretix.student.lib.base

/**
 * Toast 提示
 */
class ToastHandle(var msg: String) : DefalutHandle()
