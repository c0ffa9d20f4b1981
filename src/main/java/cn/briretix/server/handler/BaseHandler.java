/*
 * Gives every command handler the owning service, a per-class logger and two helpers. parse
 * converts a board argument to a typed object by round-tripping it through the shared Gson. intAt
 * reads a numeric element and falls back to a default.
 */
package cn.briretix.server.handler;

import cn.briretix.Globals;
import cn.briretix.server.BaseService;
import cn.briretix.server.Handler;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Base of the command handlers; on its own it only logs the command.
 */
public class BaseHandler implements Handler {
    protected final Logger logger = Logger.getLogger(getClass());
    protected BaseService service;

    public BaseHandler(BaseService service) {
        this.service = service;
    }

    @Override
    public void handle(List<Object> data) {
        logger.debug("handle " + data);
    }

    /**
     * Reads a command argument (a map or list from the board, or the same as a JSON string) into
     * {@code type}, by field names.
     */
    protected static <T> T parse(Object value, Type type) {
        if (value == null) return null;
        // A map or list is first serialized to JSON so Gson can bind it to the target type by
        // field name; a string is taken as JSON already.
        String json = value instanceof String ? (String) value : Globals.INSTANCE.getGSON().toJson(value);
        return Globals.INSTANCE.getGSON().fromJson(json, type);
    }

    protected static int intAt(List<Object> data, int index, int def) {
        if (data == null || data.size() <= index || !(data.get(index) instanceof Number)) return def;
        return ((Number) data.get(index)).intValue();
    }
}
