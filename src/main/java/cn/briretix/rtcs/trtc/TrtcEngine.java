/*
 * Drives the Tencent TRTC SDK behind the RtcEngine contract. initEngine must run first: it takes
 * the shared TRTCCloud, registers the listener and sets the encoders. join then enters the room,
 * and all later calls use that instance until releaseEngine destroys it. The local mute calls keep
 * the SDK role in step with the inherited audioMuted and videoMuted flags, and the listener turns
 * SDK volume and statistics callbacks into the maps and lists passed to updateVolumeStats and
 * updateNetworkStats.
 */
package cn.briretix.rtcs.trtc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.briretix.prtcw.EngineConfig;
import cn.briretix.prtcw.Resolution;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.Logger;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tencent TRTC implementation, doing what AgoraEngine does: remote streams start muted, the
 * user publishes (anchor) only while the microphone or camera is on, stats in the same order.
 */
public class TrtcEngine extends BaseEngine {

    static Logger logger = Logger.getLogger(TrtcEngine.class);

    private TRTCCloud mTrtc;

    public TrtcEngine(String sdkAppId, Context context) throws Exception {
        super(sdkAppId, context);
        // Parsed only to fail early: a non-numeric app id throws NumberFormatException here,
        // before any SDK call. join parses it again for the room parameters.
        Integer.parseInt(sdkAppId);
    }

    @Override
    public boolean initEngine(EngineConfig config) {
        logger.debug("initEngine. Config=" + config);
        super.initEngine(config);
        if (config.logFile != null && !config.logFile.isEmpty()) {
            // Only the directory is passed to TRTC; a bare file name with no parent leaves TRTC's
            // default log location.
            File dir = new File(config.logFile).getParentFile();
            if (dir != null) TRTCCloud.setLogDirPath(dir.getPath());
        }
        mTrtc = TRTCCloud.sharedInstance(mContext);
        mTrtc.addListener(listener);
        // Remote users' audio and video are not received automatically; remote video starts per
        // uid in createRemoteView.
        mTrtc.setDefaultStreamRecvMode(false, false);

        TRTCCloudDef.TRTCAudioVolumeEvaluateParams volume = new TRTCCloudDef.TRTCAudioVolumeEvaluateParams();
        // Volume callbacks arrive every 300 ms and feed onUserVoiceVolume.
        volume.interval = 300;
        mTrtc.enableAudioVolumeEvaluation(true, volume);

        mTrtc.setVideoEncoderParam(encParam(config.customHighResolution, config.highResolution));
        // The small stream is enabled alongside the main one, so receivers can pick either through
        // setRemoteVideoStreamType.
        mTrtc.enableEncSmallVideoStream(true, encParam(config.customLowResolution, config.lowResolution));
        return true;
    }

    private TRTCCloudDef.TRTCVideoEncParam encParam(Resolution custom, int preset) {
        TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
        // A custom size wins over the preset, and only its height counts: a custom 1000x600 gives
        // height 600, which maps to 960x540.
        param.videoResolution = custom != null ? resolutionOf(custom.height) : presetOf(preset);
        param.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        // Both streams are encoded in landscape at 15 frames per second.
        param.videoFps = 15;
        return param;
    }

    /** the 16:9 preset closest below a custom height */
    private static int resolutionOf(int height) {
        // The checks run from the largest size down, so the first threshold the height reaches
        // wins: height 719 falls to 960x540, and anything under 180 falls to 160x90.
        if (height >= 1080) return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1920_1080;
        if (height >= 720) return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        if (height >= 540) return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540;
        if (height >= 360) return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
        if (height >= 270) return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_270;
        if (height >= 180) return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180;
        return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_90;
    }

    /** the preset codes of AgoraEngine */
    private static int presetOf(int resolution) {
        // Codes that share a case map to the same TRTC size; any code not listed, such as 3, falls
        // to 320x240.
        switch (resolution) {
            case 0:
            case 5:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480;
            case 1:
            case 4:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_360;
            case 2:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_240_180;
            case 6:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_720;
            case 7:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_120;
            case 100:
            case 101:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180;
            case 102:
            case 103:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360;
            case 104:
            case 105:
            case 106:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
            default:
                return TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_240;
        }
    }

