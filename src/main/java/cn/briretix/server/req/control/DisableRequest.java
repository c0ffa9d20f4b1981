/*
 * Collects a status bitmask of rights to remove and a target, then emits them as command 4. The
 * setters chain, and each one ORs in one right, so repeated calls add up.
 */
package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes rights away from a user, a group or everyone: [4, id, status, targetType], the mirror of
 * {@link EnableRequest}.
 */
public class DisableRequest extends ControlRequest {
    /** targetType of {@link #disableAllUser()}: every listener */
    public static final int ALL_USERS = 0;

    private String id;
    private int status;
    /**
     * Defaults to a single user. The no-argument constructor leaves id null until disableAllUser
     * sets it.
     */
    private int targetType = EnableRequest.SINGLE_USER;

    public DisableRequest() {
        super();
    }

    /**
     * @param id         loginName, or groupId
     * @param targetType {@link EnableRequest#SINGLE_USER} or {@link EnableRequest#GROUP}
     */
    public DisableRequest(String id, int targetType) {
        super();
        this.id = id;
        this.targetType = targetType;
    }

    /**
     * Replaces the whole mask and drops any bits set before; later set...Disable calls add to the
     * new value.
     */
    public DisableRequest setStatus(int status) {
        this.status = status;
        return this;
    }

    public DisableRequest setAudioDisable() {
        status |= EnableRequest.AUDIO;
        return this;
    }

    public DisableRequest setVideoDisable() {
        status |= EnableRequest.VIDEO;
        return this;
    }

    public DisableRequest setDrawDisable() {
        status |= EnableRequest.DRAW;
        return this;
    }

    public DisableRequest setMessageDisable() {
        status |= EnableRequest.MESSAGE;
        return this;
    }

    /** Audio, video and drawing off for everyone. */
    public DisableRequest disableAllUser() {
        // An empty id goes with ALL_USERS. Existing bits are kept and the three are added, so a
        // message bit set earlier is still sent.
        id = "";
        targetType = ALL_USERS;
        status |= EnableRequest.AUDIO | EnableRequest.VIDEO | EnableRequest.DRAW;
        return this;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> array = new ArrayList<>();
        array.add(4);
        array.add(id);
        array.add(status);
        // The order is fixed: command, id, status, target type.
        array.add(targetType);
        return array;
    }
}
