/*
 * The entries stay untyped Objects, so readers cast each one themselves.
 */
package com.briretix.student.lib.api.response;

/** A class's time table. */
public class TimeTable {
    public java.util.List<Object> list;
}
