/*
 * Names the class by int id and the file by its id and dirId strings, all set in the constructor,
 * plus the token.
 */
package com.briretix.student.lib.api.request;

/** Asks for the students' progress on one file of a class. */
public class ProgressRequest extends BasicReq {
    public int groupId;
    public String id;
    public String dirId;

    public ProgressRequest(int groupId, String id, String dirId) {
        this.groupId = groupId;
        this.id = id;
        this.dirId = dirId;
    }
}
