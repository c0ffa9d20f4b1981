/*
 * Names the class by int groupId, which the caller sets after construction.
 */
package com.briretix.student.lib.api.request;

/** Asks for a class's invite code. */
public class InviteCodeReq extends BasicReq {
    public int groupId;
}
