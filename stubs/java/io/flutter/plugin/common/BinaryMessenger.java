// Stand-in for Flutter's BinaryMessenger (Flutter embedding is not on Maven Central): calls pass as MethodCall objects, not bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Native side: who answers calls Dart makes on {@code channel}. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Native side: a call to Dart on {@code channel}. */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
