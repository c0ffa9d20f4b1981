/*
 * Builds the parameter map for a signature request.
 */
package com.briretix.student.lib.api.request;

import java.util.HashMap;
import java.util.Map;

public class GetSignReq {
    public Map<String, Object> signParams;

    /**
     * Replaces any earlier map on each call, so parameters from a previous build never linger.
     */
    public void build(int op, String recordId) {
        signParams = new HashMap<>();
        signParams.put("appId", "briretix");
        signParams.put("op", op);
        signParams.put("validTime", 900);
        signParams.put("recordId", recordId);
        // Converts the current time in milliseconds to whole seconds; 12345678 ms becomes 12345.
        signParams.put("validBegin", (int) (System.currentTimeMillis() / 1000));
    }
}
