/*
 * Carries the account, the captcha's ticket and randstr, an oem string and an int code type, all
 * set in one constructor. It does not extend BasicReq, so it holds no session token.
 * LoginImageCodeRequest adds a user type on top of it.
 */
package com.briretix.student.lib.api.request;

/** Checks an account together with the slider captcha's ticket before an SMS code is sent. */
public class ImgCodeRequest {
    public String account;
    public String ticket;
    public String randstr;
    public String oem;
    public int codeType;

    public ImgCodeRequest(String account, String ticket, String randstr, String oem, int codeType) {
        this.account = account;
        this.ticket = ticket;
        this.randstr = randstr;
        this.oem = oem;
        this.codeType = codeType;
    }
}
