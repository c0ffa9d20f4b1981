/*
 * Holds the class's code string in the public groupCode field.
 */
package com.briretix.student.lib.api.response;

/** The invite code of a class. */
public class GroupInviteCodeResp {
    public String groupCode;
}
