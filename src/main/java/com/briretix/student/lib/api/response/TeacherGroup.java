/*
 * Holds a teacher group's string id and its name.
 */
package com.briretix.student.lib.api.response;

/** A teacher group. */
public class TeacherGroup {
    public String id;
    public String name;
}
