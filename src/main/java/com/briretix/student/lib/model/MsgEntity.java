/*
 * Read-only inbox message. Its fields are private with getters only, so values arrive through
 * deserialization, as in msgDetailFragment's Gson call; a type equal to TYPE_NOTICE marks a
 * teacher's notice.
 */
package com.briretix.student.lib.model;

/**
 * A message in the user's inbox. Type 3 is a teacher's notice to classes; its content may carry a
 * market link written as <<![1,...,[productId]]!>>.
 */
public class MsgEntity {
    public static final int TYPE_NOTICE = 3;

    private long id;
    private int type;
    private String sender;
    private String content;
    private long createTime;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getSender() {
        return sender;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
