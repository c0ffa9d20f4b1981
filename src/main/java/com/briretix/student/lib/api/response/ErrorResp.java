/*
 * An unchecked exception, so it needs no throws declarations on the way up. getCode and getObj let
 * a handler read the failing code and its payload.
 */
package com.briretix.student.lib.api.response;

/**
 * A reply whose code is not 0. obj is the reply's payload read as the type the call declares (for
 * a login, the LoginResp with the tries and lock-out time), or null.
 */
public class ErrorResp extends RuntimeException {
    private final int code;
    private final Object obj;

    public ErrorResp(int code, String msg, Object obj) {
        // Builds the message from code and msg. For example, code 3 with msg "busy" gives "code 3:
        // busy", and a null msg gives just "code 3".
        super("code " + code + (msg == null ? "" : ": " + msg));
        this.code = code;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public Object getObj() {
        return obj;
    }
}
