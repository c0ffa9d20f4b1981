/*
 * Holds the channel details from control command 8: app id, provider code, this user's id, token
 * and chanel. All are set through the constructor and only read afterwards. The no-argument
 * constructor leaves every field null and atype 0.
 */
package cn.briretix.cmd;

/**
 * RTC channel notice (control command 8): where and how this user joins the class's audio/video.
 */
public class AVInfo {
    /** RTC app id */
    private String appId;
    /** RTC provider: 2 Agora, 3 TRTC */
    private int atype;
    /** this user's uid in the channel */
    private String id;
    private String token;
    private String chanel;

    public AVInfo() {
    }

    public AVInfo(String appId, int atype, String id, String token, String chanel) {
        this.appId = appId;
        this.atype = atype;
        this.id = id;
        this.token = token;
        this.chanel = chanel;
    }

    public String getAppId() { return appId; }

    public int getAtype() { return atype; }

    public String getId() { return id; }

    public String getToken() { return token; }

    public String getChanel() { return chanel; }

    @Override
    public String toString() {
        // The token is left out of this text, so logging an AVInfo doesn't print it.
        return "AVInfo{appId=" + appId + ", atype=" + atype + ", id=" + id + ", chanel=" + chanel + "}";
    }
}
