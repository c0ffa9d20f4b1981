// Stand-in for Flutter's DartExecutor (Flutter embedding is not on Maven Central): no Dart VM; a test plays the Dart side through callNative/setDartHandler/getSent.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }

    /** A call native code made to Dart. */
    public static class Sent {
        public final String channel;
        public final MethodCall call;
        public final MethodChannel.Result result;

        Sent(String channel, MethodCall call, MethodChannel.Result result) {
            this.channel = channel;
            this.call = call;
            this.result = result;
        }

        @Override
        public String toString() {
            return channel + ":" + call;
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private final List<Sent> sent = new ArrayList<>();
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint != null) return;
        entrypoint = dartEntrypoint;
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) nativeHandlers.remove(channel);
        else nativeHandlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        sent.add(new Sent(channel, call, result));
        MethodChannel.MethodCallHandler dart = dartHandlers.get(channel);
        // With no Dart handler set, the result is never answered, whereas in Flutter a call on a
        // channel Dart doesn't listen on ends in notImplemented.
        if (dart != null) {
            // The Dart handler runs at once on the calling thread, before send returns, while
            // Flutter hands the call to Dart asynchronously and answers later on the platform
            // thread.
            dart.onMethodCall(call, result != null ? result : new Ignored());
        }
    }

    // ---- the Dart side ----

    /** Dart calls native code on {@code channel}, as the board would. */
    public void callNative(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = nativeHandlers.get(channel);
        MethodChannel.Result r = result != null ? result : new Ignored();
        if (handler == null) r.notImplemented();
        else handler.onMethodCall(new MethodCall(method, arguments), r);
    }

    /** What Dart does with calls native code sends on {@code channel}. */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    /** Every call native code sent to Dart, oldest first. */
    public List<Sent> getSent() {
        return sent;
    }

    private static class Ignored implements MethodChannel.Result {
        @Override public void success(Object result) { }
        @Override public void error(String errorCode, String errorMessage, Object errorDetails) { }
        @Override public void notImplemented() { }
    }
}
