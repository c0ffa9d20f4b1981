/*
 * Carries the phone, its SMS code and a type string, all set once in the constructor, plus the
 * token inherited from BasicReq.
 */
package com.briretix.student.lib.api.request;

/** Binds a phone number with the SMS code sent to it. */
public class BindPhoneReq extends BasicReq {
    public String phone;
    public String smsCode;
    public String type;

    public BindPhoneReq(String phone, String smsCode, String type) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.type = type;
    }
}
