/*
 * Binds the server's basic state to a Status object and reports it to the service; a null argument
 * gives no callback.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import java.util.List;

/**
 * The server's basic state: [1003, {record, im, voice, pen, chat}].
 */
public class ServerStateHandler extends BaseHandler {
    /**
     * Gson binds fields by name and builds the object through its no-argument constructor. A key
     * missing from the JSON therefore keeps its initial value: chat stays true, and the other
     * fields stay zero or false.
     */
    public static class Status {
        /** recording / live state of the class, 1 on */
        public int record;
        /** instant messages on */
        public boolean im;
        /** voice on */
        public boolean voice;
        /** pen on */
        public boolean pen;
        /** listeners may chat */
        public boolean chat = true;

        @Override
        public String toString() {
            return "Status{record=" + record + ", im=" + im + ", voice=" + voice + ", pen=" + pen + ", chat=" + chat + "}";
        }
    }

    public ServerStateHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> data) {
        super.handle(data);
        Status status = parse(data.get(1), Status.class);
        if (status != null) {
            service.onServerState(status);
        }
    }
}
