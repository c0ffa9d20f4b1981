/*
 * Holds one long time, which reads 0 if the reply leaves it out.
 */
package com.briretix.student.lib.api.response;

/** The server's clock, in ms. */
public class ServerTimeResq {
    public long time;
}
