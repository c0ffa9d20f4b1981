/*
 * Names the meeting by its id. name and code are plain fields that stay null unless the caller
 * sets them.
 */
package com.briretix.student.lib.api.request;

/** Asks for the state of a meeting. */
public class GetMeetingQueryReq extends BasicReq {
    public String meetingId;
    /** a visitor's name and the join code it came with (no token) */
    public String name;
    public String code;
}
