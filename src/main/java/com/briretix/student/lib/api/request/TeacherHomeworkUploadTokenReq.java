package com.briretix.student.lib.api.request;

public class TeacherHomeworkUploadTokenReq extends BasicReq {
    /**
     * contentType and optType are boxed, so they stay null when they are not set.
     */
    public String zuoyeId; // 作业id
    public String fileId; // 文件id
    public Integer contentType;   // 作业试卷1，教师评语2
    public Integer optType;  // 0 教师评语、 1 教师评语缩略图、 2 老师不修改立标
}
