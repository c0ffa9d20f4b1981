/*
 * An absent result also reads 0, the same as a passed check.
 */
package com.briretix.student.lib.api.response;

/** Result of an image-code check: 0 passed. */
public class RandomCodeResp {
    public int result;
}
