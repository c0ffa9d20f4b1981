/*
 * Holds the homework id and its content as strings.
 */
package com.briretix.student.lib.api.response;

/** The details of a homework. */
public class ZyDetailResp {
    public String zuoyeId;
    public String content;
}
