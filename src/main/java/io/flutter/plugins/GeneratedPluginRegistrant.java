/*
 * Adds a new instance of each of two plugins to the given engine's plugin registry, in the order
 * listed.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The Flutter plugins of the board, registered on each engine made.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new cn.briretix.prtcw.PrtcwPlugin());
        flutterEngine.getPlugins().add(new com.briretix.robot_pen.RobotPenPlugin());
    }
}
