/*
 * Applies a mirror flag from element 1 to the current user, true only when the value is exactly 1,
 * and republishes that user's status.
 */
package cn.briretix.server.handler;

import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.User;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 镜像
 */

public class MirrorHandler extends BaseHandler {
    public MirrorHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        User user = DataManager.getInstance().getMe();
        // Commands must be exactly [code, flag]; anything else, or the lack of a current user, is
        // ignored.
        if (user == null || data == null || data.size() != 2) {
            return;
        }
        int mirror = (int) data.get(1);
        user.setMirror(mirror == 1);
        SubjectManager.getInstance().publishUserStatus(user);
    }
}
