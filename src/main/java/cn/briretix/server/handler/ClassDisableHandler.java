/*
 * Handles a command whose element 1 is a flag mask: when bit value 16 is set it publishes class
 * status true to SubjectManager, otherwise it does nothing beyond BaseHandler's handling.
 */
package cn.briretix.server.handler;

import cn.briretix.bridge.SubjectManager;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 课堂结束、试堂结束
 */

public class ClassDisableHandler extends BaseHandler {
    public ClassDisableHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        int command = (int) data.get(1);
        if ((command & ClassEnableHandler.END) == ClassEnableHandler.END) {
            SubjectManager.getInstance().publishClassStatus(true);
        }
    }
}
