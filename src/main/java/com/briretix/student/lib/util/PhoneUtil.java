/*
 * Checks mobile numbers: exactly eleven digits, starting with 1, with a second digit from 3 to 9;
 * null is rejected.
 */
package com.briretix.student.lib.util;

import java.util.regex.Pattern;

/** Phone number checks. */
public class PhoneUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland mobile number. */
    public static boolean isMobileNum(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
