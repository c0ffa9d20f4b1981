package com.briretix.student.lib.base

/**
 * 提交失败
 */
class SubmitFailue(var msg: String) : DefalutHandle()
