/*
 * Progress request built from a list of directory ids, with an optional file id.
 */
package com.briretix.student.lib.api.request;

import java.util.List;

public class WatchProgressRequest extends BasicReq {
    String fileId;

    public List<String> getDirId() {
        return dirId;
    }

    public void setDirId(List<String> dirId) {
        this.dirId = dirId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    List<String> dirId;

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here;
     * fileId stays null until setFileId is called.
     */
    public WatchProgressRequest(List<String> id) {
        this.dirId = id;
    }

}
