/*
 * Holds an int status, 0 when the reply omits it, and the board's query string.
 */
package com.briretix.student.lib.api.response;

/** The state of a meeting. */
public class MeetingQuery {
    public int status;
    /** the class link for this user (the board's query string) */
    public String query;
}
