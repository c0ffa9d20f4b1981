/*
 * Wraps a bare command number as a one-element control message, so any control command without
 * arguments can be sent without its own class; for example, 8 gives [8].
 */
package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A command with no arguments: [cmd]; 8 ends the class, 11 lets everyone chat, 12 mutes everyone.
 */
public class NoParametersMessageRequest extends ControlRequest {
    private final int cmd;

    public NoParametersMessageRequest(int cmd) {
        super();
        this.cmd = cmd;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> array = new ArrayList<>();
        array.add(cmd);
        return array;
    }
}
