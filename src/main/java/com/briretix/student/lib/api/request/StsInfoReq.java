/*
 * Carries a type string for the credentials, plus the session token.
 */
package com.briretix.student.lib.api.request;

/** Asks for temporary storage credentials. */
public class StsInfoReq extends BasicReq {
    public String type;
}
