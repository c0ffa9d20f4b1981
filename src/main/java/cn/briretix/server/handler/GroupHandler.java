/*
 * Turns a grouping command into a GroupSetting for the service, reading the mode from element 1
 * and the groups from element 2.
 */
package cn.briretix.server.handler;

import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.server.BaseService;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The class's groups: [27, mode, [{groupId, groupName, color, list: [{loginName, ...}]}]];
 * no groups (or none given) dissolves them.
 */
public class GroupHandler extends BaseHandler {
    public GroupHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        // A missing or non-numeric mode falls back to MODE_TOGETHER.
        int mode = intAt(data, 1, GroupSetting.MODE_TOGETHER);
        List<Group> groups = data.size() > 2 ? parse(data.get(2), new TypeToken<List<Group>>() {}.getType()) : null;
        // A null or empty group list becomes the shared dismissed setting, and no new setting is
        // built.
        service.onGroup(groups == null || groups.isEmpty() ? GroupSetting.DISMISSED_GROUP_SETTING : new GroupSetting(mode, groups));
    }
}
