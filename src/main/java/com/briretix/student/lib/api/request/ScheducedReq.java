/*
 * Names the class by int groupId, beside the inherited session token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the schedule card of a class. */
public class ScheducedReq extends BasicReq {
    public int groupId;
}
