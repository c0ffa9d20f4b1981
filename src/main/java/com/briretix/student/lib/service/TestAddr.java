/*
 * Read-only holder for a reply's status code, message and page address; only code and obj are
 * exposed.
 */
package com.briretix.student.lib.service;

import java.io.Serializable;

/**
 * 旧作业页面地址的回复：obj 为网页地址
 */
public class TestAddr implements Serializable {
    private int code;
    private String msg;
    private String obj;

    public int getCode() {
        return code;
    }

    public String getObj() {
        return obj;
    }
}
