/*
 * Holds only the model name. It does not extend BasicReq, so it carries no session token.
 */
package com.briretix.student.lib.api.request;

/** Asks whether a device model is a pad or a phone. */
public class CheckAndrodDeviceReq {
    public String deviceModel;

    public CheckAndrodDeviceReq(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
