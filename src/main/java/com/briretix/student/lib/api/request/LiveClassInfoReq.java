/*
 * Names the live class by its int id, set after construction, plus the token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the details of a live class. */
public class LiveClassInfoReq extends BasicReq {
    public int liveClassId;
}
