/*
 * Plain settings carrier handed to RtcEngine.initEngine. The engine reads its fields, and
 * TrtcEngine.setRole also updates role.
 */
package cn.briretix.prtcw;

/**
 * Settings an engine is initialised with. Resolutions are preset codes (see AgoraEngine);
 * a custom resolution, when set, wins over the preset.
 */
public class EngineConfig {
    /** 0 publishes and subscribes, 1 only subscribes */
    public int role;
    public int resolution;
    /**
     * The high and low presets feed the main and small video streams; in TrtcEngine only the
     * height of a custom size is used.
     */
    public int highResolution;
    public int lowResolution;
    public Resolution customHighResolution;
    public Resolution customLowResolution;
    /** 0 high quality */
    public int audioQuality;
    /** 3 live (video class), 2 communication */
    public int channelProfile;
    /**
     * TrtcEngine writes its logs into the parent directory of this path.
     */
    public String logFile;

    @Override
    public String toString() {
        return "EngineConfig{role=" + role + ", resolution=" + resolution + ", high=" + highResolution
                + ", low=" + lowResolution + ", customHigh=" + customHighResolution + ", customLow="
                + customLowResolution + ", audioQuality=" + audioQuality + ", channelProfile="
                + channelProfile + ", logFile=" + logFile + "}";
    }
}
