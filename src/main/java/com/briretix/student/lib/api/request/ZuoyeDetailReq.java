/*
 * Names the homework by its string id, beside the session token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the details of a homework. */
public class ZuoyeDetailReq extends BasicReq {
    public String zuoyeId;
}
