/*
 * Sends a prebuilt red-packet message as it stands, copying it into a new list each time the
 * message is built.
 */
package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A red-packet-rain command, sent as built: [32, cmd, args...].
 */
public class RedPacketRainRequest extends ControlRequest {
    private final ArrayList<Object> message;

    public RedPacketRainRequest(ArrayList<Object> message) {
        super();
        this.message = message;
    }

    @Override
    protected List<Object> buildControlMessage() {
        // Sets the send type to BOTH every time the message is built, before the copy is returned.
        setSendType(BOTH);
        return new ArrayList<>(message);
    }
}
