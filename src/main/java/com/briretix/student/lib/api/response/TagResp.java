/*
 * Holds one tag string from the reply.
 */
package com.briretix.student.lib.api.response;

/** Result of a tag change. */
public class TagResp {
    public String tag;
}
