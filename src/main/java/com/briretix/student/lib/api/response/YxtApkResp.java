/*
 * Version and app info response that ParserInfo ties to YxtApkTypeAdapter for parsing. The getters
 * replace missing values with defaults, while ver, name, reqId, reqTime and web have no getters
 * and are read as fields.
 */
package com.briretix.student.lib.api.response;

import com.briretix.student.lib.api.ParserInfo;
import com.briretix.student.lib.api.typeAdapter.YxtApkTypeAdapter;

@ParserInfo(parser = YxtApkTypeAdapter.class)
public class YxtApkResp extends BasicResp {

    public String ver;
    public String name;
    public String patch;
    public String minVer;
    public String updateContent;
    /**
     * Boxed, so an absent value stays null and can be told apart from false; isRegisterAble turns
     * that null into true.
     */
    public Boolean registerAble;
    public String oemId;
    public String pathchVer;
    public String remoteLogin;
    public String reqId;
    public Long reqTime;
    public String imagePath;
    public String apkPhone;
    public String web;
    public String newApkHome;

    public String getNewApkHome() {
        return newApkHome;
    }

    public void setNewApkHome(String newApkHome) {
        this.newApkHome = newApkHome;
    }

    public String getPatch() {
        // Turns null into an empty string, so callers can call string methods without a null
        // check.
        return patch == null ? "" : patch;
    }

    public String getOemId() {
        // Defaults to "0" rather than "", unlike the other string getters.
        return oemId == null ? "0" : oemId;
    }

    /**
     * Reads the field spelled pathchVer; it has no field of its own named patchVer.
     */
    public String getPatchVer() {
        return pathchVer == null ? "" : pathchVer;
    }

    public String getRemoteLogin() {
        return remoteLogin == null ? "" : remoteLogin;
    }

    public Boolean isRegisterAble() {
        return registerAble != null ? registerAble : true;
    }


    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    public String getMinVer() {
        return minVer == null ? "" : minVer;
    }

    public String getUpdateContent() {
        return updateContent == null ? "" : updateContent;
    }

    public String getApkPhone() {
        return apkPhone == null ? "" : apkPhone;
    }
}
