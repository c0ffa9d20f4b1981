package com.briretix.student.lib.api.request;

/** Asks for the state of a meeting. */
public class GetMeetingQueryReq extends BasicReq {
    public String meetingId;
}
