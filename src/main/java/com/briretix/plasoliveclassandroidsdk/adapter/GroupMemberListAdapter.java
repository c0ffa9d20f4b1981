/*
 * Adapter for the groups being edited. Each row shows the group's colour, name and selection
 * state, plus its members as tappable names. Tapping the row stores its position in
 * currentPosition and reports it to the ClickListener. Tapping a member rebuilds that group's
 * member list without them, redraws and emits the user on getObsUser, so the list of ungrouped
 * users can take them back. The adapter keeps the caller's group list and changes the Group
 * objects in place.
 */
package com.briretix.plasoliveclassandroidsdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.data.Group;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The groups being edited in the grouping dialog: a tap on a group selects it (new members go
 * there), a tap on a member takes them out ({@link #getObsUser()}).
 */
public class GroupMemberListAdapter extends RecyclerView.Adapter<GroupMemberListAdapter.Holder> {
    public interface ClickListener {
        void click(int position);
    }

    /** the selected group */
    public int currentPosition = 0;

    private final Context context;
    /**
     * Hot subject: a removed member reaches only the subscribers present at that moment.
     */
    private final PublishSubject<User> obsUser = PublishSubject.create();
    private List<Group> groups = new ArrayList<>();
    private ClickListener listener;

    static class Holder extends RecyclerView.ViewHolder {
        final View vColor;
        final TextView tvGroupName;
        final LinearLayout llMembers;

        Holder(View view) {
            super(view);
            vColor = view.findViewById(R.id.vGroupColor);
            tvGroupName = view.findViewById(R.id.tvGroupName);
            llMembers = view.findViewById(R.id.llMembers);
        }
    }

    public GroupMemberListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Group> groups) {
        // Keeps the caller's list rather than a copy; null becomes an empty list.
        this.groups = groups == null ? new ArrayList<>() : groups;
        notifyDataSetChanged();
    }

    public Observable<User> getObsUser() {
        return obsUser;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /** Empties every group. */
    public void updateData() {
        // Gives each group a new empty list, so lists returned earlier by getList are not cleared,
        // then redraws every row.
        for (Group g : groups) {
            g.setList(new ArrayList<>());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_group_member_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Group group = groups.get(position);
        // The colour is applied only when it is set. parseColor accepts forms such as "#RRGGBB"
        // and throws on text it cannot read.
        if (group.getColor() != null) {
            holder.vColor.setBackgroundColor(Color.parseColor(group.getColor()));
        }
        holder.tvGroupName.setText(group.getGroupName());
        holder.itemView.setSelected(group.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not at bind time, so it follows rows that have
            // moved since this bind.
            currentPosition = holder.getAdapterPosition();
            if (listener != null) {
                listener.click(currentPosition);
            }
        });
        holder.llMembers.removeAllViews();
        // The loop walks a copy of the members, so a member tap, which replaces the group's list,
        // never changes the list being walked.
        for (User u : new ArrayList<>(group.getList())) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_add_to_right, holder.llMembers, false);
            tv.setText(u.getName());
            tv.setOnClickListener(v -> {
                // Builds a new list without the user and sets it, rather than editing the list
                // that getList returned.
                List<User> list = new ArrayList<>(group.getList());
                list.remove(u);
                group.setList(list);
                notifyDataSetChanged();
                obsUser.onNext(u);
            });
            holder.llMembers.addView(tv);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
