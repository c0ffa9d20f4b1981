/*
 * Shows one inbox message on its own page: the message arrives as a JSON string argument, is
 * decoded back into a MsgEntity, and its sender, creation time and content fill the same layout an
 * inbox row uses.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.MsgEntity;
import com.briretix.util.TimeUtil;
import com.google.gson.Gson;

/**
 * One inbox message in full (fragmentContainer "message_detail", argument message_item: the
 * message as JSON).
 */
public class msgDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_inbox_message, container, false);
        // The "message_item" argument must be present and hold JSON whose keys Gson can map to
        // MsgEntity's fields; the time is shown as year-month-day hour-minute.
        MsgEntity msg = new Gson().fromJson(getArguments().getString("message_item"), MsgEntity.class);
        ((TextView) view.findViewById(R.id.tv_msg_sender)).setText(msg.getSender());
        ((TextView) view.findViewById(R.id.tv_msg_time)).setText(TimeUtil.format(msg.getCreateTime(), TimeUtil.formatStringYMDHM));
        ((TextView) view.findViewById(R.id.tv_msg_content)).setText(msg.getContent());
        return view;
    }
}
