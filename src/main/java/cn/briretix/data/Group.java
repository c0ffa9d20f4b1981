/*
 * Holds one listener group with its members, colour and selection flag, and works out its counts
 * from the member list on each call rather than storing them.
 */
package cn.briretix.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of listeners.
 */
public class Group {
    private String groupId;
    private String groupName;
    /** "#RRGGBB" */
    private String color;
    private boolean selected;
    private List<User> list = new ArrayList<>();

    public String getGroupId() { return groupId; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getColor() { return color; }

    public void setColor(String color) { this.color = color; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public List<User> getList() { return list; }

    /**
     * A null list becomes an empty one, so the counting methods below never meet null.
     */
    public void setList(List<User> list) { this.list = list == null ? new ArrayList<>() : list; }

    /**
     * Returned as text, e.g. "3" for three members.
     */
    public String getMemberCount() { return String.valueOf(list.size()); }

    public int getMedalCount() {
        int n = 0;
        // The group's medals are the sum of its members' scores, e.g. scores 2, 0 and 5 give 7.
        for (User u : list) n += u.score;
        return n;
    }

    public int getOnlineUserCount() {
        int n = 0;
        for (User u : list) if (u.isOnline()) n++;
        return n;
    }

    public boolean hasOnlineUser() { return getOnlineUserCount() > 0; }
}
