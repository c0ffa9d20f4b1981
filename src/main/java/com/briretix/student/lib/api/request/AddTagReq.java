/*
 * Request body naming one tag, sent along with the token that BasicReq fills in.
 */
package com.briretix.student.lib.api.request;

/** Adds an annotation tag. */
public class AddTagReq extends BasicReq {
    public String tag;
}
