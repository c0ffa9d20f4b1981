/*
 * The constructor sets only the name. status and groupId stay 0 unless they are set afterwards.
 */
package com.briretix.student.lib.api.request;

/** Question threads whose topic matches a name, filtered by status and class. */
public class QaSearchRequest extends BasicReq {
    public String name;
    public int status;
    public int groupId;

    public QaSearchRequest(String name) {
        this.name = name;
    }
}
