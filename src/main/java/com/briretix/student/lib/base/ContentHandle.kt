package com.briretix.student.lib.base

/**
 * 显示正常内容
 */
class ContentHandle : DefalutHandle()
