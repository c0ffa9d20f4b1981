/*
 * Thin wrapper over log4j: each method forwards to the log4j logger of the class given to
 * getLogger.
 */
package cn.briretix.rtcs;

/**
 * The RTC engines' logger, written through the SDK's log adapters.
 */
public class Logger {
    private final org.apache.log4j.Logger logger;

    private Logger(Class<?> clazz) {
        logger = org.apache.log4j.Logger.getLogger(clazz);
    }

    public static Logger getLogger(Class<?> clazz) {
        // Each call builds a new wrapper, but log4j returns the same underlying logger for the
        // same class name.
        return new Logger(clazz);
    }

    public void debug(String message) {
        logger.debug(message);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void warn(String message) {
        logger.warn(message);
    }

    public void error(String message) {
        logger.error(message);
    }
}
