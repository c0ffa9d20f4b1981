/*
 * Binds the medal command to a ScoreInfo and forwards it to the service.
 */
package cn.briretix.server.handler;

import cn.briretix.data.ScoreInfo;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * Medals given: [19, {quiz, scoreItemList: [{id, group, score}]}].
 */
public class ScoreHandler extends BaseHandler {
    public ScoreHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        ScoreInfo info = parse(data.get(1), ScoreInfo.class);
        // Commands whose item list is missing or empty are dropped, so the service only sees
        // medals that name a recipient.
        if (info != null && info.scoreItemList != null && !info.scoreItemList.isEmpty()) {
            service.onScoreInfo(info);
        }
    }
}
