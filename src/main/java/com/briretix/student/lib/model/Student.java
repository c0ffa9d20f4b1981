/*
 * Describes one member of a class: identity, login, avatar, join time, role in the group, grade
 * and the teacher's remark. It is Serializable so it can travel in an Intent extra.
 */
package com.briretix.student.lib.model;

import java.io.Serializable;

/** A student of a class. */
public class Student implements Serializable {
    int id;
    String name;
    String loginName;
    String avatarUrl;
    long joinTime;
    /** 0 class head, 1 new-media operator. */
    int groupType;
    /** -1 when none. */
    int grade = -1;
    /** The teacher's note. */
    String bz;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public int getGroupType() {
        return groupType;
    }

    /**
     * An instance made through the default constructor starts at -1, so a reader that never sets
     * the field leaves the value meaning none.
     */
    public int getGrade() {
        return grade;
    }

    public String getBz() {
        return bz;
    }
}
