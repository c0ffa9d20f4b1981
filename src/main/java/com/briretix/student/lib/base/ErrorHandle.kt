package com.briretix.student.lib.base

/**
 * 异常
 */
class ErrorHandle(var msg: String) : DefalutHandle()
