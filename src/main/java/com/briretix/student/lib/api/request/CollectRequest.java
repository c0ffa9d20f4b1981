/*
 * Names the file by its teacher group, folder and file ids, plus the int sourceWay, all set in the
 * constructor. The token comes from BasicReq.
 */
package com.briretix.student.lib.api.request;

/** Adds a file to the favourites. */
public class CollectRequest extends BasicReq {
    public String xfgId;
    public String dirId;
    public String fileId;
    public int sourceWay;

    public CollectRequest(String xfgId, String dirId, String fileId, int sourceWay) {
        this.xfgId = xfgId;
        this.dirId = dirId;
        this.fileId = fileId;
        this.sourceWay = sourceWay;
    }
}
