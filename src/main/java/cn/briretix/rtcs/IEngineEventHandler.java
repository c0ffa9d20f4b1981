package cn.briretix.rtcs;

import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Streams an engine reports on.
 */
public interface IEngineEventHandler {
    /** [quality 1-6, rtt ms, cpu, loss, "channel:uid"] */
    void subscribeNetworkStats(ScopeProvider scope, Consumer<List<String>> consumer);

    /** uid to volume 0..100 */
    void subscribeVolumeStats(ScopeProvider scope, Consumer<Map<String, Integer>> consumer);
}
