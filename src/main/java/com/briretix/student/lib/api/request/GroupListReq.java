/*
 * Names one class by its int id, set in the constructor, together with the token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the students of a class. */
public class GroupListReq extends BasicReq {
    public int groupId;

    public GroupListReq(int groupId) {
        this.groupId = groupId;
    }
}
