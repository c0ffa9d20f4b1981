/*
 * Asks the board to close, with a flag saying whether its content is kept; save is false unless
 * set before sending.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Closes the board: {"type": "exit", "save": save}.
 */
public class ExitRequest extends Request {
    /** keep the board's content */
    public boolean save;

    public ExitRequest() {
        super(Method.DEALTOOL);
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "exit");
        // The flag is read when the parameter is built, not when the request is constructed.
        map.put("save", save);
        return map;
    }
}
