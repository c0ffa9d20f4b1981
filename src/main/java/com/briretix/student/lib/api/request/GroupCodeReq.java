/*
 * Carries the invite code text given to the constructor, plus the inherited token.
 */
package com.briretix.student.lib.api.request;

/** Looks a class up by its invite code. */
public class GroupCodeReq extends BasicReq {
    public String code;

    public GroupCodeReq(String code) {
        this.code = code;
    }
}
