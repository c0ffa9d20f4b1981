/*
 * Holds one ranking entry and checks presence by looking up the login name in DataManager at call
 * time.
 */
package com.briretix.plasoliveclassandroidsdk.redpacket;

import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

/**
 * One line of a red-packet-rain ranking: who, and the score won.
 */
public class RankingBean {
    public int score;
    public String loginName;
    public String name;
    public String displayAvatarUrl;

    /** Whether the user is in the class now. */
    public boolean isOnLine() {
        User user = DataManager.getInstance().getUserByLoginName(loginName);
        // An unknown login name counts as offline.
        return user != null && user.isOnline();
    }
}
