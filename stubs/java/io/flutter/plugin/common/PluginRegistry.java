// Stand-in for Flutter's PluginRegistry (Flutter embedding is not on Maven Central): the v1 Registrar only.
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface Registrar {
        /**
         * Flutter's Registrar declares many more methods, such as context() and activity().
         */
        BinaryMessenger messenger();
    }
}
