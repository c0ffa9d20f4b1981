/*
 * Lists the file id strings to look up, with the inherited token.
 */
package com.briretix.student.lib.api.request;

/** Asks where files are stored. */
public class LocationPathReq extends BasicReq {
    public java.util.List<String> fileIds;
}
