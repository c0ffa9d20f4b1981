/*
 * Holds a copy of the class's groups and its split flag, both replaced together by
 * updateGroupSetting. Each group is bound, with that flag, into a full-width GroupView.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;

import com.briretix.plasoliveclassandroidsdk.view.v2.GroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * One {@link GroupView} row per group of the class.
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.Holder> {
    private final List<Group> groups = new ArrayList<>();
    /**
     * One value for every row, read from the setting together with the groups.
     */
    private boolean isSplit;

    static class Holder extends RecyclerView.ViewHolder {
        final GroupView view;

        Holder(GroupView view) {
            super(view);
            this.view = view;
        }
    }

    public void updateGroupSetting(GroupSetting setting) {
        // Replaces the groups rather than merging them, and notifyDataSetChanged redraws every
        // row. setting must not be null.
        groups.clear();
        groups.addAll(setting.getGroups());
        isSplit = setting.isSplit();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GroupView view = new GroupView(parent.getContext());
        // Full width with height from content, so each group row stretches across the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.view.bind(groups.get(position), isSplit);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
