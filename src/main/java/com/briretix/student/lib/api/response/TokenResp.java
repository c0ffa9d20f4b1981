/*
 * Upload-token response that pairs a token and location path with an StsToken block. That block
 * gathers the access key id and secret, the session token, the bucket, the region, the domains and
 * an expire value, which an upload client reads together.
 */
package com.briretix.student.lib.api.response;

public class TokenResp extends BasicResp {

    public StsToken stsToken;

    public String uploadToken;
    public String locationPath;
    public int subName;
    public String query;


    public static class StsToken {
        public String protocol;
        public String accessKeyId;
        public String accessKeySecret;
        public String stsToken;
        public String uploadPath;
        public String bucket;
        public int expire;
        public String provider;
        public String region;
        public String domain;
        public String accelerateDomain;
    }
}