    @Override
    public void releaseEngine() {
        logger.debug("releaseEngine");
        // BaseEngine's cleanup runs first. Then the room is left, and the listener is removed
        // before the shared instance is destroyed, so no further callbacks reach this object.
        super.releaseEngine();
        if (mTrtc != null) {
            mTrtc.exitRoom();
            mTrtc.removeListener(listener);
            TRTCCloud.destroySharedInstance();
            // Clearing the field makes a second release skip the SDK calls; every other method
            // needs initEngine to run again after this.
            mTrtc = null;
        }
    }

    @Override
    public boolean join(String localUid, String token, String channelName) {
        logger.debug(String.format("Join. uid:%s, channel:%s", localUid, channelName));
        mLocalUid = localUid;
        // This "channel:uid" code becomes the last element of each network stats list.
        mClassCode = channelName + ":" + mLocalUid;
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = Integer.parseInt(mSdkAppId);
        params.userId = localUid;
        params.userSig = token;
        params.strRoomId = channelName;
        // Role 0 enters the room as anchor and publishes; any other value enters as audience.
        params.role = mConfig.role == 0 ? TRTCCloudDef.TRTCRoleAnchor : TRTCCloudDef.TRTCRoleAudience;
        mTrtc.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        return true;
    }

    @Override
    public boolean setRole(int role) {
        logger.debug("setRole. role=" + role);
        // Stored in the config so a later join enters with the same role.
        mConfig.role = role;
        mTrtc.switchRole(role == 0 ? TRTCCloudDef.TRTCRoleAnchor : TRTCCloudDef.TRTCRoleAudience);
        return true;
    }

    private int audioQuality() {
        // Config quality 0 selects TRTC's default profile; every other value selects the speech
        // profile.
        return mConfig.audioQuality == 0 ? TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT : TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH;
    }

    @Override
    public boolean enableAudio(boolean enable) {
        logger.debug("enableAudio. :" + enable);
        if (enable) mTrtc.startLocalAudio(audioQuality());
        else mTrtc.stopLocalAudio();
        return true;
    }

    @Override
    public boolean muteLocalAudio(boolean mute) {
        logger.debug("muteLocalAudio: " + mute);
        // Read before audioMuted is updated. With video already muted, muting audio too drops the
        // role to audience (1), and unmuting returns it to anchor (0); with video on, the role
        // stays as it is.
        if (videoMuted) {
            setRole(mute ? 1 : 0);
        }
        // Local audio is also started or stopped alongside the mute, so capture follows the mute
        // state.
        enableAudio(!mute);
        mTrtc.muteLocalAudio(mute);
        audioMuted = mute;
        return true;
    }

    @Override
    public boolean muteRemoteAudioStream(String uid, boolean mute) {
        mTrtc.muteRemoteAudio(uid, mute);
        return true;
    }

    @Override
    public boolean muteAllRemoteAudioStream(boolean mute) {
        mTrtc.muteAllRemoteAudio(mute);
        return true;
    }

    @Override
    public boolean enableVideo(boolean enable) {
        logger.debug("enableVideo : " + enable);
        // Turning video on or off maps to starting or stopping the local camera preview.
        return enable ? startLocalPreview() : stopLocalPreview();
    }

    @Override
    public boolean startLocalPreview() {
        View local = findVideoView(mLocalUid);
        // Reuses the local view if one exists; otherwise getVideoView makes one. The cast holds
        // because the views built here are TXCloudVideoView.
        if (local == null) local = getVideoView(mLocalUid);
        mTrtc.startLocalPreview(mIsFrontCamera, (TXCloudVideoView) local);
        return true;
    }

    @Override
    public boolean stopLocalPreview() {
        mTrtc.stopLocalPreview();
        return true;
    }

