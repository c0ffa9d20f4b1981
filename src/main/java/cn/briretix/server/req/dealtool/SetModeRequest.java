/*
 * Builds the dealtool parameter that selects a board tool by mode number, with an optional colour
 * and a width.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the board tool: {"type": "setMode", "mode", "color", "width"} (0 select, 3 focus,
 * 4 triangle, 5 rectangle, 6 circle, 7 line).
 */
public class SetModeRequest extends Request {
    public int mode;
    public int[] color;
    public int width;

    public SetModeRequest() {
        super(Method.DEALTOOL);
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "setMode");
        map.put("mode", mode);
        // Only the first three entries are sent, so the array needs at least three; for example
        // {255, 0, 0} becomes [255, 0, 0], and a null colour omits the key.
        if (color != null) map.put("color", java.util.Arrays.asList(color[0], color[1], color[2]));
        map.put("width", width);
        return map;
    }
}
