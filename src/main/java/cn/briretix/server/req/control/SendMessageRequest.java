/*
 * Copies the fields of a MessageInfo into a map and sends it as command 1001, the same shape
 * ReceiveMsgHandler reads.
 */
package cn.briretix.server.req.control;

import cn.briretix.cmd.MessageInfo;
import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chat message or question: [1001, {id, name, to, text, tag, time}], as others receive it.
 */
public class SendMessageRequest extends ControlRequest {
    /**
     * Must be set before the message is built; with a null msg, building fails on the first field
     * read.
     */
    public MessageInfo msg;

    @Override
    protected List<Object> buildControlMessage() {
        Map<String, Object> info = new HashMap<>();
        info.put("id", msg.id);
        info.put("name", msg.name);
        info.put("to", msg.to);
        info.put("text", msg.text);
        info.put("tag", msg.tag);
        // The time is sent as held; the receiver replaces it with its own only when it is zero.
        info.put("time", msg.time);
        List<Object> array = new ArrayList<>();
        array.add(1001);
        array.add(info);
        return array;
    }
}
