/*
 * Builds the control message that lifts a class-wide state; the flags pass through unchanged.
 */
package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Lifts a class-wide state for everyone: [24, flags]; 16 ends the break.
 */
public class ClassEnableRequest extends ControlRequest {
    private final int flags;

    public ClassEnableRequest(int flags) {
        super();
        this.flags = flags;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> array = new ArrayList<>();
        // Command 24 is paired with ClassDisableRequest's 25, so the same flags undo what that
        // request set.
        array.add(24);
        array.add(flags);
        return array;
    }
}
