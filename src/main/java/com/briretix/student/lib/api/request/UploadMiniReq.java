package com.briretix.student.lib.api.request;

/**
 * Describes an uploaded file by location, name, size, duration, creation time, upload token and
 * whether it has media.
 */
public class UploadMiniReq extends BasicReq {
    public String location;//location
    public String fileName;//文件名称
    public String groupId;//单个微课的resId
    public int size;
    public int duration;
    public long createAt;
    public String uploadToken;
    public boolean hasMedia;
}
