/*
 * Request that carries one file id on top of the fields BasicReq supplies.
 */
package com.briretix.student.lib.api.request;

public class UploadTokenByLocationPathReq extends BasicReq {

    public String fileId;//文件名称
}
