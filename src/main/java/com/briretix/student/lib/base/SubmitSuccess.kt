package com.briretix.student.lib.base

/**
 * 提交成功
 */
class SubmitSuccess(var msg: String) : DefalutHandle()
