/*
 * Wraps one page of ExamList entries together with an integer total.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

public class ExamListResp extends BasicResp {
    public List<ExamList> res;
    public int total;
}
