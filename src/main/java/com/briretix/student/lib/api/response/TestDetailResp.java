/*
 * Wraps a list of TestDetail entries together with an integer total.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

public class TestDetailResp extends BasicResp {
    public List<TestDetail> res;
    public int total;
}
