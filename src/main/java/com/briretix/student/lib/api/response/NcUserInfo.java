package com.briretix.student.lib.api.response;

/** Public info of a user. */
public class NcUserInfo {
    int id;
    String name;
    String avatarUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
