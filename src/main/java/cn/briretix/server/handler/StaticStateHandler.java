/*
 * Binds the full roster to a list of Status entries and hands it to the service as one call.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Every user of the class: [1004, [{loginName, name, role, uid, avatar, groupId, device,
 * online, status, score, handsUp}]].
 */
public class StaticStateHandler extends BaseHandler {
    /**
     * Unlike the dynamic update, these fields are primitives, so a missing key reads as 0 or
     * false. The status bits add up: for example, 5 is 1 plus 4, audio with video.
     */
    public static class Status {
        public String loginName;
        public String name;
        public String role;
        public String uid;
        public String avatar;
        public String groupId;
        public String device;
        public int online;
        /** device bits: 1 audio, 2 draw, 4 video, 256 message */
        public int status;
        public int score;
        public boolean handsUp;
    }

    public StaticStateHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        List<Status> statuses = parse(data.get(1), new TypeToken<List<Status>>() {}.getType());
        if (statuses != null) {
            service.onStaticState(statuses);
        }
    }
}
