/*
 * Carries the list of subject strings to save, plus the token.
 */
package com.briretix.student.lib.api.request;

/** Saves a teacher's homework settings. */
public class TeacherSetReq extends BasicReq {
    public java.util.List<String> subjects;
}
