// Stand-in for Agora RTC 3.x IRtcEngineEventHandler (Agora 3.x is not on Maven Central): the callbacks AgoraEngine overrides.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /**
     * Holds only a few of the fields of Agora's RtcStats, which also reports durations, byte
     * counts and user counts.
     */
    public static class RtcStats {
        public double cpuTotalUsage;
        public double cpuAppUsage;
        public int txPacketLossRate;
        public int rxPacketLossRate;
        public int lastmileDelay;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int decoderOutputFrameRate;
    }

    public void onWarning(int warn) { }

    public void onError(int err) { }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) { }

    public void onUserJoined(int uid, int elapsed) { }

    public void onUserOffline(int uid, int reason) { }

    public void onClientRoleChanged(int oldRole, int newRole) { }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) { }

    public void onRtcStats(RtcStats stats) { }

    public void onRemoteVideoStats(RemoteVideoStats stats) { }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) { }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) { }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) { }
}
