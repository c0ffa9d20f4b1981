/*
 * Counterpart of ClassDisableHandler: runs BaseHandler's handling, then publishes class status
 * false only when the mask in element 1 has bit value 16 set.
 */
package cn.briretix.server.handler;

import cn.briretix.bridge.SubjectManager;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 课堂开始，试堂开始的通知
 */
public class ClassEnableHandler extends BaseHandler {
    /**
     * end
     */
    static final int END = 16;

    public ClassEnableHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        int command = (int) data.get(1);
        // For example, 17 & 16 = 16 publishes, while 8 & 16 = 0 does not.
        if ((command & END) == END) {
            //发送消息
            SubjectManager.getInstance().publishClassStatus(false);
        }
    }
}
