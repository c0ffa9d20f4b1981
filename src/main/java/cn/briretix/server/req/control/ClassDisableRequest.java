/*
 * Builds the control message that switches on a class-wide state; the flags are sent exactly as
 * given.
 */
package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets a class-wide state for everyone: [25, flags]; 16 is the break.
 */
public class ClassDisableRequest extends ControlRequest {
    private final int flags;

    public ClassDisableRequest(int flags) {
        super();
        this.flags = flags;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> array = new ArrayList<>();
        // Command 25 is the counterpart of ClassEnableRequest's 24.
        array.add(25);
        array.add(flags);
        return array;
    }
}
