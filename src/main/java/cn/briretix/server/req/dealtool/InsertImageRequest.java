/*
 * Builds the dealtool parameter that places one picture on the board at the given width and
 * height.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts a picture on the board: {"type": "insertImage", "path", "width", "height"}.
 */
public class InsertImageRequest extends Request {
    public String path;
    public int width;
    public int height;

    public InsertImageRequest() {
        super(Method.DEALTOOL);
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "insertImage");
        map.put("path", path);
        // Width and height are plain ints, so they are sent as 0 when the caller leaves them
        // unset.
        map.put("width", width);
        map.put("height", height);
        return map;
    }
}
