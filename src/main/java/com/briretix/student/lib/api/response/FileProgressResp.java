/*
 * Pairs a file id with the lastProgress int read for it.
 */
package com.briretix.student.lib.api.response;

/** How far the user watched a file. */
public class FileProgressResp {
    public String fileId;
    public int lastProgress;
}
