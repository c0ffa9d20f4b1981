/*
 * Builds the dealtool parameter that places several pages at once, all sharing one width and
 * height.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts pages (pictures of one size) on the board: {"type": "insertImages", "paths", "width", "height"}.
 */
public class InsertImagesRequest extends Request {
    public List<String> listPath;
    public int width;
    public int height;

    public InsertImagesRequest() {
        super(Method.DEALTOOL);
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "insertImages");
        // The list field is sent under the key paths; a null list is sent as null, not omitted.
        map.put("paths", listPath);
        map.put("width", width);
        map.put("height", height);
        return map;
    }
}
