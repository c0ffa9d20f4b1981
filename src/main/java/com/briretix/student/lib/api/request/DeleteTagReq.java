/*
 * Request body naming the tag to remove, sent with the inherited token.
 */
package com.briretix.student.lib.api.request;

/** Deletes an annotation tag. */
public class DeleteTagReq extends BasicReq {
    public String tag;
}
