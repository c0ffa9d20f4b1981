/*
 * Wraps a list of NcUserInfo, each of which carries its role in the live class.
 */
package com.briretix.student.lib.api.response;

/** The users of a live class. */
public class LcGetUsersResp {
    public java.util.List<NcUserInfo> users;
}
