/*
 * One package entry, whose root folder is fileCommon. The two GroupExpire lists give each student
 * class and each teacher class with its own expiry. Only coverImg and expireDay have setters.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

/** A material package handed to classes. */
public class MaterialList {
    public String _id;
    public String dirId;
    public FileCommon fileCommon;
    public int watchProgress;
    public String coverImg;
    public int expireDay;
    /** When the user last opened it; -1 never. */
    public long fileReadDate;
    public long updateAt;
    public int fromOrgId;
    /**
     * Each class carries its own expireDate, so one package can lapse in one class and stay open
     * in another.
     */
    public List<GroupExpire> studentGroupIds;
    public List<GroupExpire> teacherGroupIds;

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    /** A class the package is handed to, and until when (ms). */
    public static class GroupExpire {
        public int id;
        public long expireDate;
    }
}
