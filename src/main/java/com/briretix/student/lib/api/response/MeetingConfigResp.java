package com.briretix.student.lib.api.response;

/** The configuration of a meeting. */
public class MeetingConfigResp {
    public String config;
}
