package com.briretix.student.lib.base

/**
 * 加载中
 */
class LoadingHandle : DefalutHandle()
