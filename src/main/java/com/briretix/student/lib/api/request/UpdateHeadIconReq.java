/*
 * Request that records a stored file's path, its upload token and its file name.
 */
package com.briretix.student.lib.api.request;

public class UpdateHeadIconReq extends BasicReq {
    public String path;//文件存储地址
    public String uploadToken;
    public String fileName;
}
