package com.briretix.student.lib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A file or folder in the user's collection or files. */
public class CommonFileEntity implements Serializable {
    @SerializedName(value = "myId", alternate = {"myid", "_id"})
    String myId;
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
}
