/*
 * Generic body with a single int id, which callers set after construction.
 */
package com.briretix.student.lib.api.request;

/** A request naming one id. */
public class IdReq extends BasicReq {
    public int id;
}
