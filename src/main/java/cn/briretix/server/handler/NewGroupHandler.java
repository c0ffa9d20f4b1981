/*
 * Inherits GroupHandler's parsing unchanged, so command 28 yields the same kind of GroupSetting as
 * command 27.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

/**
 * New grouping made by a teacher: [28, mode, groups], read as {@link GroupHandler} does.
 */
public class NewGroupHandler extends GroupHandler {
    public NewGroupHandler(BaseService service) {
        super(service);
    }
}
