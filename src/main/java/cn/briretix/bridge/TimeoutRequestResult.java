/*
 * Logs the board's answer and also runs a deadline on the main thread. startTiming posts the
 * timeout. Any answer, or the timeout itself, cancels the pending timer and removes this object
 * from FlutterModule. An answer that comes after the timeout is still logged.
 */
package cn.briretix.bridge;

import android.os.Handler;
import android.os.Looper;

/**
 * A request answer that gives up after a time: {@link #onTimeout()} runs on the main thread when
 * the board has not answered within the time given. FlutterModule keeps it while it waits.
 */
public class TimeoutRequestResult extends RequestResult {
    /**
     * One main-thread handler is shared by every instance. Each instance removes only its own
     * runnable.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final long timeoutMillis;
    private final Runnable timeout = () -> {
        // finish runs before onTimeout, so overrides of onTimeout see the request already dropped.
        finish();
        onTimeout();
    };

    public TimeoutRequestResult(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /** Starts the clock; called when the request is sent. */
    public void startTiming() {
        // Any pending timeout is removed first, so calling this again restarts the clock instead
        // of adding a second deadline.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, timeoutMillis);
    }

    /** No answer came in time. */
    public void onTimeout() {
        logger.warn("request timed out after " + timeoutMillis + " ms");
    }

    @Override
    public void success(Object result) {
        finish();
        super.success(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        finish();
        super.error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void notImplemented() {
        finish();
        super.notImplemented();
    }

    private void finish() {
        handler.removeCallbacks(timeout);
        FlutterModule.Companion.getMODULE().removeFlutterResult(this);
    }
}
