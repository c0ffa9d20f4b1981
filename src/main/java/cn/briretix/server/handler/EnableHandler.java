/*
 * Mirrors DisableHandler for switching on. Element 2's mask picks audio (bit 1) and video (bit 4),
 * and each is offered to the service with true. The accepted bits are reported with status type 1
 * and announced as an enable change.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;
import cn.briretix.server.req.control.ReportStateRequest;

import java.util.List;

/**
 * 使能设备
 */
public class EnableHandler extends BaseHandler {
    /**
     * audio
     */
    private static final int AUDIO = 1;
    /**
     * 涂鸦
     */
    private static final int DRAW = 2;
    /**
     * 视频
     */
    private static final int VIDEO = 4;

    public EnableHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        // Only bits 1 and 4 are tested, so a mask of 2 alone leaves newEnableStatus at 0 and sends
        // nothing, while mask 6 considers video only.
        int enableStatus = (int) data.get(2);
        int newEnableStatus = 0;
        if ((enableStatus & AUDIO) == AUDIO) {
            if (service.onEnableAudio(true)) {
                newEnableStatus = newEnableStatus | AUDIO;
            }
        }
        if ((enableStatus & VIDEO) == VIDEO) {
            if (service.onEnableVideo(true)) {
                newEnableStatus = newEnableStatus | VIDEO;
            }
        }

        if (newEnableStatus > 0) {
            ReportStateRequest request = new ReportStateRequest();
            request.statusType = 1;
            request.status = newEnableStatus;
            request.send();
            service.onEnableStateChanged(newEnableStatus, true);
        }
    }
}
