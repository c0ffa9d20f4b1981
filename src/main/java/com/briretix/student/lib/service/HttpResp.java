/*
 * Wraps the raw text of a server reply: the constructor reads code and msg once, and the text is
 * kept so getGroupCode can parse it again. Text that is not JSON gives code -1 and an empty msg
 * instead of an exception.
 */
package com.briretix.student.lib.service;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A reply of the older HTTP calls, handed on in a broadcast (extra "data"): code 0 means success.
 */
public class HttpResp implements Serializable {
    private final int code;
    private final String msg;
    private final String body;

    public HttpResp(String body) {
        JSONObject reply = parse(body);
        this.code = reply.optInt("code", -1);
        this.msg = reply.optString("msg");
        this.body = body;
    }

    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** The class invite code the reply carries (obj.groupCode), or null. */
    public String getGroupCode() {
        // Parses the body again on each call; a missing obj object or a missing groupCode gives
        // null.
        JSONObject obj = parse(body).optJSONObject("obj");
        return obj == null ? null : obj.optString("groupCode", null);
    }
}
