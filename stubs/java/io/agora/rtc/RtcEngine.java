// Stand-in for Agora RTC 3.x RtcEngine (Agora 3.x is not on Maven Central; its native media engine cannot run here): keeps the settings and a log of calls, and plays join/role events back to the handler.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    private static RtcEngine instance;

    /** Every call made on the engine, as "name(arg, ...)", oldest first. */
    public final List<String> calls = new ArrayList<>();
    public final String appId;
    public final IRtcEngineEventHandler handler;
    public String channel;
    public int uid;
    public int clientRole;
    public boolean localAudioMuted;
    public boolean localVideoMuted;
    public boolean localAudioEnabled = true;
    public boolean localVideoEnabled = true;
    public VideoEncoderConfiguration videoEncoderConfiguration;
    public AgoraTextureView localRenderer;
    public final Map<Integer, AgoraTextureView> remoteRenderers = new HashMap<>();
    public final Set<Integer> mutedRemoteVideo = new HashSet<>();
    public final Set<Integer> mutedRemoteAudio = new HashSet<>();
    public final Map<Integer, Integer> remoteStreamTypes = new HashMap<>();

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("invalid appId");
        if (instance == null) instance = new RtcEngine(appId, handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Every logged call returns 0, so apart from joinChannel's -2 no method here reports the
     * negative error codes Agora returns on failure.
     */
    private int log(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(args[i]);
        }
        calls.add(sb.append(')').toString());
        return 0;
    }

    public int setLogFile(String filePath) { return log("setLogFile", filePath); }

    public int enableWebSdkInteroperability(boolean enabled) { return log("enableWebSdkInteroperability", enabled); }

    public int enableAudio() { return log("enableAudio"); }

    public int setAudioProfile(int profile, int scenario) { return log("setAudioProfile", profile, scenario); }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return log("enableAudioVolumeIndication", interval, smooth, reportVad);
    }

    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) { return log("setDefaultMuteAllRemoteAudioStreams", muted); }

    public int enableVideo() { return log("enableVideo"); }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        videoEncoderConfiguration = config;
        return log("setVideoEncoderConfiguration", config);
    }

    public int setParameters(String parameters) { return log("setParameters", parameters); }

    public int enableDualStreamMode(boolean enabled) { return log("enableDualStreamMode", enabled); }

    public int setLocalVideoMirrorMode(int mode) { return log("setLocalVideoMirrorMode", mode); }

    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) { return log("setDefaultMuteAllRemoteVideoStreams", muted); }

    public int setChannelProfile(int profile) { return log("setChannelProfile", profile); }

    public int setClientRole(int role) {
        int old = clientRole;
        clientRole = role;
        log("setClientRole", role);
        // Agora raises onClientRoleChanged asynchronously from its own thread, but here the
        // handler runs inside this call, before it returns.
        if (channel != null && old != role) handler.onClientRoleChanged(old, role);
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        log("joinChannel", token, channelName, optionalInfo, optionalUid);
        channel = channelName;
        uid = optionalUid;
        // The handler runs synchronously with elapsed 0, before joinChannel returns, while Agora
        // calls onJoinChannelSuccess later, once the channel is joined.
        handler.onJoinChannelSuccess(channelName, optionalUid, 0);
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        // No callback follows, unlike Agora, which raises onLeaveChannel after leaving.
        return log("leaveChannel");
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return log("enableLocalAudio", enabled);
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return log("muteLocalAudioStream", muted);
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) mutedRemoteAudio.add(uid); else mutedRemoteAudio.remove(uid);
        return log("muteRemoteAudioStream", uid, muted);
    }

    public int muteAllRemoteAudioStreams(boolean muted) { return log("muteAllRemoteAudioStreams", muted); }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return log("enableLocalVideo", enabled);
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return log("muteLocalVideoStream", muted);
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted) mutedRemoteVideo.add(uid); else mutedRemoteVideo.remove(uid);
        return log("muteRemoteVideoStream", uid, muted);
    }

    public int muteAllRemoteVideoStreams(boolean muted) { return log("muteAllRemoteVideoStreams", muted); }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        remoteStreamTypes.put(uid, streamType);
        return log("setRemoteVideoStreamType", uid, streamType);
    }

    public int setLocalRenderMode(int mode) { return log("setLocalRenderMode", mode); }

    public int setRemoteRenderMode(int uid, int mode) { return log("setRemoteRenderMode", uid, mode); }

    public int setLocalVideoRenderer(AgoraTextureView render) {
        localRenderer = render;
        return log("setLocalVideoRenderer");
    }

    public int setRemoteVideoRenderer(int uid, AgoraTextureView render) {
        remoteRenderers.put(uid, render);
        return log("setRemoteVideoRenderer", uid);
    }

    /**
     * Only records the uid and render mode; unlike Agora, nothing is bound to the canvas view, so
     * no remote video is ever shown.
     */
    public int setupRemoteVideo(VideoCanvas remote) { return log("setupRemoteVideo", remote.uid, remote.renderMode); }

    public int switchCamera() { return log("switchCamera"); }
}
