// Stand-in for Flutter's MessageCodec (Flutter embedding is not on Maven Central); messages are not encoded here.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
