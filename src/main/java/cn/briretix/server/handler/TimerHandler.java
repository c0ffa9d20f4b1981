/*
 * Binds the countdown argument to a TimerInfo and always passes it to the service, even when
 * parsing yields null.
 */
package cn.briretix.server.handler;

import cn.briretix.cmd.TimerInfo;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * Countdown: [14, {status, seconds}].
 */
public class TimerHandler extends BaseHandler {
    public TimerHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        service.onTimer(parse(data.get(1), TimerInfo.class));
    }
}
