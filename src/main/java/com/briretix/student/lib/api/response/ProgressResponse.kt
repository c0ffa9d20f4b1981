/*
 * Watch progress for one user in one group.
 */
package com.briretix.student.lib.api.response

/**
 * 观看进度
 */
data class ProgressResponse(
    val userId: Int,
    val groupId: Int,
    val userType: Int,
    val watchProgress: Double
) {


    /**
     * Body fields start null and stay out of equals, hashCode and copy.
     */
    var name: String? = null

    var cover: String? = null
}
