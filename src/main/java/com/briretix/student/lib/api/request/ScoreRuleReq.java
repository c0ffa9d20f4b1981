/*
 * Names the organisation by int orgId, beside the inherited token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the points rules of an organisation. */
public class ScoreRuleReq extends BasicReq {
    public int orgId;
}
