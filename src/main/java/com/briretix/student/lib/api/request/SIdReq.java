/*
 * Request built around a resource id, with a group id, a flag asking for progress (false by
 * default) and a file id.
 */
package com.briretix.student.lib.api.request;

public class SIdReq extends BasicReq {
    String id;
    int groupId;
    boolean needProgress = false;
    String xFileId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isNeedProgress() {
        return needProgress;
    }

    public void setNeedProgress(boolean needProgress) {
        this.needProgress = needProgress;
    }

    public String getxFileId() {
        return xFileId;
    }

    public void setxFileId(String xFileId) {
        this.xFileId = xFileId;
    }

    /**
     * Unlike the void setters above, this one returns this, so it can be chained straight after
     * the constructor.
     */
    public SIdReq setId(String id) {
        this.id = id;
        return this;
    }
}
