/*
 * The type parameter fixes what obj holds. The getters return the fields unchanged, and obj stays
 * null when the reply carries none.
 */
package com.briretix.student.lib.api.response;

/**
 * The server's reply envelope {"code":0,"msg":"","obj":...}; code 0 means success. Reply classes
 * that extend it get the code and message of the reply they were read from.
 */
public class BasicResp<T> {
    public int code;
    public String msg;
    public T obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getObj() {
        return obj;
    }
}
