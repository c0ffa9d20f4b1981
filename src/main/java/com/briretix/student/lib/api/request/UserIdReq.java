/*
 * userId is package-private, so code in other packages sets the id list through setUserId.
 */
package com.briretix.student.lib.api.request;

import java.util.List;

/** Asks for the public info of users. */
public class UserIdReq extends BasicReq {
    List<Integer> userId;

    public void setUserId(List<Integer> userId) {
        this.userId = userId;
    }
}
