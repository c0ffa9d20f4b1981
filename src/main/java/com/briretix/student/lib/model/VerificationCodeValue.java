/*
 * Builds an analytics record by filling the inherited ppt and pevt fields from the page name and
 * event, and adds a public extra field.
 */
package com.briretix.student.lib.model;

/** Analytics event of the SMS-code login page: page name, event and an extra value. */
public class VerificationCodeValue extends BasePointValue {
    public String pextra;

    public VerificationCodeValue(String pageName, String event, String extra) {
        ppt = pageName;
        pevt = event;
        pextra = extra;
    }
}
