/*
 * Identifies the favourite by its favId string. The token comes from BasicReq.
 */
package com.briretix.student.lib.api.request;

/** Removes a favourite. */
public class FavRemoveRequest extends BasicReq {
    public String favId;

    public FavRemoveRequest(String favId) {
        this.favId = favId;
    }
}
