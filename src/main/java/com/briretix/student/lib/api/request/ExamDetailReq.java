/*
 * Query for exam details within groups, paged by start index and size, filtered by status and one
 * group exam id; page size is 20 unless changed.
 */
package com.briretix.student.lib.api.request;

import java.util.ArrayList;

public class ExamDetailReq extends BasicReq {
    /**
     * Starts as an empty list rather than null, so ids can be added straight away.
     */
    public ArrayList<Integer> groupId = new ArrayList<>();
    public int pageStart;
    public int pageSize = 20;
    public int status;
    public String groupExamId;
}
