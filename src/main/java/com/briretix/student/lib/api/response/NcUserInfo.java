/*
 * The fields are package-private and have only getters, so outside this package an instance is
 * read-only. id reads 0 and the strings read null when the reply omits them.
 */
package com.briretix.student.lib.api.response;

/** Public info of a user. */
public class NcUserInfo {
    int id;
    String name;
    String avatarUrl;
    String loginName;
    /** speaker, assistant or listener, in a live class */
    String role;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getRole() {
        return role;
    }
}