    @Override
    public boolean muteLocalVideoStream(boolean mute) {
        logger.debug("muteLocalVideoStream : " + mute);
        // Mirrors muteLocalAudio: when audio is already muted, muting video too switches the role
        // to audience, and unmuting switches it back to anchor.
        if (audioMuted) {
            setRole(mute ? 1 : 0);
        }
        enableVideo(!mute);
        mTrtc.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mute);
        videoMuted = mute;
        return true;
    }

    @Override
    public boolean muteRemoteVideoStream(String uid, boolean mute) {
        mTrtc.muteRemoteVideoStream(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mute);
        return true;
    }

    @Override
    public boolean muteAllRemoteVideoStream(boolean mute) {
        mTrtc.muteAllRemoteVideoStreams(mute);
        return true;
    }

    @Override
    public boolean setRemoteVideoStreamType(String uid, int type) {
        // Types other than 0 and 1 are ignored and still report true.
        if (type == 0) {
            mTrtc.setRemoteVideoStreamType(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        } else if (type == 1) {
            mTrtc.setRemoteVideoStreamType(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
        }
        return true;
    }

    @Override
    public boolean setMirror(String uid, boolean mirror) {
        // The alias "local" is swapped for the joined uid, so join must have run first.
        if ("local".equals(uid)) uid = mLocalUid;
        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.mirrorType = mirror ? TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE : TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        // Local mirroring uses the local render parameters; for a remote uid, only its main stream
        // is affected.
        if (uid.equals(mLocalUid)) mTrtc.setLocalRenderParams(params);
        else mTrtc.setRemoteRenderParams(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);
        return true;
    }

    @Override
    public boolean setRenderMode(String uid, int renderMode) {
        if ("local".equals(uid)) uid = mLocalUid;
        // If the uid has no view, nothing changes, yet the call still returns true.
        if (findVideoView(uid) == null) return true;
        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        // Mode 1 fits the whole picture inside the view; every other value fills the view,
        // cropping as needed.
        params.fillMode = renderMode == 1 ? TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT : TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        if (uid.equals(mLocalUid)) mTrtc.setLocalRenderParams(params);
        else mTrtc.setRemoteRenderParams(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);
        return true;
    }

    @Override
    protected View createLocalView() {
        TXCloudVideoView view = new TXCloudVideoView(mContext);
        // While local video is muted, the new view is left unbound; startLocalPreview binds it
        // later.
        if (!videoMuted) mTrtc.updateLocalView(view);
        return view;
    }

    @Override
    protected View createRemoteView(String uid) {
        TXCloudVideoView view = new TXCloudVideoView(mContext);
        // Because remote receiving is off by default, creating this view is what starts this
        // user's main video stream.
        mTrtc.startRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view);
        return view;
    }

    @Override
    public boolean switchCamera(boolean toFront) {
        // Switches only on a change, which keeps mIsFrontCamera equal to the active side that
        // startLocalPreview reads.
        if (mIsFrontCamera != toFront) {
            mTrtc.getDeviceManager().switchCamera(toFront);
            mIsFrontCamera = toFront;
        }
        return true;
    }

    /**
     * Registered in initEngine and removed in releaseEngine; errors and warnings are only logged.
     */
    private final TRTCCloudListener listener = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            logger.error("onError: " + errCode + " " + errMsg);
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            logger.warn("onWarning: " + warningCode + " " + warningMsg);
        }

        @Override
        public void onEnterRoom(long result) {
            logger.debug("onEnterRoom: " + result);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            Map<String, Integer> userAudio = new HashMap<>();
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                // An empty or null user id stands for the local user, so that entry is keyed by
                // the joined uid instead.
                String uid = info.userId == null || info.userId.isEmpty() ? mLocalUid : info.userId;
                userAudio.put(uid, info.volume);
            }
            // Empty rounds are dropped, so subscribers only see maps with at least one entry.
            if (!userAudio.isEmpty()) updateVolumeStats(userAudio);
        }

        /** Same scoring and order as AgoraEngine: quality, rtt, cpu, loss, class code. */
        @Override
        public void onStatistics(TRTCStatistics stats) {
            // The report uses the worse of system and app CPU, and the worse of upstream and
            // downstream loss.
            int cpu = Math.max(stats.systemCpu, stats.appCpu);
            int loss = Math.max(stats.upLoss, stats.downLoss);
            int rtt = stats.rtt;
            int networkQuality = 1;
            // The score starts at 1 and each threshold crossed adds one: rtt 120 ms with loss 15
            // gives 1+1+1+1 = 4, while rtt 30 with no loss stays at 1.
            if (rtt > 50) networkQuality = 2;
            if (rtt > 100) networkQuality += 1;
            if (rtt > 150) networkQuality += 1;
            if (loss > 10) networkQuality += 1;
            if (loss > 20) networkQuality += 1;
            if (loss > 30) networkQuality += 1;
            List<String> data = new ArrayList<>();
            data.add("" + networkQuality);
            data.add("" + rtt);
            data.add("" + cpu);
            data.add("" + loss);
            data.add(mClassCode);
            updateNetworkStats(data);
        }
    };
}
