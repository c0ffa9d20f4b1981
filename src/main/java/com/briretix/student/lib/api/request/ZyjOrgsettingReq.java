/*
 * Names the organisation by int orgId, beside the inherited token.
 */
package com.briretix.student.lib.api.request;

/** Asks for an organisation's homework-book settings. */
public class ZyjOrgsettingReq extends BasicReq {
    public int orgId;
}
