/*
 * Holds one captcha id string, read and written through a plain getter and setter.
 */
package com.briretix.student.lib.model;

public class CapaChaId {
    String captchaId;

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }
}
