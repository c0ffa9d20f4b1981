// Stand-in for Flutter's PluginRegistry (Flutter embedding is not on Maven Central): the v1 Registrar only.
package io.flutter.plugin.common;

import android.content.Context;

public interface PluginRegistry {
    interface Registrar {
        BinaryMessenger messenger();

        Context context();
    }
}
