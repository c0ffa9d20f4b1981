/*
 * Names the organisation by its int id, set in the constructor, together with the token.
 */
package com.briretix.student.lib.api.request;

/** Asks for an organisation's settings. */
public class OrgSettingReq extends BasicReq {
    public int orgId;

    public OrgSettingReq(int orgId) {
        this.orgId = orgId;
    }
}
