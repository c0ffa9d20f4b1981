/*
 * Binds inbox messages to rows that show the sender, the time as year-month-day hour-minute, and
 * the content without its markup. Each bind works out the string a tap will report. It attaches
 * click and long-click handlers that forward that string, with the row's position at tap time, to
 * the single ClickListener.
 */
package com.briretix.student.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.MsgEntity;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The inbox rows. A tap reports the message's link (empty when it has none; a notice reports its
 * content with longClick = true), a long press reports "longClick".
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

    public interface ClickListener {
        void ClickItem(String urlPath, boolean longClick, int pos);
    }

    private static final Pattern LINK = Pattern.compile("(https?://|www\\.)[^\\s<>\"]+");
    /**
     * Non-greedy, so "<<!a!>>x<<!b!>>" loses both markers and keeps x.
     */
    private static final Pattern MARKUP = Pattern.compile("<<!.*?!>>");

    private final Context context;
    private List<MsgEntity> data = new ArrayList<>();
    private ClickListener clickListener;
    private int screenWidth;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MsgEntity> getData() {
        return data;
    }

    public void setData(List<MsgEntity> data) {
        // The list is copied, so later changes to the caller's list do not reach the adapter;
        // getData returns this internal copy.
        this.data = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_inbox_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MsgEntity msg = data.get(position);
        // Null content is treated as empty, which gives an empty text and an empty tap link.
        String content = msg.getContent() == null ? "" : msg.getContent();
        holder.sender.setText(msg.getSender());
        holder.time.setText(TimeUtil.format(msg.getCreateTime(), TimeUtil.formatStringYMDHM));
        holder.content.setText(MARKUP.matcher(content).replaceAll("").trim());
        if (screenWidth > 0) {
            // Caps the text at nine tenths of the width given to setScreenWidth; for 1080 that is
            // 972 pixels. While the width is still 0, no cap is set.
            holder.content.setMaxWidth(screenWidth * 9 / 10);
        }
        Matcher link = LINK.matcher(content);
        String url = msg.getType() == MsgEntity.TYPE_NOTICE ? content : link.find() ? link.group() : "";
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time so it stays current after inserts or removals;
            // RecyclerView gives -1 for a row that is no longer bound.
            if (clickListener != null) clickListener.ClickItem(url, msg.getType() == MsgEntity.TYPE_NOTICE, holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (clickListener != null) clickListener.ClickItem("longClick", true, holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView sender, time, content;

        Holder(View v) {
            super(v);
            sender = v.findViewById(R.id.tv_msg_sender);
            time = v.findViewById(R.id.tv_msg_time);
            content = v.findViewById(R.id.tv_msg_content);
        }
    }
}
