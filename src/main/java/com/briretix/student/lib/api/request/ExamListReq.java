/*
 * Paged exam-list query over a list of group ids, filtered by type and status, with 20 items per
 * page unless changed.
 */
package com.briretix.student.lib.api.request;

import java.util.ArrayList;

public class ExamListReq extends BasicReq {
    public ArrayList<Integer> groupId=new ArrayList<>();
    public int pageStart;
    public int pageSize = 20;
    public int type;
    public int status;
}
