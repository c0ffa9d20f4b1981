/*
 * Wraps the student list. getStudents returns that list itself, or null when the reply has none.
 */
package com.briretix.student.lib.api.response;

import com.briretix.student.lib.model.Student;

import java.util.List;

/** The students of a class. */
public class GroupListResp {
    public List<Student> students;

    public List<Student> getStudents() {
        return students;
    }
}
