package com.briretix.student.lib.api.response

/**
 * 收藏
 */
data class CollectionResponse (
    val fileId: String,
    val _id: String
)
