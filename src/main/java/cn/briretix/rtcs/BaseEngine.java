/*
 * Provides the shared part of an RTC engine: it caches video views per uid through weak references
 * and passes network and volume statistics on to subscribers. Subclasses push stats through
 * updateNetworkStats and updateVolumeStats into two PublishSubjects. The handler returned by
 * getEventHandler subscribes consumers to those subjects, delivers on the Android main thread and
 * keys each subscription by its consumer. getVideoView first tries to reuse a cached view and only
 * otherwise asks the subclass to create a local or remote view. initEngine stores the config that
 * subclasses read later.
 */
package cn.briretix.rtcs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;

import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.RtcEngine;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class BaseEngine implements RtcEngine<IEngineEventHandler> {

    Logger logger = Logger.getLogger(BaseEngine.class);

    protected Context mContext;
    protected String mSdkAppId;
    protected EngineConfig mConfig;
    protected String mLocalUid;
    protected String mClassCode;

    protected boolean mAudioEnabled;
    protected boolean mVideoEnabled;
    /**
     * Both flags start as true and are updated by subclasses when local audio or video is muted or
     * unmuted.
     */
    protected boolean audioMuted = true;
    protected boolean videoMuted = true;
    protected boolean mIsFrontCamera;

    /**
     * PublishSubjects replay nothing, so a consumer only sees stats pushed after it subscribes.
     */
    private PublishSubject<List<String>> mNetworkStats;
    private PublishSubject<Map<String, Integer>> mVolumeStats;
    /**
     * Keyed by consumer instance, so each consumer holds at most one live subscription per stream;
     * the entry goes away on unsubscribe or when the subscription is disposed.
     */
    private Map<Consumer, Disposable> mNetworkStatsObservers;
    private Map<Consumer, Disposable> mVolumeStatsObservers;
    /**
     * Weak references let views be garbage-collected once nothing else holds them; stale entries
     * are dropped lazily by findVideoView.
     */
    private HashMap<String, WeakReference<View>> mVideoViewCache;

    private IEngineEventHandler baseEventHandler = new IEngineEventHandler2() {
        @Override
        public void subscribeNetworkStats(ScopeProvider scope, Consumer<List<String>> consumer) {
            // Consumers are called on the Android main thread; AutoDispose disposes the
            // subscription when the scope ends, and doOnDispose then removes the consumer's map
            // entry.
            Disposable disposable = mNetworkStats.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> mNetworkStatsObservers.remove(consumer))
                    .to(AutoDispose.autoDisposable(scope)).subscribe(consumer);
            // The old subscription is disposed before the new one is stored: its doOnDispose
            // removes the consumer's key, so disposing after put would delete the new entry
            // instead.
            Disposable old = mNetworkStatsObservers.get(consumer);
            if (old != null) {
                old.dispose();
            }
            mNetworkStatsObservers.put(consumer, disposable);
        }

        @Override
        public void unsubscribeNetworkStats(@Nullable Consumer<List<String>> consumer) {
            // Removing first means the doOnDispose callback triggered by dispose finds nothing
            // left to remove; a consumer that was never subscribed, or null, is ignored.
            Disposable disposable = mNetworkStatsObservers.remove(consumer);
            if (disposable != null) {
                disposable.dispose();
                logger.debug(consumer + " disposed");
            }
        }

        @Override
        public void subscribeVolumeStats(ScopeProvider scope, Consumer<Map<String, Integer>> consumer) {
            // Same pipeline and replacement order as the network stats subscription above.
            Disposable disposable = mVolumeStats.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> mVolumeStatsObservers.remove(consumer))
                    .to(AutoDispose.autoDisposable(scope)).subscribe(consumer);
            Disposable old = mVolumeStatsObservers.get(consumer);
            if (old != null) {
                old.dispose();
            }
            mVolumeStatsObservers.put(consumer, disposable);
        }

        @Override
        public void unsubscribeVolumeStats(@Nullable Consumer<Map<String, Integer>> consumer) {
            Disposable disposable = mVolumeStatsObservers.remove(consumer);
            if (disposable != null) {
                disposable.dispose();
                logger.debug(consumer + " disposed");
            }
        }
    };

    /**
     * The subjects, maps and cache are created here, so the event handler and view helpers work as
     * soon as construction finishes.
     */
    public BaseEngine(String sdkAppId, Context context) {
        mContext = context;
        mSdkAppId = sdkAppId;

        mNetworkStats = PublishSubject.create();
        mVolumeStats = PublishSubject.create();
        mNetworkStatsObservers = new HashMap<>();
        mVolumeStatsObservers = new HashMap<>();
        mVideoViewCache = new HashMap<>();

        mIsFrontCamera = true;
    }

    protected abstract View createLocalView();
    protected abstract View createRemoteView(String uid);
    /**
     * Returns the cached view for uid or null; an entry whose view has been collected is removed,
     * so the next getVideoView creates a fresh one.
     */
    protected View findVideoView(String uid) {
        View videoView = null;
        if (mVideoViewCache.get(uid) != null) {
            if (mVideoViewCache.get(uid).get() != null) {
                videoView = mVideoViewCache.get(uid).get();
            }
            else {
                mVideoViewCache.remove(uid);
            }
        }
        return videoView;
    }

    /**
     * A cached view is detached from its current parent so the caller can add it to another
     * container; Android rejects adding a view that still has a parent.
     */
    protected View reuseVideoView(String uid) {
        View videoView = findVideoView(uid);
        if (videoView != null) {
            if (videoView.getParent() != null) {
                ((ViewGroup)videoView.getParent()).removeView(videoView);
            }
            logger.debug("reuseVideoView. uid:" + uid);
        }
        return videoView;
    }

    @Override
    public boolean initEngine(EngineConfig config) {
        // Only stores the config; subclasses call this before reading mConfig.
        mConfig = config;
        return true;
    }

    @Override
    public void releaseEngine() {
        // Only the view cache is dropped; stats subscriptions stay registered.
        mVideoViewCache.clear();
    }

    @Override
    public IEngineEventHandler getEventHandler() {
        return baseEventHandler;
    }

    @Override
    public View getVideoView(String uid) {
        logger.debug("getVideoView. uid:" + uid);
        // "local" is an alias for the local uid, which join sets.
        if ("local".equals(uid)) {
            uid = mLocalUid;
        }
        View videoView = reuseVideoView(uid);
        // Only a cache miss creates a view; it is cached under the resolved uid, so "local" and
        // the real local uid share one entry.
        if (videoView == null) {
            if (uid.equals(mLocalUid)) {
                videoView = createLocalView();
            } else {
                videoView = createRemoteView(uid);
            }
            mVideoViewCache.put(uid, new WeakReference<View>(videoView));
        }
        return videoView;
    }

    @Override
    public void releaseVideoView(String uid) {
        logger.debug("releaseVideoView. uid:" + uid);
    }

    @Override
    public boolean isFrontCamera() {
        return mIsFrontCamera;
    }

    /**
     * Called by subclasses from engine callbacks; observeOn moves delivery to the main thread.
     */
    protected void updateNetworkStats(List<String> datas) {
        mNetworkStats.onNext(datas);
    }

    protected void updateVolumeStats(Map<String, Integer> datas) {
        mVolumeStats.onNext(datas);
    }
}
