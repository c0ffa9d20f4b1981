/*
 * Holds a copy of a user list and picks one row type for every row from the local user's role at
 * creation: SpeakerUserView with controls, or ListenerUserView. Both are UserViews, so binding is
 * the same call either way.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Member rows: a teacher or assistant gets {@link SpeakerUserView}s with the stage, rights and
 * medal controls, a listener plain {@link ListenerUserView}s.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.Holder> {
    private final List<User> users = new ArrayList<>();
    /**
     * Fixed for the adapter's life. With a single view type, holders are recycled freely across
     * rows.
     */
    private final boolean withControls;

    static class Holder extends RecyclerView.ViewHolder {
        final UserView view;

        Holder(UserView view) {
            super(view);
            this.view = view;
        }
    }

    private UserListAdapter(boolean withControls) {
        this.withControls = withControls;
    }

    /** The adapter for the local user's role. */
    public static UserListAdapter get() {
        User me = DataManager.getInstance().getMe();
        // When there is no local user yet, or the user is a listener, the plain rows are used.
        return new UserListAdapter(me != null && !me.isListener());
    }

    public void submitList(List<User> list) {
        users.clear();
        // A null list empties the adapter, and copying keeps later changes to the caller's list
        // out of the rows.
        if (list != null) {
            users.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserView view = withControls ? new SpeakerUserView(parent.getContext()) : new ListenerUserView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.view.bind(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
