/*
 * Describes how the class is grouped: a mode and the group list, with lookup by id and a palette
 * of colours picked by index.
 */
package cn.briretix.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How the class is grouped (control commands 27/28, NewGroupRequest).
 */
public class GroupSetting {
    /** groups sit in one class */
    public static final int MODE_TOGETHER = 0;
    /** each group hears and sees only its own members and the teachers */
    public static final int MODE_SPLIT = 1;

    /**
     * With no groups, hasGroup and therefore isSplit are false whatever the mode.
     */
    public static final GroupSetting DISMISSED_GROUP_SETTING = new GroupSetting(MODE_TOGETHER, Collections.emptyList());

    private static final String[] COLORS = {"#F5A623", "#4A90E2", "#7ED321", "#D0021B", "#9013FE", "#50E3C2", "#F8E71C", "#8B572A"};

    private final int groupMode;
    private final List<Group> groups;

    public GroupSetting(int groupMode, List<Group> groups) {
        this.groupMode = groupMode;
        this.groups = groups == null ? new ArrayList<>() : groups;
    }

    public static String getColor(int index) {
        // Wraps any index onto the palette: index 9 gives 9 % 8 = 1, the second colour, and -3
        // gives 3.
        return COLORS[Math.abs(index) % COLORS.length];
    }

    public List<Group> getGroups() { return groups; }

    public boolean hasGroup() { return !groups.isEmpty(); }

    public boolean isSplit() { return hasGroup() && groupMode == MODE_SPLIT; }

    public Group findGroupById(String groupId) {
        for (Group g : groups) {
            // TextUtils.equals treats two nulls as equal, so a null id finds a group that has no
            // id; the first match wins, and null means none.
            if (TextUtils.equals(g.getGroupId(), groupId)) return g;
        }
        return null;
    }
}
