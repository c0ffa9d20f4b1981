/*
 * The constructor takes the new value as a string and the int column that the value goes into.
 */
package com.briretix.student.lib.api.request;

/** Changes one column of the user's info (5 = password hash). */
public class UpdateInfoReq extends BasicReq {
    public String value;
    public int column;

    public UpdateInfoReq(String value, int column) {
        this.value = value;
        this.column = column;
    }
}
