/*
 * Reports the connect state from element 1 and, when present, the server-side login name from
 * element 2.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import java.util.List;

/**
 * The server's state command: [1000, connectState, loginName]; the login name is the one the
 * server knows this user by.
 */
public class StateHandler extends BaseHandler {
    public StateHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        // Falls back to 0 when the state is missing or not a number; the login name is reported
        // only if element 2 exists and is non-null.
        service.onConnectState(intAt(data, 1, 0));
        if (data.size() > 2 && data.get(2) != null) {
            service.onLoginName(String.valueOf(data.get(2)));
        }
    }
}
