/*
 * Carries a list of int class ids. The constructor stores the list that is passed in as it is, so
 * later changes to it show here.
 */
package com.briretix.student.lib.api.request;

import java.util.List;

/** Asks for the details of classes. */
public class GroupInfoReq extends BasicReq {
    public List<Integer> groupIds;

    public GroupInfoReq(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }
}
