/*
 * Holds one file or folder record that Gson fills from JSON by field name; the class is
 * Serializable. name, location and fileCount are public fields, the rest are package-private with
 * accessors. fileCount, location and updateTime have no getter here.
 */
package com.briretix.student.lib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A file or folder in the user's collection or files. */
public class CommonFileEntity implements Serializable {
    /**
     * Gson accepts the id under myId, myid or _id, so replies using any of these keys fill this
     * same field.
     */
    @SerializedName(value = "myId", alternate = {"myid", "_id"})
    String myId;
    /**
     * Read and written directly as well as through the accessors below.
     */
    public String name;
    public String location;
    public int fileCount;
    long createTime;
    /** A ConstDef.CommonFileType value. */
    int type;
    String locationPath;
    String cover;
    /** Seconds. */
    long duration;
    long size;
    long updateTime;

    public String getMyId() {
        return myId;
    }

    public String getName() {
        return name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public String getLocationPath() {
        return locationPath;
    }

    public String getCover() {
        return cover;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }
}
