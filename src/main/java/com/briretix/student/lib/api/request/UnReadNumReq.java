/*
 * Carries the int class ids to count. The constructor stores the list it is given, so later
 * changes to that list show here.
 */
package com.briretix.student.lib.api.request;

import java.util.List;

/** Asks for the unread question counts of classes. */
public class UnReadNumReq extends BasicReq {
    public List<Integer> groupIds;

    public UnReadNumReq(List<Integer> groupIds) {
        this.groupIds = groupIds;
    }
}
