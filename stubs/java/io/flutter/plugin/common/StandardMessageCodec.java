// Stand-in for Flutter's StandardMessageCodec (Flutter embedding is not on Maven Central).
package io.flutter.plugin.common;

/**
 * This stub encodes nothing, unlike Flutter's codec.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
