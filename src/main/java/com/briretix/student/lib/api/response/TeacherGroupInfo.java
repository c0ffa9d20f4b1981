/*
 * teacher is package-private, so code in other packages reads it through isTeacher. id and name
 * are public.
 */
package com.briretix.student.lib.api.response;

/** One class of the user, with whether the user teaches it. */
public class TeacherGroupInfo {
    public int id;
    public String name;
    boolean teacher;

    public boolean isTeacher() {
        return teacher;
    }
}
