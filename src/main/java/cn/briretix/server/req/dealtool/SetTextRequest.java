/*
 * Builds the dealtool parameter that selects the text tool with a width and an optional colour.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The text tool with its size and colour: {"type": "setText", "width", "color"}.
 */
public class SetTextRequest extends Request {
    public int width;
    public int[] color;

    public SetTextRequest() {
        super(Method.DEALTOOL);
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "setText");
        map.put("width", width);
        // Only the first three colour entries are sent; a null colour leaves the key out.
        if (color != null) map.put("color", java.util.Arrays.asList(color[0], color[1], color[2]));
        return map;
    }
}
