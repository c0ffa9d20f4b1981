package com.briretix.student.lib.base

/**
 * 列表为空
 */
class EmptyHandle(var msg: String) : DefalutHandle()
