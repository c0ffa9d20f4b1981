/*
 * The kind of upload goes in the string id field, which the caller sets.
 */
package com.briretix.student.lib.api.request;

/** Asks for an upload token for one kind of upload ("question", "public", "temp"). */
public class UploadTokenReq extends BasicReq {
    public String id;
}
