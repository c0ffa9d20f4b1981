// Stand-in for Flutter's FlutterEngine (Flutter embedding is not on Maven Central): no renderer or Dart VM, only the messenger and plugins.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
    /** The engine's plugins, as Flutter's engine plugin registry keeps them. */
    public class Plugins {
        private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();

        public void add(FlutterPlugin plugin) {
            if (plugins.containsKey(plugin.getClass())) return;
            plugins.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, FlutterEngine.this,
                    dartExecutor, platformViewRegistry));
            if (activity != null && plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
        }

        public boolean has(Class<? extends FlutterPlugin> type) {
            return plugins.containsKey(type);
        }

        public FlutterPlugin get(Class<? extends FlutterPlugin> type) {
            return plugins.get(type);
        }

        public void removeAll() {
            activityControlSurface.detachFromActivity();
            for (FlutterPlugin plugin : plugins.values()) {
                plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(context, FlutterEngine.this,
                        dartExecutor, platformViewRegistry));
            }
            plugins.clear();
        }
    }

    /** Hands the activity that shows the engine to its ActivityAware plugins, as Flutter's FlutterFragment does. */
    public class ActivityControlSurface {
        public void attachToActivity(Activity attached) {
            detachFromActivity();
            activity = attached;
            for (FlutterPlugin plugin : plugins.plugins.values()) {
                if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(() -> attached);
            }
        }

        public void detachFromActivity() {
            if (activity == null) return;
            activity = null;
            for (FlutterPlugin plugin : plugins.plugins.values()) {
                if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
    }

    private final Context context;
    private Activity activity;
    private final ActivityControlSurface activityControlSurface = new ActivityControlSurface();
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final Plugins plugins = new Plugins();

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
        // like Flutter, register the app's generated plugin list when there is one
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class).invoke(null, this);
        } catch (ClassNotFoundException e) {
            // no plugins
        } catch (ReflectiveOperationException e) {
            // A registrant that can't be invoked or that throws stops construction here, while
            // Flutter's engine only logs an error and goes on without those plugins.
            throw new IllegalStateException(e);
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return activityControlSurface;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    public void destroy() {
        // Only the plugins are removed, so this engine keeps working and takes new plugins, while
        // a destroyed Flutter engine also stops its Dart executor and detaches from the native
        // side.
        plugins.removeAll();
    }
}
