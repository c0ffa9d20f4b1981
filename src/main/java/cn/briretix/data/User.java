/*
 * Models one class member as the server reports it: identity, role, online flag and a status bit
 * mask, plus some local display state. Role checks compare the role string, and rights are read
 * from the status bits. Equality rests on the login name alone, while areContentsTheSame compares
 * the displayed fields.
 */
package cn.briretix.data;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * A member of the live class, as the server's state commands describe it.
 */
public class User {
    public static final String SPEAKER = "speaker";
    public static final String LISTENER = "listener";
    public static final String ASSISTANT = "assistant";
    public static final String VISITOR = "visitor";

    /** status bits, as in EnableRequest */
    public static final int AUDIO = 1;
    public static final int DRAW = 1 << 1;
    public static final int VIDEO = 1 << 2;
    /**
     * MESSAGE is bit 8, value 256. For example, status 5 is AUDIO | VIDEO, so the microphone and
     * camera are open and isPlatformOn is true.
     */
    public static final int MESSAGE = 1 << 8;

    public String loginName;
    public String name;
    public String role;
    /** id in the RTC channel */
    public String uid;
    public String env;
    public String access_token;
    public String avatar;
    public String displayAvatarUrl;
    public String groupId;
    public String device;
    public int online;
    /** bit mask of AUDIO, DRAW, VIDEO, MESSAGE */
    public int status;
    public int score;
    public boolean isMark;
    public boolean isAppear;
    public boolean handsUp;
    private boolean mirror;
    private boolean selected;
    /**
     * Marked transient, which keeps the observable flag out of Java serialisation; it starts as
     * false.
     */
    private final transient MutableLiveData<Boolean> fix = new MutableLiveData<>(false);

    public String getLoginName() { return loginName; }

    public String getName() { return name; }

    public String getRole() { return role; }

    public String getUid() { return uid; }

    public String getDevice() { return device; }

    public int getStatus() { return status; }

    public int getOnline() { return online; }

    /**
     * Any non-zero value counts as online.
     */
    public boolean isOnline() { return online != 0; }

    public boolean isOnLine() { return isOnline(); }

    public boolean isSpeaker() { return SPEAKER.equals(role); }

    public boolean isAssistant() { return ASSISTANT.equals(role); }

    /** Visitors are treated as listeners, as in Globals. */
    public boolean isListener() { return LISTENER.equals(role) || VISITOR.equals(role); }

    /**
     * Each check tests one bit; the other bits of status are ignored.
     */
    public boolean isMicroOpened() { return (status & AUDIO) != 0; }

    public boolean isCameraOpened() { return (status & VIDEO) != 0; }

    public boolean isDrawOpened() { return (status & DRAW) != 0; }

    public boolean isMessageEnable() { return (status & MESSAGE) != 0; }

    /** Speakers and assistants may always write; others need the message right. */
    public boolean hasMessagePower() { return isSpeaker() || isAssistant() || isMessageEnable(); }

    /** On the platform: granted the microphone or the camera. */
    public boolean isPlatformOn() { return (status & (AUDIO | VIDEO)) != 0; }

    public boolean isMirror() { return mirror; }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public boolean isFix() { return Boolean.TRUE.equals(fix.getValue()); }

    /**
     * postValue hands the value to the main thread, so isFix may still return the old value right
     * after this call; observers of getFixLiveData get the new value once it is applied.
     */
    public void setFix(boolean fix) { this.fix.postValue(fix); }

    public LiveData<Boolean> getFixLiveData() { return fix; }

    public boolean areContentsTheSame(User other) {
        // Compares the displayed fields, not loginName, uid or selected, so two users that are
        // equal by login name may still differ here; a null other gives false.
        return other != null && TextUtils.equals(name, other.name) && TextUtils.equals(role, other.role)
                && TextUtils.equals(groupId, other.groupId) && TextUtils.equals(avatar, other.avatar)
                && TextUtils.equals(device, other.device) && online == other.online
                && status == other.status && score == other.score && isMark == other.isMark
                && isAppear == other.isAppear && handsUp == other.handsUp && mirror == other.mirror;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;
        // A null login name equals only the same instance, because the identity check above is the
        // only way through.
        return loginName != null && loginName.equals(((User) o).loginName);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null login name hashes to 0.
        return loginName == null ? 0 : loginName.hashCode();
    }

    @Override
    public String toString() {
        return "User{" + loginName + ", " + name + ", " + role + ", uid=" + uid + ", online=" + online + ", status=" + status + "}";
    }
}
