/*
 * Reads the RTC channel notice from element 1 of the command into an AVInfo and passes it to the
 * owning service.
 */
package cn.briretix.server.handler;

import cn.briretix.cmd.AVInfo;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * RTC channel notice: [8, {appId, atype, id, token, chanel}].
 */
public class AVNoticeHandler extends BaseHandler {
    public AVNoticeHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        AVInfo info = parse(data.get(1), AVInfo.class);
        // A null or unparsable argument results in no callback.
        if (info != null) {
            service.onAVInfo(info);
        }
    }
}
