/*
 * Builds the dealtool parameter that plays an audio or video file on the board from three public
 * fields.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.Method;
import cn.briretix.server.req.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays an audio or video file on the board: {"type": "insertAV", "path", "video", "title"}.
 */
public class InsertAVRequest extends Request {
    /**
     * Sent under the key path. Its type is left open, so whatever the caller sets is passed
     * through.
     */
    public Object avInfo;
    public boolean isVideo;
    public String title;

    public InsertAVRequest() {
        super(Method.DEALTOOL);
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "insertAV");
        map.put("path", avInfo);
        map.put("video", isVideo);
        map.put("title", title);
        return map;
    }
}
