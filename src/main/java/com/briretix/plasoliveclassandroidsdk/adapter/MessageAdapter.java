/*
 * Adapter for chat rows. submitList replaces the rows with the given messages. Each bind works out
 * whether the message is the current user's, chooses the name to show, and passes taps to the
 * listener with the row view and the message.
 */
package com.briretix.plasoliveclassandroidsdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.bridge.DataManager;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat rows: the sender (or "me") and the text; the feedback list marks questions sent to the
 * teacher.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(View view, MessageInfo message);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private final boolean feedback;
    private OnItemClickListener listener;

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvText;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvText = view.findViewById(R.id.tv_text);
        }
    }

    public MessageAdapter() {
        // Plain chat list: question rows get no mark.
        this(false);
    }

    /** @param feedback rows of the questions and answers view */
    public MessageAdapter(boolean feedback) {
        this.feedback = feedback;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void submitList(List<MessageInfo> list) {
        // A null list clears the rows.
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageInfo message = messages.get(position);
        User me = DataManager.getInstance().getMe();
        // A message is the user's own when its id equals the user's login name. With no current
        // user, or no login name, every message shows its sender's name.
        boolean mine = me != null && me.getLoginName() != null && me.getLoginName().equals(message.id);
        String name = mine ? holder.itemView.getContext().getString(R.string.you) : message.name;
        // Only in feedback mode do messages tagged as questions get " ?" after the name: a sender
        // named "A" shows as "A ?", and the user's own question shows the localized word for "you"
        // plus " ?".
        if (feedback && MessageInfo.TAG_QUESTION.equals(message.tag)) {
            name = name + " ?";
        }
        holder.tvName.setText(name);
        holder.tvText.setText(message.text);
        // The tapped view goes to the listener together with the message.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
