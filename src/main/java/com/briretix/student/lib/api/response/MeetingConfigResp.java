/*
 * config is a string that is read as it is. features and skinId read 0 when the reply leaves them
 * out.
 */
package com.briretix.student.lib.api.response;

/** The configuration of a meeting. */
public class MeetingConfigResp {
    public String config;
    /** the classroom's feature bits (ClassConfig.features) and its board skin */
    public int features;
    public int skinId;
}
