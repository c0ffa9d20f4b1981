/*
 * Maps each analytics event to the lowercase string sent as its name; use value(), not name(),
 * which keeps the constant's capitals.
 */
package com.briretix.student.lib.util;

/** Analytics event names (the pevt of a BasePointValue). */
public enum EventName {
    View("view"),
    Login("login"),
    Getsms("getsms"),
    Smsverifypevt("smsverify");

    private final String value;

    EventName(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
