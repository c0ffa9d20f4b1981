/*
 * Names the user by int id, beside the inherited session token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the classes of a user. */
public class GroupReq extends BasicReq {
    public int userId;

    public GroupReq(int userId) {
        this.userId = userId;
    }
}
