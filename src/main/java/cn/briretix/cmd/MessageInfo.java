/*
 * Carries one chat message, either received or built locally by createSendMessage, with its
 * sender, receiver, tag and timestamp; COMPARATOR orders lists of these messages by time.
 */
package cn.briretix.cmd;

import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import java.util.Comparator;

/**
 * A chat message (control command 1001 in, SendMessageRequest out).
 */
public class MessageInfo {
    public static final String TAG_ALL = "ALL";
    public static final String TAG_QUESTION = "QUESTION";

    /**
     * Sorts oldest first; Long.compare avoids the overflow that subtracting two millisecond times
     * could cause.
     */
    public static final Comparator<MessageInfo> COMPARATOR = (a, b) -> Long.compare(a.time, b.time);

    /** sender's login name */
    public String id;
    /** sender's name */
    public String name;
    /** receiver's login name; empty for everyone */
    public String to;
    public String text;
    /** "ALL" to everyone, "QUESTION" to the teachers, "" private */
    public String tag;
    /** milliseconds */
    public long time;
    public boolean read;

    /** A message from me. */
    public static MessageInfo createSendMessage(String text, String toLoginName, String tag) {
        MessageInfo info = new MessageInfo();
        // When no current user is known yet, id and name stay null while the other fields are
        // still filled.
        User me = DataManager.getInstance().getMe();
        if (me != null) {
            info.id = me.getLoginName();
            info.name = me.getName();
        }
        info.to = toLoginName;
        info.text = text;
        info.tag = tag;
        info.time = System.currentTimeMillis();
        // Marked read so that the sender's own messages never count in
        // Conversation.getUnreadCount.
        info.read = true;
        return info;
    }

    @Override
    public String toString() {
        return "MessageInfo{" + id + "->" + to + " [" + tag + "] " + text + "}";
    }
}
