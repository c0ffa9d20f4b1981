/*
 * Binds the list of partial user updates to Status objects and hands the whole list to the service
 * in one call; an empty list is still passed on.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Changes of some users: [1005, [{loginName, online?, status?, handsUp?, device?, groupId?,
 * uid?}]]; a missing value is unchanged.
 */
public class DynamicStateHandler extends BaseHandler {
    /**
     * The fields are boxed, so a key missing from the JSON stays null, and an unchanged value can
     * be told apart from false or zero.
     */
    public static class Status {
        public String loginName;
        public Integer online;
        public Integer status;
        public Boolean handsUp;
        public String device;
        public String groupId;
        public String uid;
    }

    public DynamicStateHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        List<Status> statuses = parse(data.get(1), new TypeToken<List<Status>>() {}.getType());
        if (statuses != null) {
            service.onDynamicStatus(statuses);
        }
    }
}
