/*
 * Builds the start-video-mark command from three public fields that must be filled in before
 * sending.
 */
package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts marking a user's video: [22, uid, name, cameraState] (cameraState 1: mirrored).
 */
public class VideoMarkRequest extends ControlRequest {
    public int cameraState;
    public String id;
    public String name;

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> array = new ArrayList<>();
        // Command 22 is the start value that VideoMarkHandler reports as true.
        array.add(22);
        array.add(id);
        array.add(name);
        array.add(cameraState);
        return array;
    }
}
