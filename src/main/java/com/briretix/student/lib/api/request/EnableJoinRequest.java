/*
 * Names the class by its int id. enableJoin takes the 1 or 0 flag, and both are set in the
 * constructor.
 */
package com.briretix.student.lib.api.request;

/** Allows (1) or forbids (0) joining a class. */
public class EnableJoinRequest extends BasicReq {
    public int groupId;
    public int enableJoin;

    public EnableJoinRequest(int groupId, int enableJoin) {
        this.groupId = groupId;
        this.enableJoin = enableJoin;
    }
}
