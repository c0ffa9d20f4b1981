/*
 * Holds one int result for the update, which reads 0 when absent.
 */
package com.briretix.student.lib.api.response;

/** Result of a change to the user's info. */
public class UndateInfoResp {
    public int result;
}
