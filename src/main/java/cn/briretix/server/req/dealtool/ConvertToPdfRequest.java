/*
 * Sends a dealtool request carrying a sign and a file path. The board forwards it, and the reply
 * is delivered to the RequestResult passed to send.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the server (through the board) to convert a Word or Excel file to PDF; the reply is the
 * PDF's URL: {"type": "convertToPdf", "sign", "path"}.
 */
public class ConvertToPdfRequest extends Request {
    private final String sign;
    private final String path;

    public ConvertToPdfRequest(String sign, String path) {
        super(Method.DEALTOOL);
        this.sign = sign;
        this.path = path;
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        // The type key selects the board operation on this channel.
        map.put("type", "convertToPdf");
        map.put("sign", sign);
        map.put("path", path);
        return map;
    }
}
