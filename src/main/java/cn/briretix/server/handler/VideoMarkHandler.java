/*
 * Handles both video-mark commands, reporting the user from element 1 and whether the mark
 * started.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import java.util.List;

/**
 * Video mark of a user started [22, loginName] or ended [23, loginName].
 */
public class VideoMarkHandler extends BaseHandler {
    static final int START = 22;

    public VideoMarkHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        // The start flag comes from element 0: 22 gives true, while 23 or anything else gives
        // false.
        service.onVideoMark(String.valueOf(data.get(1)), intAt(data, 0, 0) == START);
    }
}
