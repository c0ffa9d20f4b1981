/*
 * Names the thread by its int qaId, which the constructor sets.
 */
package com.briretix.student.lib.api.request;

/** Hides a question thread. */
public class HideQaRequest extends BasicReq {
    public int qaId;

    public HideQaRequest(int qaId) {
        this.qaId = qaId;
    }
}
