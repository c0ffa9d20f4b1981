/*
 * Names the class by int groupId, set after construction, plus the token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the live classes of a class. */
public class LiveInfoReq extends BasicReq {
    public int groupId;
}
