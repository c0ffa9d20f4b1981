/*
 * Passes the five captcha fields up to ImgCodeRequest and adds userType. Like its parent, it has
 * no token field.
 */
package com.briretix.student.lib.api.request;

/** The captcha check of a logged-in user, with the user's type. */
public class LoginImageCodeRequest extends ImgCodeRequest {
    public int userType;

    public LoginImageCodeRequest(String account, String ticket, String randstr, String oem, int codeType, int userType) {
        super(account, ticket, randstr, oem, codeType);
        this.userType = userType;
    }
}
