/*
 * Passes the whole red-packet command to the service without parsing, so the service decodes the
 * sub-command from element 1 onward.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import java.util.List;

/**
 * Red packet rain: [32, sub, ...], handed on whole (as RedPacketRainRequest builds it).
 */
public class RedpacketHandler extends BaseHandler {
    public RedpacketHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        service.redPacketSet(data);
    }
}
