/*
 * Holds the setting as one int, which reads 0 if the reply omits it.
 */
package com.briretix.student.lib.api.response;

/** An organisation's homework-book settings. */
public class ZyjOrgSettingResp {
    public int setting;
}
