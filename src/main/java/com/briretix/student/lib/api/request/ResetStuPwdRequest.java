/*
 * Names the class and the student by int ids, set after construction.
 */
package com.briretix.student.lib.api.request;

/** Resets a student's password. */
public class ResetStuPwdRequest extends BasicReq {
    public int groupId;
    public int studentId;
}
