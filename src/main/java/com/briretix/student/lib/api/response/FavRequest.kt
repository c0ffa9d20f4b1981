/*
 * Request body naming a directory, file IDs and a source way, extending BasicReq.
 */
package com.briretix.student.lib.api.response

import com.briretix.student.lib.api.request.BasicReq

data class FavRequest(
    val xfgId: String,
    val dirId: String,
    val fileIds: List<String>,
    val sourceWay: Int
) : BasicReq()
