/*
 * Lists the int user ids whose scores are wanted, beside the inherited token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the score records of users. */
public class GetScoreReq extends BasicReq {
    public java.util.List<Integer> ids;
}
