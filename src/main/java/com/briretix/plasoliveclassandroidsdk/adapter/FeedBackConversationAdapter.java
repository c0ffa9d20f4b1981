/*
 * Adapter for the teacher's conversation list. setData replaces the rows with the given
 * conversations. Each bind shows the student's name, the newest message and an unread badge, and
 * passes taps to the listener.
 */
package com.briretix.plasoliveclassandroidsdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.cmd.Conversation;
import cn.briretix.cmd.MessageInfo;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The teacher's list of students who asked something: name, last message and unread count.
 */
public class FeedBackConversationAdapter extends RecyclerView.Adapter<FeedBackConversationAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(Conversation conversation);
    }

    private final List<Conversation> conversations = new ArrayList<>();
    private OnItemClickListener listener;

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvText;
        final TextView tvUnread;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvText = view.findViewById(R.id.tv_text);
            tvUnread = view.findViewById(R.id.tv_unread);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null collection clears the list. The adapter copies the elements into its own list, so
     * later changes to the caller's collection appear only after another setData.
     */
    public void setData(Collection<Conversation> data) {
        conversations.clear();
        if (data != null) {
            conversations.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Conversation conversation = conversations.get(position);
        // A conversation with no user shows an empty name.
        holder.tvName.setText(conversation.user == null ? "" : conversation.user.getName());
        List<MessageInfo> messages = conversation.messages;
        // The last message in the list is shown as the newest; an empty list shows no text.
        holder.tvText.setText(messages.isEmpty() ? "" : messages.get(messages.size() - 1).text);
        int unread = conversation.getUnreadCount();
        // The badge is hidden at zero, but its text is still set, so a recycled row never shows an
        // old count.
        holder.tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.tvUnread.setText(String.valueOf(unread));
        // Captures the conversation bound here; the listener is read at tap time, so one set after
        // binding still receives the tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(conversation);
            }
        });
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }
}
