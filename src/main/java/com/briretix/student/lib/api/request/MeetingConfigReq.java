/*
 * Names the meeting by its string id, plus the inherited token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the configuration of a meeting. */
public class MeetingConfigReq extends BasicReq {
    public String meetingId;
}
