/*
 * Forwards log4j-style calls to the orhanobut logger's static log method, tagging each line with
 * the simple name of the class given to getLogger.
 */
package org.apache.log4j;

/**
 * The project's logger under log4j's name: each logger is a tag, and every line goes through the
 * adapters registered with com.orhanobut.logger's Logger.addLogAdapter.
 */
public class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> clazz) {
        // Makes a new instance on each call. An anonymous class has an empty simple name, so it
        // gets an empty tag.
        return new Logger(clazz.getSimpleName());
    }

    /**
     * Marks the log of one meeting for upload: the line carries the meeting id, so an adapter that
     * keeps the log on disk can find where that meeting's part ends.
     */
    public static void upload(String meetingId) {
        // Uses the fixed tag "upload" at INFO priority, with no throwable.
        com.orhanobut.logger.Logger.log(com.orhanobut.logger.Logger.INFO, "upload", "upload log of meeting " + meetingId, null);
    }

    public void debug(Object message) {
        log(com.orhanobut.logger.Logger.DEBUG, message, null);
    }

    public void info(Object message) {
        log(com.orhanobut.logger.Logger.INFO, message, null);
    }

    public void warn(Object message) {
        log(com.orhanobut.logger.Logger.WARN, message, null);
    }

    public void error(Object message) {
        log(com.orhanobut.logger.Logger.ERROR, message, null);
    }

    public void error(Object message, Throwable t) {
        log(com.orhanobut.logger.Logger.ERROR, message, t);
    }

    private void log(int priority, Object message, Throwable t) {
        // String.valueOf turns a null message into "null" instead of failing.
        com.orhanobut.logger.Logger.log(priority, tag, String.valueOf(message), t);
    }
}
