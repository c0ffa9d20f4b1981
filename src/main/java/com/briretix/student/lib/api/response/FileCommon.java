/*
 * One node of a package tree. A folder keeps its child folders in dirs and its files in files,
 * each again a FileCommon, so walking the tree means recursing into both lists. Most fields are
 * read directly; only cover, collect and favId have setters.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

/** A file or folder of a material package; a folder has dirs and files. */
public class FileCommon {
    public String myid;
    public String name;
    /** A ConstDef.CommonFileType value. */
    public int type;
    public String cover;
    public String location;
    public String locationPath;
    /** Whether the user keeps it among the favourites (favId). */
    public boolean collect;
    public String favId;
    public int lastProgress;
    public int watchProgress;
    public List<FileCommon> dirs;
    public List<FileCommon> files;
    /** Seconds. */
    public long duration;
    public boolean isPPT;
    public int pptStatus;
    public boolean isVideo;
    public int status;

    public String getMyid() {
        return myid;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLocation() {
        return location;
    }

    public boolean isCollect() {
        return collect;
    }

    /**
     * Change this together with setFavId. FavRemoveRequest names a favourite by its favId, so a
     * collected item without one cannot be removed.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getFavId() {
        return favId;
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }

    public int getLastProgress() {
        return lastProgress;
    }
}
