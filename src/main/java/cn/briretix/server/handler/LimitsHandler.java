/*
 * Decodes the listener-limit bitmask and stores in DataManager whether sending chat messages is
 * forbidden.
 */
package cn.briretix.server.handler;

import cn.briretix.bridge.DataManager;

import java.util.List;

/**
 * Limits on listeners: [6, bits]; bit 1 forbids sending chat messages.
 */
public class LimitsHandler extends BaseHandler {
    static final int FORBID_MESSAGE = 1;

    /**
     * No service is kept, because the result goes straight to DataManager.
     */
    public LimitsHandler() {
        super(null);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        int limits = intAt(data, 1, 0);
        DataManager.getInstance().setForbiddenSendMessage((limits & FORBID_MESSAGE) != 0);
    }
}
