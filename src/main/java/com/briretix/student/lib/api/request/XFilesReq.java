/*
 * Names the teacher group by its string id, plus the token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the files of a teacher group. */
public class XFilesReq extends BasicReq {
    public String xfgId;
}
