/*
 * Plain holder of a tag's text and its teacherId string.
 */
package com.briretix.student.lib.api.response;

/** An annotation tag; teacherId is empty for the built-in tags. */
public class AnnotationTagResp {
    public String tag;
    public String teacherId;
}
