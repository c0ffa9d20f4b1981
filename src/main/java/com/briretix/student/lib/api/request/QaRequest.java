/*
 * The constructor sets only the page window, start and len. status and groupId stay 0 unless the
 * caller sets them.
 */
package com.briretix.student.lib.api.request;

/** One page of question threads, filtered by status and class. */
public class QaRequest extends BasicReq {
    public int start;
    public int len;
    public int status;
    public int groupId;

    public QaRequest(int start, int len) {
        this.start = start;
        this.len = len;
    }
}
