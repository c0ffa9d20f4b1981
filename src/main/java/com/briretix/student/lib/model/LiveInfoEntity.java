/*
 * Plain data holder for one live lesson of a class; all fields are public and set directly.
 */
package com.briretix.student.lib.model;

/** A live class of a class. */
public class LiveInfoEntity {
    public int id;
    public String name;
    public long startTime;
    /** the board meeting of the live class */
    public String meetingId;
}
