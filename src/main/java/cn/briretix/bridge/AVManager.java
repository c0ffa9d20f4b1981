/*
 * Holds the single real-time audio/video engine for a class session and passes local and remote
 * media controls to it. init must run first: it stores the application context and registers
 * engine creators with Engines under type codes 2 and 3. The engine is built lazily the first time
 * onAVInfo runs. It is configured from the user's speaker role and global display settings, then
 * joins the channel with the local microphone muted. Every control method checks the engine field
 * and returns a neutral result while it is null. release drops the engine so the next AV info
 * builds a new one.
 */
package cn.briretix.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import autodispose2.ScopeProvider;

import cn.briretix.Globals;
import cn.briretix.cmd.AVInfo;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.data.User;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.Resolution;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.IEngineEventHandler2;
import cn.briretix.rtcs.agora.AgoraEngineCreater;
import cn.briretix.rtcs.trtc.TrtcEngineCreater;
import cn.briretix.server.ServiceCallback;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StaticStateHandler;

import com.briretix.plasoliveclassandroidsdk.util.Res;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AVManager implements ServiceCallback {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static AVManager instance;
    static Logger logger = Logger.getLogger(AVManager.class);

    /**
     * Static hot subject, created together with the instance in getInstance. It replays nothing,
     * so a subscriber sees only values emitted after it subscribes.
     */
    private static PublishSubject<Boolean> engineNotNull;

    /**
     * Only onAVInfo calls this inside the class, with true, after a successful join. release emits
     * nothing, so a false value must come from outside callers.
     */
    public void setEngineNotNull(boolean isHadEngine) {
        engineNotNull.onNext(isHadEngine);
    }

    public PublishSubject<Boolean> getEngineNotNull() {
        return engineNotNull;
    }

    /**
     * Null until onAVInfo succeeds and again after release. Its nullness is the guard every
     * control method checks.
     */
    private BaseEngine engine;
    /**
     * Keeps the application context rather than the passed one, so the long-lived singleton does
     * not hold an activity alive.
     */
    private Context context;

    private AVManager() {
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once built. engineNotNull
     * is created in the same locked block, so it exists whenever an instance is returned.
     */
    public static AVManager getInstance() {
        if (instance == null) {
            synchronized (AVManager.class) {
                if (instance == null) {
                    instance = new AVManager();
                    engineNotNull = PublishSubject.create();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        registerAllEngines();
    }

    @Override
    public void onAVInfo(AVInfo avInfo) {
        try {
            if (engine == null) {
                engine = (BaseEngine) Engines.selectEngine(avInfo.getAppId(), avInfo.getAtype(), context);
                boolean isVideo = DataManager.getInstance().isVideoClass();
                boolean mineIsSpeaker = DataManager.getInstance().getMe().isSpeaker();
                EngineConfig engineConfig = new EngineConfig();
                // A speaker gets role 0 and resolution 0, and anyone else gets 1 for both.
                engineConfig.role = mineIsSpeaker ? 0 : 1;
                engineConfig.resolution = mineIsSpeaker ? 0 : 1;


                int onlineMode = Globals.INSTANCE.getOnlineMode();
                String videoDimension = Globals.INSTANCE.getVideoDimension();
                // The ratio is compared to 16.0/9.0 with exact double equality, so only a value
                // computed to the identical double takes the custom-resolution branch.
                double ration = Globals.INSTANCE.flutterDimensionRatio();
                /**
                 * 16:9 display ratio uses custom resolutions
                 */
                if (ration == (16.0 / 9.0)) {
                    // The dimension is compared as a string, and TextUtils.equals treats null as
                    // unequal to "20" and "30". For example, onlineMode 1 with "30" gives
                    // 1890x1080, while onlineMode 0 with "30" falls to 630x360. The low stream is
                    // 210x120 in every case.
                    if (onlineMode == 1 && TextUtils.equals(videoDimension, "20")) {
                        engineConfig.customHighResolution = getResolution(1232, 704);
                    } else if (onlineMode == 1 && TextUtils.equals(videoDimension, "30")) {
                        engineConfig.customHighResolution = getResolution(1890, 1080);
                    } else {
                        engineConfig.customHighResolution = getResolution(630, 360);
                    }
                    engineConfig.customLowResolution = getResolution(210, 120);
                } else {
                    // Other ratios clear the custom sizes and use preset codes instead. In
                    // onlineMode 1, high is 6 for "20" or "30" and 4 otherwise, and low is 3 for a
                    // speaker and 2 for anyone else. In any other mode, high is 4 and low is 3 for
                    // a speaker or 7 for anyone else.
                    engineConfig.customHighResolution = null;
                    engineConfig.customLowResolution = null;
                    if (onlineMode == 1) {
                        if (TextUtils.equals(videoDimension, "20")) {
                            engineConfig.highResolution = 6;
                        } else if (TextUtils.equals(videoDimension, "30")) {
                            engineConfig.highResolution = 6;
                        } else {
                            engineConfig.highResolution = 4;
                        }
                        engineConfig.lowResolution = mineIsSpeaker ? 3 : 2;
                    } else {
                        engineConfig.highResolution = 4;
                        engineConfig.lowResolution = mineIsSpeaker ? 3 : 7;
                    }
                }


                engineConfig.audioQuality = 0;
                // Video classes use channel profile 3 and other classes use 2.
                engineConfig.channelProfile = isVideo ? 3 : 2;
                // Log file is named after the current date under the app's external "logs"
                // directory. getExternalFilesDir can return null when storage is unavailable,
                // which throws here and ends in the catch below, which releases the engine so a
                // later AV info can try again.
                engineConfig.logFile = context.getExternalFilesDir("logs").getPath() + "/" + Res.Date2StringYMDd(System.currentTimeMillis());
                engine.initEngine(engineConfig);
                // The engine starts with the local microphone muted, and only enableAudio(true)
                // later unmutes it.
                engine.muteLocalAudio(true);
                engine.join(avInfo.getId(), avInfo.getToken(), avInfo.getChanel());
                // Reached only if init and join return without throwing, so subscribers are told
                // true only for an engine that joined.
                setEngineNotNull(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (engine != null) {
                release();
            }
        }
    }

    /**
     * Builds a fresh Resolution for each call, so the high and low configs never share one object.
     */
    private Resolution getResolution(int width, int height) {
        Resolution resolution = new Resolution();
        resolution.width = width;
        resolution.height = height;
        return resolution;
    }

    @Override
    public boolean onEnableAudio(boolean enabled) {
        return enableAudio(enabled);
    }

    @Override
    public boolean onEnableVideo(boolean enabled) {
        return enableVideo(enabled);
    }


    /**
     * Clears the field after Engines.releaseEngine, which re-arms the lazy creation in onAVInfo.
     */
    public void release() {
        Engines.releaseEngine();
        engine = null;
    }




	/**
	 * Called from init, so creators are registered before onAVInfo asks Engines to select by the
	 * AV info's type value.
	 */
	public void registerAllEngines() {
        Engines.register(2, new AgoraEngineCreater());
        Engines.register(3, new TrtcEngineCreater());
    }

	/**
	 * Turns the enable flag into the engine's mute flag. It returns false with no engine, and
	 * otherwise returns whatever the engine reports.
	 */
	public boolean enableAudio(boolean enabled) {
        if (engine == null)
            return false;
        return engine.muteLocalAudio(!enabled);
	}

	/**
	 * Also returns false in non-video classes, so camera requests there never reach the engine.
	 */
	public boolean enableVideo(boolean enabled) {
        if (engine == null || !DataManager.getInstance().isVideoClass())
            return false;
        return engine.muteLocalVideoStream(!enabled);
	}
    public boolean setMirror(String uid,boolean isMirror) {
        if (engine == null || !DataManager.getInstance().isVideoClass())
            return false;
        return engine.setMirror(uid,isMirror);
    }

	/**
	 * Alias of enableAudio.
	 */
	public boolean enableMic(boolean onoff) {
		return enableAudio(onoff);
	}

	/**
	 * Returns null when there is no engine or the user has no uid.
	 */
	public View getVideoView(User user) {
        if (engine == null)
            return null;
        String uid = user.getUid();
        if (uid != null)
		    return engine.getVideoView(uid);
        return null;
	}

	public boolean switchCamera(boolean isFront) {
        if (engine != null)
            return engine.switchCamera(isFront);
        return false;
	}

	/**
	 * Reports front camera by default while no engine exists.
	 */
	public boolean isFrontCamera() {
        if (engine == null)
            return true;
        return engine.isFrontCamera();
	}

	/**
	 * Without an engine the listener is dropped, not queued; callers must subscribe again after
	 * the engine is created.
	 */
	public void subscribeNetworkStats(ScopeProvider provider, Consumer<List<String>> networkListener) {
		if (engine != null) {
            engine.getEventHandler().subscribeNetworkStats(provider, networkListener);
        }
	}
	public void subscribeVolumeStats(ScopeProvider provider, Consumer<Map<String, Integer>> volumeListener) {
        if (engine != null) {
            engine.getEventHandler().subscribeVolumeStats(provider, volumeListener);
        }
	}

	/**
	 * Only handlers implementing IEngineEventHandler2 support removal; with any other handler the
	 * call does nothing.
	 */
	public void unsubscribeVolumeStats(Consumer<Map<String,Integer>> vocalMeters) {
		if (engine != null && engine.getEventHandler() instanceof IEngineEventHandler2) {
			((IEngineEventHandler2)engine.getEventHandler()).unsubscribeVolumeStats(vocalMeters);
		}
	}

    /**
     * Mutes the outgoing stream before stopping the preview. resumePreview does the reverse,
     * starting the preview before unmuting.
     */
    public void pausePreview() {
        if (engine == null || !DataManager.getInstance().isVideoClass())
            return;

        engine.muteLocalVideoStream(true);
        engine.stopLocalPreview();
    }

    public void resumePreview() {
        if (engine == null || !DataManager.getInstance().isVideoClass())
            return;

        engine.startLocalPreview();
        engine.muteLocalVideoStream(false);
    }

    /**
     * Skipped silently when there is no engine or the user has no uid.
     */
    public void muteUserVideoStream(@NonNull User user, boolean isVideoMuted) {
        if (engine != null) {
            String uid = user.getUid();
            if (uid != null) {
                logger.debug("muteUserVideoStream uid:"+uid + ", isVideoMuted:"+isVideoMuted);
                engine.muteRemoteVideoStream(uid, isVideoMuted);
            }
        }
    }

    public void muteUserAudioStream(@NonNull User user, boolean isAudioMuted) {
        if (engine != null) {
            String uid = user.getUid();
            if (uid != null) {
                logger.debug("muteUserAudioStream uid:"+uid + ", isAudioMuted:" + isAudioMuted);
                engine.muteRemoteAudioStream(uid, isAudioMuted);
            }
        }
    }

    /**
     * Decides which remote streams this client plays for one user. Outside split groups, each
     * stream follows the user's own camera and mic flags. In a split group, those flags are
     * followed when either side is not a listener or both share a groupId. For example, two
     * listeners in groups "A" and "B" have both streams muted regardless of their flags.
     */
    public void resolveAudioAndVideo(User user, User me, GroupSetting groupSetting) {
        // This client never subscribes to its own remote streams.
        if (user.equals(me)) return;
        if (groupSetting != null && groupSetting.isSplit()) {
            if (!me.isListener()) {
                muteUserVideoStream(user, !user.isCameraOpened());
                muteUserAudioStream(user, !user.isMicroOpened());
            } else if (!user.isListener()) {
                muteUserVideoStream(user, !user.isCameraOpened());
                muteUserAudioStream(user, !user.isMicroOpened());
            } else if (TextUtils.equals(user.groupId, me.groupId)){
                muteUserVideoStream(user, !user.isCameraOpened());
                muteUserAudioStream(user, !user.isMicroOpened());
            } else {
                muteUserVideoStream(user, true);
                muteUserAudioStream(user, true);
            }
        } else {
            muteUserVideoStream(user, !user.isCameraOpened());
            muteUserAudioStream(user, !user.isMicroOpened());
        }

    }

    public void setRemoteBigVideoStream(String userId, boolean isBig) {
        // 0 selects the big stream and 1 the small one.
        if (engine == null)
            return;
        engine.setRemoteVideoStreamType(userId, isBig ? 0 : 1);
    }

    /**
     * The remaining ServiceCallback events are left empty. This class reacts only to AV info and
     * to audio or video enable requests.
     */
    @Override
    public void onConnectState(int type) {
    }

    @Override
    public void onStaticState(List<StaticStateHandler.Status> statuses) {
    }

    @Override
    public void onScoreInfo(ScoreInfo scoreInfo) {
    }

    @Override
    public void onDynamicStatus(List<DynamicStateHandler.Status> statuses) {
    }

    @Override
    public void onServerState(ServerStateHandler.Status status) {
    }

    @Override
    public void onTimer(TimerInfo timerInfo) {
    }

    @Override
    public void onReceiveMessage(MessageInfo msg) {
    }

    @Override
    public void onGroup(GroupSetting split) {
    }

    @Override
    public void onEnableStatusChanged(int type, boolean enable) {
    }

    @Override
    public void onQuiz(Quiz.Question quiz) {
    }

    @Override public void onSubmitAnswer(Quiz.SubmittedAnswer answers) {
    }

    @Override
    public void onQuizResult(List<Quiz.QuizResult> results) {
    }

    @Override
    public void onVideoMark(String objectId, boolean enable) {
    }

    @Override public void onSendBugReport(String result) {
    }

    @Override public void redPacketSet(List<Object> result) {
    }

    @Override
    public void onLoginName(String result) {
    }
}
