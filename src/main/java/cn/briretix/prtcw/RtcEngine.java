/*
 * Common contract for the provider engines: initEngine with an EngineConfig comes before join,
 * media calls then toggle local and remote streams by uid, and video views are fetched and
 * released per uid.
 */
package cn.briretix.prtcw;

import android.view.View;

/**
 * One RTC provider (Agora, TRTC) behind the calls AVManager and PrtcwPlugin make. uid
 * "local" stands for the local user where a uid is taken.
 *
 * @param <T> the engine's event handler
 */
public interface RtcEngine<T> {
    boolean initEngine(EngineConfig config);

    void releaseEngine();

    T getEventHandler();

    /**
     * Paired with releaseVideoView; VideoViewFactory calls the two at the start and end of a
     * platform view's life.
     */
    View getVideoView(String uid);

    void releaseVideoView(String uid);

    boolean isFrontCamera();

    boolean join(String uid, String token, String channel);

    /** 0 publishes and subscribes, anything else only subscribes */
    boolean setRole(int role);

    boolean enableAudio(boolean enable);

    boolean muteLocalAudio(boolean mute);

    boolean muteRemoteAudioStream(String uid, boolean mute);

    boolean muteAllRemoteAudioStream(boolean mute);

    boolean enableVideo(boolean enable);

    boolean startLocalPreview();

    boolean stopLocalPreview();

    boolean muteLocalVideoStream(boolean mute);

    boolean muteRemoteVideoStream(String uid, boolean mute);

    boolean muteAllRemoteVideoStream(boolean mute);

    /** 0 big stream, 1 small stream */
    boolean setRemoteVideoStreamType(String uid, int type);

    boolean setMirror(String uid, boolean mirror);

    /**
     * In TrtcEngine, 1 fits the video inside the view and any other value fills it.
     */
    boolean setRenderMode(String uid, int renderMode);

    boolean switchCamera(boolean toFront);
}
