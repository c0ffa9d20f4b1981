/*
 * Carries a set of temporary storage credentials (key id, secret and session token), the bucket,
 * region and domain they apply to, and when they lapse.
 */
package com.briretix.student.lib.model;

/** Temporary storage credentials. */
public class StsInfo {
    /** Unix seconds. */
    long expire;
    String id;
    String token;
    String secret;
    String bucket;
    String region;
    String domain;

    /**
     * Compare this with System.currentTimeMillis() / 1000, not with milliseconds.
     */
    public long getExpire() {
        return expire;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }

    public String getDomain() {
        return domain;
    }
}
