/*
 * Logs the board's answer to a native request, using debug for success, error for failure and warn
 * when not implemented. Subclasses add their own handling and call super so the log line is kept.
 */
package cn.briretix.bridge;

import io.flutter.plugin.common.MethodChannel;

import org.apache.log4j.Logger;

/**
 * The board's answer to a request; logs it. Subclasses override and call super.
 */
public class RequestResult implements MethodChannel.Result {
    /**
     * Tied to RequestResult itself, so subclasses log under this name too.
     */
    protected final Logger logger = Logger.getLogger(RequestResult.class);

    @Override
    public void success(Object result) {
        logger.debug("request success: " + result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        logger.error("request error: " + errorCode + " " + errorMessage + " " + errorDetails);
    }

    @Override
    public void notImplemented() {
        logger.warn("request not implemented by the board");
    }
}
