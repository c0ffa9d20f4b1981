/*
 * Keeps a registry of engine creators by provider id and the single current engine. selectEngine
 * swaps engines and releaseEngine tears the current one down, both under the class lock.
 */
package cn.briretix.prtcw;

import android.content.Context;
import android.util.SparseArray;

/**
 * The one RTC engine of the process, made by the creator registered for its provider id
 * (2 Agora, 3 TRTC).
 */
public class Engines {
    /** null until an engine is selected, and again after release */
    public static RtcEngine engine;

    private static final SparseArray<EngineCreater> creaters = new SparseArray<>();

    public static synchronized void register(int provider, EngineCreater creater) {
        // A second registration for the same provider replaces the first.
        creaters.put(provider, creater);
    }

    /**
     * Makes the engine of {@code provider}, releasing the one before.
     *
     * @throws IllegalArgumentException when no creator is registered for the provider
     */
    public static synchronized RtcEngine selectEngine(String appId, int provider, Context context) throws Exception {
        // The creator is looked up before release, so an unknown provider leaves the current
        // engine running.
        EngineCreater creater = creaters.get(provider);
        if (creater == null) {
            throw new IllegalArgumentException("No RTC engine registered for provider " + provider);
        }
        releaseEngine();
        // If create throws, the old engine is already released and engine stays null.
        engine = creater.create(appId, context);
        return engine;
    }

    public static synchronized void releaseEngine() {
        if (engine != null) {
            engine.releaseEngine();
            engine = null;
        }
    }
}
