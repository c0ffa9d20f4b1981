/*
 * Homework upload-token response: an upload token, a location path and an StsToken credential
 * block, plus UrlPathInfo with an id and a name. Its StsToken has the same fields as
 * TokenResp.StsToken but is a separate nested class, so a value of one cannot be assigned to the
 * other.
 */
package com.briretix.student.lib.api.response;

public class ZyUploadTokenResp extends BasicResp {

    public StsToken stsToken;
    public UrlPathInfo urlPathInfo;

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

    public static class UrlPathInfo{
        public String id;
        public String name;
    }
}
