/*
 * Response that adds a name and a creator to the fields inherited from BasicResp.
 */
package com.briretix.student.lib.api.response;

public class UploadMiniResp extends BasicResp {
    public String name;
    public String createdBy;
}
