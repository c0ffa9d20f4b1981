/*
 * Extends the meeting by the minutes given in the command and publishes the delay to subscribers.
 */
package cn.briretix.server.handler;

import cn.briretix.Globals;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * The class is extended: [13, minutes].
 */
public class ClassDelayHandler extends BaseHandler {
    public ClassDelayHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        int minutes = intAt(data, 1, 0);
        // A missing, non-numeric or non-positive minute count is ignored, so neither step runs.
        if (minutes <= 0) return;
        Globals.INSTANCE.delayMeetting(minutes);
        SubjectManager.getInstance().publishClassDelay(minutes);
    }
}
