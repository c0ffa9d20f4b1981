package com.briretix.student.lib.api.response;

/** The state of a meeting. */
public class MeetingQuery {
    public int status;
}
