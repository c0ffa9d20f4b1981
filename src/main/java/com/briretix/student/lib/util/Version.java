/*
 * Holds an offered update's name, notes, download link and minimum version; being Serializable, it
 * can go into an Intent or Bundle as a single extra.
 */
package com.briretix.student.lib.util;

import java.io.Serializable;

/** A newer app version offered for update; below minVer the update is forced. */
public class Version implements Serializable {
    public String appName;
    public String updateContent;
    public String apkUrl;
    /**
     * A version string, compared by whoever reads it, not a number.
     */
    public String minVer;

    public Version(String appName, String updateContent, String apkUrl, String minVer) {
        this.appName = appName;
        this.updateContent = updateContent;
        this.apkUrl = apkUrl;
        this.minVer = minVer;
    }
}
