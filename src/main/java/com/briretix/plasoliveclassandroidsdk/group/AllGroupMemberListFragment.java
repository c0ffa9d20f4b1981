/*
 * Orders the member list by group: first the members of each group in group order, then every
 * listener not yet listed. Layout and updates come from the base fragment; only members() differs.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.os.Bundle;

import cn.briretix.bridge.DataManager;
import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener, group after group, then those in no group.
 */
public class AllGroupMemberListFragment extends AllMemberListFragment {

    /**
     * Stores isPad in the arguments, where the base onCreateView reads it.
     */
    public static AllGroupMemberListFragment newInstance(boolean isPad) {
        AllGroupMemberListFragment fragment = new AllGroupMemberListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPad", isPad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<User> members() {
        List<User> list = new ArrayList<>();
        GroupSetting setting = DataManager.getInstance().getGroupSetting();
        // Without a group setting the list starts empty and ends up holding all listeners in
        // DataManager's order.
        if (setting != null) {
            for (Group g : setting.getGroups()) {
                list.addAll(g.getList());
            }
        }
        for (User u : DataManager.getInstance().getListeners()) {
            // Listeners already placed through a group are skipped. contains is a linear search,
            // so building the list grows quadratically with its size.
            if (!list.contains(u)) {
                list.add(u);
            }
        }
        return list;
    }
}
