package com.briretix.student.lib.base

/**
 * 视图状态的基类：BaseNonXViewModel 通过 mErrorHandler 发出它的子类
 */
open class DefalutHandle
