/*
 * Reports the local user's audio, draw or video bits as command 9, with statusType telling whether
 * those bits were enabled, disabled or, for -1, not yet connected; every message it builds is
 * marked to go to both sender and inner targets.
 */
package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

public class ReportStateRequest extends ControlRequest {
    public static final int VIDEO = 1<<2;
    public static final int AUDIO = 1;
    public static final int DRAW = 1<<1;

    private static final int CMD = 9;

    public static final int  TYPE_ENABLE = 1;
    public static final int TYPE_DISABLE = 0;
    // 摄像头首次授权未连接
    public static final int TYPE_UNCONNECTED = -1;

    public int status;
    public int statusType;

    @Override
    protected List<Object> buildControlMessage() {
        setSendType(BOTH);
        List<Object> array = new ArrayList<>();
        array.add(CMD);
        array.add(statusType);
        array.add(status);
        return array;
    }
}
