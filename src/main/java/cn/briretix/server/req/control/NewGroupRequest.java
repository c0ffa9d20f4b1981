/*
 * Converts Group objects into plain maps and lists so the board receives a JSON-like command 28.
 * The command carries the mode and, for each group, its id, name, colour and member login names
 * only.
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
 * A new grouping: [28, mode, [{groupId, groupName, color, list: [{loginName}]}]]; no groups
 * dissolves them, as {@link cn.briretix.server.handler.NewGroupHandler} reads it back.
 */
public class NewGroupRequest extends ControlRequest {
    private final List<Group> groups;
    private final int mode;

    public NewGroupRequest(List<Group> groups, int mode) {
        super();
        this.groups = groups;
        this.mode = mode;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> list = new ArrayList<>();
        // A null group list produces an empty list, which GroupHandler on the receiving side reads
        // as dissolving the groups.
        if (groups != null) {
            for (Group g : groups) {
                Map<String, Object> map = new HashMap<>();
                map.put("groupId", g.getGroupId());
                map.put("groupName", g.getGroupName());
                map.put("color", g.getColor());
                List<Object> members = new ArrayList<>();
                // Each member is reduced to its login name; no other User field is sent.
                for (User u : g.getList()) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("loginName", u.getLoginName());
                    members.add(m);
                }
                map.put("list", members);
                list.add(map);
            }
        }
        List<Object> array = new ArrayList<>();
        array.add(28);
        // The mode is sent even when there are no groups.
        array.add(mode);
        array.add(list);
        return array;
    }
}
