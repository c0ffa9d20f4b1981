/*
 * Wraps the command list a subclass builds into a map with "message" and a "sendType" bitmask,
 * sent under the CONTROL method; SENDER and INNER are bit flags, so BOTH is 1 | 2 = 3.
 */
package cn.briretix.server.req;

import cn.briretix.server.Method;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统控制指令
 */
public abstract class ControlRequest extends Request{
    /**
     * 发送给发送方, 但不发送给其他人(服务器控制指令)
     */
    public static int SENDER = 1;
    public static int INNER = 2;
    public static int BOTH = SENDER | INNER;
    private int sendType = SENDER;
    public ControlRequest() {
        super(Method.CONTROL);
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    @Override
    public Object getParameter() {
        HashMap<String, Object> map = new HashMap<>();
        // buildControlMessage runs before sendType is read, so a subclass may still change the
        // send type inside it, as ReportStateRequest does.
        map.put("message", buildControlMessage());
        map.put("sendType", sendType);
        return map;
    }

    protected abstract List<Object> buildControlMessage();
}
