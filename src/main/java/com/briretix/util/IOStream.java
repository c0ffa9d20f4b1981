/*
 * Closes any Closeable quietly: null is ignored and exceptions thrown by close are swallowed.
 */
package com.briretix.util;

import java.io.Closeable;

/** Stream helpers. */
public class IOStream {

    public static void closeStream(Closeable stream) {
        if (stream == null) return;
        try {
            stream.close();
        } catch (Exception ignored) {
        }
    }
}
