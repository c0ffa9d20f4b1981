/*
 * Holds one user's private message thread and counts how many of its messages are still unread.
 */
package cn.briretix.cmd;

import cn.briretix.data.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The private messages (questions and answers) between me and one user.
 */
public class Conversation {
    public User user;
    public List<MessageInfo> messages = new ArrayList<>();

    public Conversation(User user) {
        this.user = user;
    }

    /**
     * Counts by scanning every message, so an empty thread gives 0.
     */
    public int getUnreadCount() {
        int n = 0;
        for (MessageInfo m : messages) if (!m.read) n++;
        return n;
    }
}
