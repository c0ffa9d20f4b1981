/*
 * Builds Flutter platform views that wrap an engine video view chosen by uid. The view is looked
 * up once at creation and released through the engine when Flutter disposes it.
 */
package cn.briretix.prtcw;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Platform view "prtcwview": shows the engine's video view of the uid Dart passes as creation
 * argument (a String, or a Map with "uid").
 */
public class VideoViewFactory extends PlatformViewFactory {

    public VideoViewFactory(MessageCodec<Object> createArgsCodec) {
        super(createArgsCodec);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // A Map argument supplies its "uid" entry, and any other argument is the uid itself;
        // non-String values pass through String.valueOf.
        Object uid = args instanceof java.util.Map ? ((java.util.Map<?, ?>) args).get("uid") : args;
        View video = Engines.engine == null || uid == null ? null : Engines.engine.getVideoView(String.valueOf(uid));
        // When there is no engine, no uid or no view, an empty FrameLayout stands in so Flutter
        // still gets a view.
        final View view = video != null ? video : new FrameLayout(context);
        return new PlatformView() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public void dispose() {
                if (Engines.engine != null && uid != null) {
                    Engines.engine.releaseVideoView(String.valueOf(uid));
                }
            }
        };
    }
}
