/*
 * Keeps its own copy of a group's users, replaced whole by submitList, and binds each one into a
 * SimpleGroupMemberView created per row.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.data.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group in its row: avatar, name and medals.
 */
public class SimpleGroupMemberListAdapter extends RecyclerView.Adapter<SimpleGroupMemberListAdapter.Holder> {
    private final List<User> users = new ArrayList<>();

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleGroupMemberView view;

        Holder(SimpleGroupMemberView view) {
            super(view);
            this.view = view;
        }
    }

    public void submitList(List<User> list) {
        users.clear();
        // A null list empties the adapter instead of failing.
        if (list != null) {
            users.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No layout params are set here, so the row's size comes from the view itself and the
        // list's layout manager.
        return new Holder(new SimpleGroupMemberView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Positions index the adapter's copy, so changes to the caller's list show only after the
        // next submitList.
        holder.view.bind(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
