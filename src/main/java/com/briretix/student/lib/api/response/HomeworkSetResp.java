/*
 * Holds the saved subject strings, the same shape that TeacherSetReq sends.
 */
package com.briretix.student.lib.api.response;

/** A teacher's homework settings. */
public class HomeworkSetResp {
    public java.util.List<String> subjects;
}
