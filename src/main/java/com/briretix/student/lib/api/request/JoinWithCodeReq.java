/*
 * Carries the trial code string with the inherited session token.
 */
package com.briretix.student.lib.api.request;

/** Joins a trial class with its code. */
public class JoinWithCodeReq extends BasicReq {
    public String code;
}
