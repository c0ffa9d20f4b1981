/*
 * Holds the int id of the joined class, which reads 0 if the reply leaves it out.
 */
package com.briretix.student.lib.api.response;

/** The trial class joined with a code. */
public class JoinWithCodeResp {
    public int groupId;
}
