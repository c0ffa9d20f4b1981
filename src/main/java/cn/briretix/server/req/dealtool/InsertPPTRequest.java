/*
 * Builds the dealtool parameter that opens a slide deck on the board from a path and a display
 * name fixed at construction.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens a slide deck on the board: {"type": "insertPPT", "path", "title"}.
 */
public class InsertPPTRequest extends Request {
    private final Object path;
    private final String name;

    public InsertPPTRequest(Object path, String name) {
        super(Method.DEALTOOL);
        this.path = path;
        this.name = name;
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "insertPPT");
        map.put("path", path);
        // The name is sent under the key title.
        map.put("title", name);
        return map;
    }
}
