// Stand-in for Flutter's RenderMode (Flutter embedding is not on Maven Central).
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
