/*
 * Plain record of a storage location: pre, path and bucket are public, while region, domain and
 * provider can only be read, through getters.
 */
package com.briretix.student.lib.model;

/** Where a kind of file is stored: bucket and key prefixes at a storage provider. */
public class LocationPath {
    public String pre;
    public String path;
    public String bucket;
    String region;
    String domain;
    /** "OSS" or "OBS". */
    String provider;

    public String getRegion() {
        return region;
    }

    public String getDomain() {
        return domain;
    }

    public String getProvider() {
        return provider;
    }
}
