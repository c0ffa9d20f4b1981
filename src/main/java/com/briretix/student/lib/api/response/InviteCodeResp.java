/*
 * The code sits one level down, in inviteCode.code, so check that inviteCode is not null before
 * reading it.
 */
package com.briretix.student.lib.api.response;

/** A live class's invite. */
public class InviteCodeResp {
    public InviteCode inviteCode;

    public static class InviteCode {
        public String code;
    }
}
