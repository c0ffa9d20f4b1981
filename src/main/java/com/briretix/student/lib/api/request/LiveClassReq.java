/*
 * Names the class by int groupId, set after construction, plus the token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the time table of a class. */
public class LiveClassReq extends BasicReq {
    public int groupId;
}
