/*
 * Per-group counts of qa and question items, with all fields mutable.
 */
package com.briretix.student.lib.api.response

data class UnReadQaNumResp(
    var groupId: Int,
    var qaNum: Int,
    var questionNum: Int
)
