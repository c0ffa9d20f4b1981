/*
 * Builds the dealtool parameter that selects the eraser with a width.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The eraser with its size: {"type": "setRubber", "width"}.
 */
public class SetRubberRequest extends Request {
    public int width;

    public SetRubberRequest() {
        super(Method.DEALTOOL);
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "setRubber");
        // The width is a plain int, so it is sent as 0 if never set.
        map.put("width", width);
        return map;
    }
}
