/*
 * Response that adds one sign string to the fields inherited from BasicResp.
 */
package com.briretix.student.lib.api.response;

public class GetSignResp extends BasicResp {
    public String sign;
}
