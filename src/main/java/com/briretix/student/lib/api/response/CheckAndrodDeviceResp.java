/*
 * The device field holds one of the three codes above and reads 0 when the reply leaves it out.
 */
package com.briretix.student.lib.api.response;

/** Kind of a device model: 0 unknown, 1 pad, 2 phone. */
public class CheckAndrodDeviceResp {
    public int device;
}
