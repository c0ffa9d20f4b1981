/*
 * Binds an incoming chat message to a MessageInfo and forwards it to the service.
 */
package cn.briretix.server.handler;

import cn.briretix.cmd.MessageInfo;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * A chat message: [1001, {id, name, to, text, tag, time}].
 */
public class ReceiveMsgHandler extends BaseHandler {
    public ReceiveMsgHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        MessageInfo info = parse(data.get(1), MessageInfo.class);
        if (info != null) {
            // A message without a time (zero) gets the local receive time in epoch milliseconds,
            // so the service always sees a non-zero time.
            if (info.time == 0) info.time = System.currentTimeMillis();
            service.onReceiveMessage(info);
        }
    }
}
