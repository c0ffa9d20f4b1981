/*
 * Implements the engine on the Agora RTC SDK. initEngine creates the SDK instance with the inner
 * event handler and applies audio, dual-stream video and mirror settings from EngineConfig; join
 * then sets channel profile and role and joins with a numeric uid. Views come from BaseEngine's
 * cache: the local view and remote uids above SCREEN_SHARE_UID use AgoraTextureViews bound as
 * renderers, while lower uids get an SDK SurfaceView. SDK callbacks turn volume and call
 * statistics into the map and string-list forms published through BaseEngine. mRtcEngine is set
 * only by a successful initEngine, and most methods dereference it without a null check, so that
 * call must come first.
 */
package cn.briretix.rtcs.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import cn.briretix.prtcw.EngineConfig;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.Logger;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgoraEngine extends BaseEngine {

    static Logger logger = Logger.getLogger(AgoraEngine.class);

    public RtcEngine mRtcEngine;
    /**
     * Remote uids at or below this value get a SurfaceView and are unmuted when they join; higher
     * uids use texture renderers.
     */
    private static final int SCREEN_SHARE_UID = 11;


    public AgoraEngine(String sdkAppId, Context context) throws Exception {
        super(sdkAppId, context);
    }

    @Override
    public boolean initEngine(EngineConfig config) {
        logger.debug("initEngine. Config=" + config.toString());

        // The base class stores config first because the resolution helpers and later calls read
        // mConfig, not the parameter.
        super.initEngine(config);

        try {
            // If create fails the exception is printed and initialisation returns false.
            mRtcEngine = RtcEngine.create(mContext, mSdkAppId, eventHandler);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // The SDK log goes next to the configured path with a suffix added; with no path set, the
        // SDK default is left as is.
        if (config.logFile != null && !config.logFile.isEmpty()) {
            mRtcEngine.setLogFile(config.logFile + ".ago.log");
        }

        mRtcEngine.enableWebSdkInteroperability(true); //兼容web端

        // 音频配置
        mRtcEngine.enableAudio();
        // audioQuality 0 selects one profile, any other value the other; the numbers are passed to
        // the SDK unchanged.
        if (mConfig.audioQuality == 0) {
            mRtcEngine.setAudioProfile(2, 3);
        }
        else {
            mRtcEngine.setAudioProfile(2, 2);
        }
        // Volume reports arrive every 300 ms and feed onAudioVolumeIndication; remote audio starts
        // muted, and onUserJoined unmutes only uids up to SCREEN_SHARE_UID.
        mRtcEngine.enableAudioVolumeIndication(300, 3, false);
        mRtcEngine.setDefaultMuteAllRemoteAudioStreams(true);

        //视频配置
        mRtcEngine.enableVideo();
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                getHighVideoDimension(),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        ));

        // 通过setParameters自定义小流的分辨率和帧率
        VideoEncoderConfiguration.VideoDimensions lowDimension = getLowVideoDimension();
        // The low stream's size comes from getLowVideoDimension, while frame rate and bit rate are
        // fixed in the JSON; for example, a 320x240 dimension yields width 320 and height 240 in
        // the string.
        String lowBitRateStreamParameterParamter = String.format("{\"che.video.lowBitRateStreamParameter\":{\"width\":%d,\"height\":%d,\"frameRate\":15,\"bitRate\":200}}", lowDimension.width, lowDimension.height);

        mRtcEngine.setParameters(lowBitRateStreamParameterParamter);
        mRtcEngine.enableDualStreamMode(true);

        //视频预览镜像设置
        mRtcEngine.setLocalVideoMirrorMode(2);
        // Remote video also starts muted, so each remote stream must be unmuted explicitly, as
        // onUserJoined does for low uids.
        mRtcEngine.setDefaultMuteAllRemoteVideoStreams(true);

        return true;
    }

    @Override
    public void releaseEngine() {
        logger.debug("releaseEngine");
        super.releaseEngine();

        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();

            // leaveChannel runs before the static destroy, and clearing the field makes a later
            // releaseEngine skip the SDK calls.
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    @Override
    public boolean join(String localUid, String token, String channelName) {
        logger.debug(String.format("Join. uid:%s, channel:%s", localUid, channelName));

        mLocalUid = localUid;
        // For example, channel room1 and uid 42 give room1:42, which is appended to every network
        // stats record.
        mClassCode = channelName + ":" + mLocalUid;
        int profile = 0;
        // Config channel profiles 2 and 3 map to SDK profile 1 and all others to 0; the profile is
        // set before setRole applies the configured role.
        if (mConfig.channelProfile == 3
                || mConfig.channelProfile == 2) {
            profile = 1;
        }
        mRtcEngine.setChannelProfile(profile);
        setRole(mConfig.role);

        // The uid must be a decimal int string, or parseInt throws NumberFormatException before
        // joining; the join counts as successful only if the SDK returns 0.
        int agoraUID = Integer.parseInt(localUid);
        int ret = mRtcEngine.joinChannel(token, channelName, null, agoraUID);
        return (ret == 0);
    }

    /**************************************************************************
     用户角色    声网角色
     0 推流/拉流   1
     其他 仅拉流   2
     *************************************************************************/
    @Override
    public boolean setRole(int role) {
        logger.debug("setRole. role=" + role);
        // The config is updated before the SDK call; onClientRoleChanged later writes the same
        // mapping back from the SDK side.
        mConfig.role = role;
        if (mConfig.role == 0) {
            mRtcEngine.setClientRole(1);
        } else {
            mRtcEngine.setClientRole(2);
        }
        return true;
    }

    @Override
    public boolean enableAudio(boolean enable) {
        logger.debug("enableAudio. :" + enable);
        // Only toggles local audio capture; mute flags and role are left unchanged.
        mRtcEngine.enableLocalAudio(enable);
        return true;
    }

    @Override
    public boolean muteLocalAudio(boolean mute) {
        logger.debug("muteLocalAudio: " + mute);

        // When video is already muted, audio decides the role: muting audio too switches to role
        // 1, pull only per the mapping above, and unmuting audio switches back to role 0.
        if (videoMuted) {
            setRole(mute ? 1 : 0);
        }
        // Both capture and stream sending are switched, so a muted microphone is neither recorded
        // nor published.
        mRtcEngine.enableLocalAudio(!mute);
        mRtcEngine.muteLocalAudioStream(mute);
        audioMuted = mute;
        return true;
    }

    @Override
    public boolean muteRemoteAudioStream(String uid, boolean mute) {
        logger.debug("muteRemoteAudioStream. uid:" + uid + ". mute:" + mute);
        // uid must parse as an int.
        int agoraUid = Integer.parseInt(uid);
        mRtcEngine.muteRemoteAudioStream(agoraUid, mute);
        return true;
    }

    @Override
    public boolean muteAllRemoteAudioStream(boolean mute) {
        mRtcEngine.muteAllRemoteAudioStreams(mute);
        return true;
    }

    @Override
    public boolean enableVideo(boolean enable) {
        logger.debug("enableVideo : " + enable);
        mRtcEngine.enableLocalVideo(enable);
        return true;
    }

    private VideoEncoderConfiguration.VideoDimensions getLowVideoDimension() {

        //如果配置自定义低分辨率，则直接使用自定义配置
        if (mConfig.customLowResolution != null) {
            return new VideoEncoderConfiguration.VideoDimensions(mConfig.customLowResolution.width, mConfig.customLowResolution.height);
        }
        return getVideoDimension(mConfig.lowResolution);
    }

    private VideoEncoderConfiguration.VideoDimensions getHighVideoDimension() {

        //如果配置自定义高分辨率，则直接使用自定义配置
        if (mConfig.customHighResolution != null) {
            return new VideoEncoderConfiguration.VideoDimensions(mConfig.customHighResolution.width,  mConfig.customHighResolution.height);
        }
        return getVideoDimension(mConfig.highResolution);
    }

    /**
     * Maps a preset code to a dimension, and unknown codes keep the 320x240 default; for example,
     * 6 gives 960x720 and 99 gives 320x240, and codes from 100 up select 16:9 sizes.
     */
    private VideoEncoderConfiguration.VideoDimensions getVideoDimension(int resolution) {

        VideoEncoderConfiguration.VideoDimensions rv = VideoEncoderConfiguration.VD_320x240;
        switch (resolution) {
            case 0:
            case 5:
                rv = VideoEncoderConfiguration.VD_640x480;
                break;
            case 1:
            case 4:
                rv = VideoEncoderConfiguration.VD_480x360;
                break;
            case 2:
                rv = VideoEncoderConfiguration.VD_240x180;
                break;
            case 3:
                rv = VideoEncoderConfiguration.VD_320x240;
                break;
            case 6:
                rv = VideoEncoderConfiguration.VD_960x720;
                break;
            case 7:
                rv = VideoEncoderConfiguration.VD_160x120;
                break;

            case 100:
            case 101:
                rv = VideoEncoderConfiguration.VD_320x180;
                break;
            case 102:
            case 103:
                rv = VideoEncoderConfiguration.VD_640x360;
                break;
            case 104:
            case 105:
            case 106:
                rv = VideoEncoderConfiguration.VD_1280x720;
                break;
            default:
                break;
        }
        return rv;
    }

    @Override
    public boolean startLocalPreview() {
        logger.debug("startLocalPreview");

        // Capture is enabled first, then the cached local view is reused or created and rebound;
        // the cast expects the AgoraTextureView that createLocalView builds.
        mRtcEngine.enableLocalVideo(true);

        View if_local = findVideoView(mLocalUid);
        if (if_local == null) {
            if_local = getVideoView(mLocalUid);
        }
        mRtcEngine.setLocalVideoRenderer((AgoraTextureView) if_local);
        return true;
    }

    @Override
    public boolean stopLocalPreview() {
        logger.debug("stopLocalPreview");
        mRtcEngine.enableLocalVideo(false);
        return true;
    }

    @Override
    public boolean muteLocalVideoStream(boolean mute) {
        logger.debug("muteLocalVideoStream : " + mute);

        // Counterpart of muteLocalAudio: with audio already muted, muting video switches to role 1
        // and unmuting restores role 0.
        if (audioMuted) {
            setRole(mute ? 1 : 0);
        }
        mRtcEngine.enableLocalVideo(!mute);
        mRtcEngine.muteLocalVideoStream(mute);
        videoMuted = mute;
        return true;
    }

    @Override
    public boolean muteRemoteVideoStream(String uid, boolean mute) {
        logger.debug("muteRemoteVideoStream. uid:" + uid + ". mute:" + mute);
        mRtcEngine.muteRemoteVideoStream(Integer.parseInt(uid), mute);
        return true;
    }

    @Override
    public boolean muteAllRemoteVideoStream(boolean mute) {
        mRtcEngine.muteAllRemoteVideoStreams(mute);
        return true;
    }

    @Override
    public boolean setRemoteVideoStreamType(String uid, int type) {
        logger.debug("setRemoteVideoStreamType. uid:" + uid + ". type:" + type);
        int agoraUid = Integer.parseInt(uid);
        // Only types 0 and 1 are forwarded; any other type is ignored, but true is still returned.
        if (type == 0) {
            mRtcEngine.setRemoteVideoStreamType(agoraUid, 0);
        } else if (type == 1) {
            mRtcEngine.setRemoteVideoStreamType(agoraUid, 1);
        }
        return true;
    }

    @Override
    public boolean setMirror(String uid, boolean mirror) {
        logger.debug("setMirror. uid:" + uid + ". mirror:" + mirror);
        View videoView;
        if ("local".equals(uid)) {
            uid = mLocalUid;
        }
        videoView = findVideoView(uid);

        // Only texture views can be mirrored here; SurfaceView remotes and uids with no cached
        // view are skipped.
        if (videoView instanceof AgoraTextureView){
            ((AgoraTextureView)videoView).setMirror(mirror);
        }
        return true;
    }

    @Override
    public boolean setRenderMode(String uid, int renderMode) {
        logger.debug("setupRemoteVideo. uid:" + uid + ". mode:" + renderMode);
        if ("local".equals(uid)) {
            uid = mLocalUid;
        }
        View videoView = findVideoView(uid);
        if (videoView != null) {
            // Render mode 1 becomes SDK mode 2 and any other value becomes 1; nothing is applied
            // until the uid has a cached view.
            int mode = 1;
            if (renderMode == 1) {
                mode = 2;
            }

            if (uid.equals(mLocalUid)) {
                mRtcEngine.setLocalRenderMode(mode);
            } else {
                int agoraUid = Integer.valueOf(uid);
                mRtcEngine.setRemoteRenderMode(agoraUid, mode);
            }
        }
        return true;
    }

    @Override
    public View getVideoView(String uid) {
        logger.debug("getVideoView. uid:" + uid);
        if ("local".equals(uid)) {
            uid = mLocalUid;
        }
        // super reuses or creates the view, and the renderer is then rebound on every call so a
        // reused texture view is attached again; SurfaceView remotes keep the setup from
        // createRemoteView.
        View videoView = super.getVideoView(uid);
        // Parsed for the local uid as well, so every uid passed here must be numeric.
        int agoraUid = Integer.parseInt(uid);

        if (videoView instanceof AgoraTextureView) {
            AgoraTextureView tv = (AgoraTextureView) videoView;

            if (mLocalUid.equals(uid)) {
                mRtcEngine.setLocalVideoRenderer(tv);
            } else {
                mRtcEngine.setRemoteVideoRenderer(agoraUid, tv);
            }
        }
        return videoView;
    }

    @Override
    protected View createLocalView() {
        logger.debug("createLocalView");
        // Local frames are delivered as I420 byte arrays without mirroring at the view; preview
        // mirroring is set in initEngine.
        AgoraTextureView localVideo = new AgoraTextureView(mContext);
        //本地设置buffer类型
        localVideo.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
        localVideo.setPixelFormat(MediaIO.PixelFormat.I420);
        localVideo.setMirror(false);
        mRtcEngine.setLocalVideoRenderer(localVideo);
        return localVideo;
    }

    @Override
    protected View createRemoteView(String uid) {
        logger.debug("createRemoteView. uid:" + uid);
        int agoraUid = Integer.parseInt(uid);
        View videoView;
        // Low uids get an SDK SurfaceView bound through setupRemoteVideo with render mode 2;
        // others get a texture view configured like the local one and registered as that uid's
        // renderer.
        if (agoraUid <= SCREEN_SHARE_UID) {
            SurfaceView surfaceView = RtcEngine.CreateRendererView(mContext);
            videoView = surfaceView;
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, 2, agoraUid));
        } else {
            AgoraTextureView tv = new AgoraTextureView(mContext);
            videoView = tv;
            //远端用户设置buffer类型
            tv.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
            tv.setPixelFormat(MediaIO.PixelFormat.I420);
            tv.setMirror(false);
            mRtcEngine.setRemoteVideoRenderer(agoraUid, tv);
        }

        return videoView;
    }

    @Override
    public boolean switchCamera(boolean toFront) {
        logger.debug("switchCamera. toFront:" + toFront);

        // The SDK call only toggles between cameras, so it is skipped when already facing the
        // requested way; this relies on mIsFrontCamera starting true in BaseEngine.
        if (mIsFrontCamera != toFront) {
            mRtcEngine.switchCamera();
            mIsFrontCamera = toFront;
        }
        return true;
    }

    private IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Volume is scaled from 0..255 to 0..100 with integer division, so 255 gives 100 and
            // 128 gives 50; an empty speaker array publishes nothing.
            Map<String, Integer> userAudio = new HashMap<>();
            for (AudioVolumeInfo speaker : speakers) {
                int uid = speaker.uid;
                int volume = speaker.volume * 100 / 255;
                userAudio.put(Integer.toString(uid), volume);
            }
            if (!userAudio.isEmpty()) {
                updateVolumeStats(userAudio);
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            // Inverse of setRole: SDK role 1 stores 0 and SDK role 2 stores 1; other values leave
            // the config unchanged.
            if (newRole == 1) {
                mConfig.role = 0;
            } else if (newRole == 2) {
                mConfig.role = 1;
            } else {
                logger.error("onClientRoleChanged. Invalid new role:" + newRole);
            }
        }

        @Override
        public void onWarning(int warn) {
            logger.warn("onWarning: " + warn + ". Refer to (https://docs.agora.io/cn/Video/API%20Reference/java/index.html)");
        }

        @Override
        public void onError(int err) {
            logger.error("onError: " + err + ". Refer to (https://docs.agora.io/cn/Video/API%20Reference/java/index.html)");
        }

        /**
         * 呼叫加入
         */
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            logger.debug(String.format("onJoinChannelSuccess. channel:%s, uid:%d", channel, uid));
        }

        /**
         * 其他用户加入
         */
        @Override
        public void onUserJoined(int uid, int elapsed) {
            logger.debug(String.format("onUserJoined. uid:%d", uid));
            // Remote audio and video start muted by default, so only these low uids are unmuted
            // automatically.
            if (uid <= SCREEN_SHARE_UID){
                mRtcEngine.muteRemoteAudioStream(uid, false);
                mRtcEngine.muteRemoteVideoStream(uid, false);
                // 默认拉取小流
                mRtcEngine.setRemoteVideoStreamType(uid, 1);
            }
        }

        /**
         * 其他用户离线
         */
        @Override
        public void onUserOffline(int uid, int reason) {
            logger.debug(String.format("onUserOffline. uid:%d. reason:%d", uid, reason));
        }

        /**
         * 网络状态
         */
        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            // CPU is the larger of total and app usage after scaling by 100, and loss is the
            // larger of the send and receive rates.
            int cpu = (int) (stats.cpuTotalUsage * 100);
            int cpuApp = (int) (stats.cpuAppUsage * 100);
            cpu = cpu < cpuApp ? cpuApp : cpu;
            int txPacketLossRate = stats.txPacketLossRate;
            int rxPacketLossRate = stats.rxPacketLossRate;
            txPacketLossRate = txPacketLossRate < rxPacketLossRate ? rxPacketLossRate : txPacketLossRate;
            int rtt = stats.lastmileDelay;
            // Quality starts at 1. Delay over 50 ms sets it to 2, delay over 100 and over 150 each
            // add 1, and loss over 10, 20 and 30 each add 1, so it ranges from 1 to 7; for
            // example, rtt 120 and loss 15 give 2, then 3, then 4.
            int networkQuality = 1;
            if(rtt>50)
                networkQuality = 2;
            if(rtt>100)
                networkQuality += 1;
            if(rtt>150)
                networkQuality += 1;
            if(txPacketLossRate>10)
                networkQuality += 1;
            if(txPacketLossRate>20)
                networkQuality += 1;
            if(txPacketLossRate>30)
                networkQuality += 1;

            if(networkQuality>2)
                logger.debug("networkQuality--"+networkQuality);
            // Fields are quality, rtt, cpu, loss and then mClassCode; position in the list is the
            // only labelling subscribers get.
            List<String> data = new ArrayList<>();
            data.add(""+networkQuality);
            data.add(""+rtt);
            data.add(""+cpu);
            data.add(""+txPacketLossRate);
            data.add(mClassCode);

            updateNetworkStats(data);
        }

        /**
         * 远端视频分辨率帧率更新回调
         */
        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            logger.debug(String.format("onRemoteVideoStats width:%d, height:%d, decoderOutputFrameRate:%d", stats.width, stats.height, stats.decoderOutputFrameRate));
        }
        /**
         * 远端视频状态
         */
        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            logger.debug(String.format("onRemoteVideoStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
            // State 1 rebinds a cached texture view to that uid; the work is posted to the main
            // looper rather than run in the callback, and a SurfaceView or missing view is left
            // alone.
            if (state == 1) {
                // 重新设置 renderview
                new Handler(Looper.getMainLooper()).post(()->{
                    View view = findVideoView(String.valueOf(uid));
                    if (view != null && view instanceof AgoraTextureView) {
                        mRtcEngine.setRemoteVideoRenderer(uid, (AgoraTextureView) view);
                        logger.debug("Re-pull remote video stream");
                    }
                });
            }
        }
        /**
         * 远端音频状态
         */
        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            logger.debug(String.format("onRemoteAudioStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
        }

        /**
         * 远端首帧视频
         */
        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            logger.debug(String.format("onFirstRemoteVideoFrame. uid:%d", uid));
        }
    };
}
