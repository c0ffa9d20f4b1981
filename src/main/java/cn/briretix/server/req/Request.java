/*
 * Base class for every outgoing call. A subclass fixes the channel Method and supplies
 * getParameter, and send hands the request to the board module with an optional result callback.
 */
package cn.briretix.server.req;

import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.RequestResult;
import cn.briretix.server.Method;

/**
 * A call to the board (and through it to the server) on the method's channel.
 */
public abstract class Request {
    private final Method method;

    public Request(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    /** The arguments sent with the call. */
    public Object getParameter() {
        return null;
    }

    public void send() {
        // Sends with no callback for the reply.
        send(null);
    }

    public void send(RequestResult result) {
        FlutterModule.Companion.getMODULE().sendRequest(this, result);
    }
}
