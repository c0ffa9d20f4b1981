/*
 * Request that adds only an organisation id to the fields BasicReq supplies.
 */
package com.briretix.student.lib.api.request;

public class GetTeacherListReq extends BasicReq {
    public int orgId;
}
