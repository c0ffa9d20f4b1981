/*
 * Feeds a RecyclerView of camera tiles with the users who should be visible, chosen from
 * DataManager's user list, the group setting and the current user. filterData filters and sorts
 * the users, submits the result to an AsyncListDiffer and, once the diff is applied, asks the
 * CameraListFragment to check its list. addData and removeData patch the differ's current list
 * directly. Users in the helper's fs set are kept out of the list and, in filterData, bound
 * through CameraVideoViewHelper instead. setCameraVideoViewHelper must be called before
 * filterData, getUsers or the first holder is created, since all three read the helper.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.function;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CameraListAdapter1609 extends RecyclerView.Adapter<CameraListAdapter1609.CameraVH> {

    /**
     * Identity comes from User.equals and content from areContentsTheSame, so a user whose fields
     * change keeps its row and is rebound instead of being removed and re-added.
     */
    private static final DiffUtil.ItemCallback<User> DIFF_CALLBACK = new DiffUtil.ItemCallback<User>() {
        @Override
        public boolean areItemsTheSame(@NonNull User oldItem, @NonNull User newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull User oldItem, @NonNull User newItem) {
            return oldItem.areContentsTheSame(newItem);
        }
    };

    /**
     * The differ computes diffs off the main thread and then updates this adapter; getCurrentList
     * is what is displayed and can lag behind the latest submitted list.
     */
    private AsyncListDiffer<User> differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);
    private CameraVideoViewHelper mCameraVideoViewHelper;

    private CameraListFragment mCameraListFragment;

    public CameraListAdapter1609(CameraListFragment fragment) {
        this.mCameraListFragment = fragment;
    }

    public void filterData() {
        List<User> userList = new ArrayList<>();
        // Users in this set are bound through the helper on every call rather than listed in the
        // adapter.
        final Set<User> fsUsers = mCameraVideoViewHelper.getFsUsers();
        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
        User me = DataManager.getInstance().getMe();

        // A missing group setting counts as not split.
        boolean split = groupSetting != null && groupSetting.isSplit();
        boolean imListener = me.isListener();
        final List<User> users = DataManager.getInstance().getUsers();
        // The order of checks matters: the fs, hidden and offline tests run first, so an offline
        // speaker is dropped even though speakers are otherwise always shown.
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (fsUsers.contains(user)) {
                mCameraVideoViewHelper.bindUser(user);
                continue;
            }

            // 隐身不显示
            if (user.isMark) {
                continue;
            }

            // 离线不显示
            if (!user.isOnline()) {
                continue;
            }
            // 老师助教一直显示
            if (user.isSpeaker() || user.isAssistant()) {
                userList.add(user);
                continue;
            }

            // 固定窗口
            if (user.isFix()) {
                userList.add(user);
                continue;
            }

            if (user.isPlatformOn()) {
                // 拆班时听课用户只显示同一班级内的听课用户
                if (user.isListener() && imListener && split) {
                    if (TextUtils.equals(me.groupId, user.groupId))
                        userList.add(user);
                    continue;
                }
                // 互动课模式，拆班用户看见所有班级的听课用户，不显示未出现的班级用户
                if (!imListener && split) {
                    if (user.isAppear) {
                        userList.add(user);
                    }
                    continue;
                }
                // 其余情况直接显示

                userList.add(user);
            }
        }
        // Sorting happens before submission so that the displayed order follows
        // SPEAKER_COMPARATOR.
        Collections.sort(userList, DataManager.SPEAKER_COMPARATOR);
        // This is set at once, ahead of the differ's asynchronous result, so getDifferUsers
        // returns the newest filtered list even while the old list is still on screen.
        mNewUserList = userList;
        // The callback runs only after the new list is committed, so checkCameraList sees the
        // updated item count.
        differ.submitList(userList,()->{
            if (mCameraListFragment != null) {
                mCameraListFragment.checkCameraList();
            }
        });
    }

    public User getItem(int position) {
        // Positions at or past the end return null; a negative position still reaches get and
        // throws.
        if (differ.getCurrentList().size() <= position) {
            return null;
        }
        return differ.getCurrentList().get(position);
    }

    private List<User> mNewUserList = null;

    /**
     * Returns the stored list itself rather than a copy, or a fresh empty list before the first
     * filterData. addData and removeData do not update it.
     */
    public List<User> getDifferUsers() {
        if (mNewUserList == null) {
            return new ArrayList<>();
        }
        return mNewUserList;
    }

    /**
     * Applies the same rules as filterData but does not call bindUser and does not touch the
     * differ or mNewUserList, so calling it does not change what is displayed.
     */
    public @NotNull
    List<User> getUsers() {
        List<User> userList = new ArrayList<>();
        final Set<User> fsUsers = mCameraVideoViewHelper.getFsUsers();
        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
        User me = DataManager.getInstance().getMe();

        boolean split = groupSetting != null && groupSetting.isSplit();
        boolean imListener = me.isListener();
        final List<User> users = DataManager.getInstance().getUsers();
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (fsUsers.contains(user)) {
                continue;
            }

            // 隐身不显示
            if (user.isMark) {
                continue;
            }

            // 离线不显示
            if (!user.isOnline()) {
                continue;
            }
            // 老师助教一直显示
            if (user.isSpeaker() || user.isAssistant()) {
                userList.add(user);
                continue;
            }

            // 固定窗口
            if (user.isFix()) {
                userList.add(user);
                continue;
            }

            if (user.isPlatformOn()) {
                // 拆班时听课用户只显示同一班级内的听课用户
                if (user.isListener() && imListener && split) {
                    if (TextUtils.equals(me.groupId, user.groupId))
                        userList.add(user);
                    continue;
                }
                // 互动课模式，拆班用户看见所有班级的听课用户，不显示未出现的班级用户
                if (!imListener && split) {
                    if (user.isAppear) {
                        userList.add(user);
                    }
                    continue;
                }
                // 其余情况直接显示

                userList.add(user);
            }
        }
        Collections.sort(userList, DataManager.SPEAKER_COMPARATOR);
        return userList;
    }

    @NonNull
    @Override
    public CameraVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_list_item_1609, parent, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Each tile fills the parent's height at a 16:9 ratio; for example, a 180 px tall parent
        // gives 180 / 9 × 16 = 320 px wide tiles. A parent with a height of 0 gives 0 × 0 tiles.
        layoutParams.width = (int) (Math.round(parent.getHeight() / 9d * 16d));
        layoutParams.height = parent.getHeight();
        itemView.setLayoutParams(layoutParams);
        CameraVH vh = new CameraVH(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull CameraVH holder, int position) {
        // A position outside the current list is logged and the holder keeps its previous content.
        try {
            User user = differ.getCurrentList().get(position);
            holder.videoView.bind(user);
            // The video surface is attached only when the user has a uid; otherwise only
            // bind(user) is applied.
            if (user.getUid() != null) {
                holder.videoView.setVideoView(AVManager.getInstance().getVideoView(user));
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }


    public void setCameraVideoViewHelper(CameraVideoViewHelper cameraVideoViewHelper) {
        this.mCameraVideoViewHelper = cameraVideoViewHelper;
    }

    public void removeData(User user) {
        // The differ's current list must not be modified in place, so changes are made to a copy.
        List<User> tempList = new ArrayList<>(differ.getCurrentList());
        int index = tempList.indexOf(user);
        // If the user is not present, nothing is submitted. Unlike addData, this path never
        // triggers checkCameraList.
        if (index != -1) {
            tempList.remove(index);
            differ.submitList(tempList);
        }
    }

    public void addData(User user) {
        List<User> tempList = new ArrayList<>(differ.getCurrentList());
        // The list is re-sorted after the append so that the new user lands in comparator order.
        tempList.add(user);
        Collections.sort(tempList, DataManager.SPEAKER_COMPARATOR);
        differ.submitList(tempList,()->{
            if (mCameraListFragment != null) {
                mCameraListFragment.checkCameraList();
            }
        });
    }

    class CameraVH extends RecyclerView.ViewHolder {
        CameraVideoView videoView;

        public CameraVH(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoView);
            // The helper is read when each holder is created, so it must already be set before the
            // first layout.
            videoView.setCameraVideoViewHelper(mCameraVideoViewHelper);
        }
    }
}
