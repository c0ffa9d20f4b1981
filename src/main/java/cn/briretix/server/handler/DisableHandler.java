/*
 * Turns devices off on request. The mask in element 2 selects audio (bit 1) and video (bit 4), and
 * each chosen device is offered to the service. Only the bits the service accepts are reported
 * with status type 0 and then announced as a disable change.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;
import cn.briretix.server.req.control.ReportStateRequest;

import java.util.List;

/**
 * 关闭设备
 */
public class DisableHandler extends BaseHandler {
    /**
     * 音频
     */
    private static final int AUDIO = 1;
    /**
     * 视频
     */
    private static final int VIDEO = 4;

    public DisableHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        // For example, mask 5 asks for both; if only audio is accepted the report carries status
        // 1.
        int enableStatus = (int) data.get(2);
        int newEnableStatus = 0;
        if ((enableStatus & AUDIO) == AUDIO) {
            if (service.onEnableAudio(false)) {
                newEnableStatus = newEnableStatus | AUDIO;
            }
        }
        if ((enableStatus & VIDEO) == VIDEO) {
            if (service.onEnableVideo(false)) {
                newEnableStatus = newEnableStatus | VIDEO;
            }
        }

        // Nothing is sent when no bit was accepted or none was requested.
        if (newEnableStatus > 0) {
            ReportStateRequest request = new ReportStateRequest();
            request.statusType = 0;
            request.status = newEnableStatus;
            request.send();

            service.onEnableStateChanged(newEnableStatus, false);
        }
    }
}
