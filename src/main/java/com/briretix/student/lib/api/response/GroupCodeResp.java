/*
 * The fields are package-private, so code in other packages reads the class and teacher names only
 * through the getters.
 */
package com.briretix.student.lib.api.response;

/** The class an invite code belongs to. */
public class GroupCodeResp {
    String groupName;
    String teacherName;

    public String getGroupName() {
        return groupName;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
