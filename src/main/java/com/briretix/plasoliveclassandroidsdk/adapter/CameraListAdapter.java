/*
 * RecyclerView adapter for the camera tiles of the 4:3 classroom. filterData rebuilds the list
 * from the 16:9 rules object, addData and removeData change it one user at a time, and each bind
 * attaches the user's video view. The view helper is shared by the rules object and every tile
 * holder, so set it before the list is filled or any rows are created.
 */
package com.briretix.plasoliveclassandroidsdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.newupime.function.CameraListAdapter1609;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 4:3 classroom's camera list, one 4:3 tile a row; who is shown follows the 16:9 strip's
 * rules ({@link CameraListAdapter1609#getUsers()}).
 */
public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.Holder> {
    /**
     * Built with null and used here only for its getUsers list and for the shared helper.
     */
    private final CameraListAdapter1609 rules = new CameraListAdapter1609(null);
    private final List<User> users = new ArrayList<>();
    private CameraVideoViewHelper helper;

    class Holder extends RecyclerView.ViewHolder {
        final CameraVideoView videoView;

        Holder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoView);
            // Reads the helper as it is when the holder is made; holders made before
            // setCameraVideoViewHelper keep the earlier value.
            videoView.setCameraVideoViewHelper(helper);
        }
    }

    public void setCameraVideoViewHelper(CameraVideoViewHelper helper) {
        this.helper = helper;
        rules.setCameraVideoViewHelper(helper);
    }

    /** Shows who is in class now; those in full screen stay bound to their big tiles. */
    public void filterData() {
        // Users in full screen are bound through the helper first, so their big tiles keep showing
        // them after the list is replaced.
        for (User user : helper.getFsUsers()) {
            helper.bindUser(user);
        }
        users.clear();
        users.addAll(rules.getUsers());
        notifyDataSetChanged();
    }

    public void addData(User user) {
        if (!users.contains(user)) {
            users.add(user);
            // Re-sorts after each add so the order follows DataManager.SPEAKER_COMPARATOR; a user
            // already present, by equals, is ignored.
            Collections.sort(users, DataManager.SPEAKER_COMPARATOR);
            notifyDataSetChanged();
        }
    }

    public void removeData(User user) {
        if (users.remove(user)) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_list_item, parent, false);
        // Makes each tile 4:3 from the list width, using integer division: a list 400 px wide
        // gives tiles 300 px tall.
        itemView.getLayoutParams().height = parent.getWidth() * 3 / 4;
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        User user = users.get(position);
        holder.videoView.bind(user);
        // Users without a uid get no video view.
        if (user.getUid() != null) {
            holder.videoView.setVideoView(AVManager.getInstance().getVideoView(user));
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
