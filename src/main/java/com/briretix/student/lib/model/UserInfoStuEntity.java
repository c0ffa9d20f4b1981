/*
 * Holds a student's id, name, login and point score; only the score can be read from outside.
 */
package com.briretix.student.lib.model;

/**
 * A student's profile as the server sends it (getUserInfo).
 */
public class UserInfoStuEntity {
    private int myid;
    private String name;
    private String loginName;
    private long score;

    public long getScore() {
        return score;
    }
}
