/*
 * Builds a one-item medal command for either a user or a group. The two constructors differ only
 * in which id they take and in the group flag that tells the receiver how to read that id.
 */
package cn.briretix.server.req.control;

import cn.briretix.data.Group;
import cn.briretix.data.User;
import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives a medal to a user or a group: [19, {type, quiz: false, scoreItemList: [{id, group, score: 1}]}],
 * as {@link cn.briretix.server.handler.ScoreHandler} reads it back.
 */
public class ScoreRequest extends ControlRequest {
    private final int type;
    private final String id;
    private final boolean group;

    public ScoreRequest(int type, User user) {
        super();
        this.type = type;
        this.id = user.getLoginName();
        this.group = false;
    }

    public ScoreRequest(int type, Group group) {
        super();
        this.type = type;
        // A group is identified by its groupId, with group set to true; a user is identified by
        // login name.
        this.id = group.getGroupId();
        this.group = true;
    }

    @Override
    protected List<Object> buildControlMessage() {
        Map<String, Object> item = new HashMap<>();
        item.put("id", id);
        item.put("group", group);
        // Each request awards exactly one point to exactly one recipient.
        item.put("score", 1);
        List<Object> items = new ArrayList<>();
        items.add(item);
        Map<String, Object> info = new HashMap<>();
        info.put("type", type);
        // quiz is always false for these awards, and type is passed through unchanged.
        info.put("quiz", false);
        info.put("scoreItemList", items);
        List<Object> array = new ArrayList<>();
        array.add(19);
        array.add(info);
        return array;
    }
}
