/*
 * Upload-token request naming the homework, the file and a boxed operation type that may stay
 * null.
 */
package com.briretix.student.lib.api.request;

public class StudentHomeworkUploadTokenReq extends BasicReq {
    public String zuoyesId; // 作业id
    public String fileId; // 文件id
    public Integer optType;  //区分错题重做和提交作业 0，1
}
