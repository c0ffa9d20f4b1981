/*
 * Builds the dealtool parameter that selects the pen with a width and an optional colour.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pen tool with its size and colour: {"type": "setPen", "width", "color"}.
 */
public class SetPenRequest extends Request {
    public int width;
    public int[] color;

    public SetPenRequest() {
        super(Method.DEALTOOL);
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "setPen");
        map.put("width", width);
        // Only the first three colour entries are sent; a null colour leaves the key out, so only
        // the width is set.
        if (color != null) map.put("color", java.util.Arrays.asList(color[0], color[1], color[2]));
        return map;
    }
}
