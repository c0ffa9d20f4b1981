/*
 * Lets a teacher edit the class's groups in a dialog that shows a list of unassigned listeners
 * (the pool) beside a two-column grid of groups. The groups are either a copy of the list passed
 * in or, when that list is null, built by initData by spreading DataManager's listeners over
 * groupCount groups. Streams from the two adapters move users between the pool and the selected
 * group. A stream from SubjectManager can replace the groups outright. Confirming sends a
 * NewGroupRequest and stores a copy of the groups in DataManager. The dialog's cancel and dismiss
 * events reach the fragment through a Handler that holds it weakly.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;
import cn.briretix.server.req.control.NewGroupRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.adapter.AddToRightAdapter;
import com.briretix.plasoliveclassandroidsdk.adapter.GroupMemberListAdapter;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.v2.GroupOperationDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 老师端-分组相关逻辑
 */
public class GroupingOperationDialog extends DialogFragment {

    /**
     * Users not in any group. addToRightAdapter reads this same list, so every change must be
     * followed by notifyDataSetChanged.
     */
    private List<User> list_addToRight = new ArrayList<>(); // 右侧用户列表数据
    private View view;
    private ListView lv_student;
    private MyRecyclerView rv_group;
    private TextView tv_sure, tv_cancel, tv_clear;

    /**
     * Read only by initData when no groups were passed in. The no-argument constructor leaves it
     * 0.
     */
    private int groupCount; // 分组数
    /**
     * Working copy that the dialog edits. It stays null when the constructor got null, until
     * initData builds it.
     */
    private List<Group> groupList; // 分组信息

    private AddToRightAdapter addToRightAdapter;
    private GroupMemberListAdapter groupMemberListAdapter;

    private Context context;



    /**
     * modeAuto is kept as groupMode and sent unchanged with both the NewGroupRequest and the
     * stored GroupSetting.
     */
    public GroupingOperationDialog(int groupCount, List<Group> groupList, int modeAuto) {
        this.groupCount = groupCount;
        this.groupMode = modeAuto;
        if (groupList != null) {
            this.groupList = copyFromList(groupList);
        }
    }

    /**
     * Declared below the constructors but set in the three-argument one. It is 0 when the
     * two-argument constructor is used.
     */
    private int groupMode;

    public GroupingOperationDialog(int groupCount, List<Group> groupList) {
        this(groupCount, groupList, 0);
    }

    /**
     * The system re-creates the dialog with this after a rotation or a restore: it starts again
     * from the class's current groups.
     */
    public GroupingOperationDialog() {
        // Falls back to GroupSetting.DISMISSED_GROUP_SETTING when DataManager holds no setting, so
        // getGroups() is never called on null.
        this(0, (DataManager.getInstance().getGroupSetting() == null ? GroupSetting.DISMISSED_GROUP_SETTING
                : DataManager.getInstance().getGroupSetting()).getGroups());
    }

    /**
     * Builds a new Group for each entry and gives it a new ArrayList of the same members. Adding
     * or removing members in the copy leaves the source lists alone, but the User objects are
     * shared. A group whose list is null gets no list in the copy.
     */
    private List<Group> copyFromList(List<Group> fromList) {
        List<Group> toList = new ArrayList<>();
        for (Group item : fromList) {
            Group newItem = new Group();
            newItem.setGroupId(item.getGroupId());
            newItem.setColor(item.getColor());
            newItem.setGroupName(item.getGroupName());
            newItem.setSelected(item.isSelected());

            List<User> listClone = item.getList();
            if (listClone != null) {
                newItem.setList(new ArrayList<>(listClone));
            }
            toList.add(newItem);
        }
        return toList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_group_operation, container, false);
        // initData must run before initView, because initView hands groupList and list_addToRight
        // to the adapters. The subscriptions below come after both, since they use the adapters.
        initData();
        initView(view);

        // A user emitted by the group adapter goes back into the pool. AutoDispose ends all three
        // subscriptions with the fragment's lifecycle.
        groupMemberListAdapter.getObsUser().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) {
                        list_addToRight.add(user);
                        addToRightAdapter.notifyDataSetChanged();
                    }
                });
        addToRightAdapter.getUser().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) {
                        // The user goes into whichever group the grid adapter marks by
                        // currentPosition. Re-setting the data refreshes the grid, and the first
                        // addition re-enables Clear.
                        Group group = groupList.get(groupMemberListAdapter.currentPosition);
                        List<User> list = group.getList();
                        list.add(user);
                        group.setList(list);
                        groupMemberListAdapter.setData(groupList);
                        if (!tv_clear.isEnabled()) tvClearSet(true);
                    }
                });
        SubjectManager.getInstance().subjectGroupInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<GroupSetting>() {
            @Override
            public void accept(GroupSetting groupSetting) throws Throwable {
                // Replaces the working list with the groups from the server, so local edits not
                // yet confirmed are lost.
                groupList = groupSetting.getGroups();
                groupMemberListAdapter.setData(groupList);
            }
        });
        return view;
    }

    private void initData() {
        if (groupList == null) {
            groupList = new ArrayList<>();
            List<User> users = DataManager.getInstance().getListeners();
            // Round-robin split: with 7 listeners and 3 groups, x = 2 and y = 1, so group 0 gets
            // users 0 and 3, group 1 gets users 1 and 4, and group 2 gets users 2 and 5.
            int x = users.size() / groupCount;
            int y = users.size() % groupCount;
            for (int i = 0; i < groupCount; i++) {
                Group group = new Group();
                List<User> list = new ArrayList<>();
                group.setColor(GroupSetting.getColor(i));
                group.setGroupId("a" + i);
                group.setGroupName("小组" + (i + 1));
                for (int j = 0; j < x; j++) {
                    list.add(users.get(j * groupCount + i));
                }
                // The y users past the last full round (user 6 in the example above) all join the
                // last group.
                if (i == groupCount - 1 && y != 0) {
                    // 余下的用户都给最后一个小组
                    for (int k = users.size() - y; k < users.size(); k++) {
                        list.add(users.get(k));
                    }
                }

                // The first group starts selected, so users added from the pool have a target.
                group.setSelected(i == 0);
                group.setList(list);
                groupList.add(group);
            }
        } else {
            // When groups already exist, only listeners whose groupId is null start in the pool.
            for (User u : DataManager.getInstance().getListeners()) {
                if (u.groupId == null) {
                    list_addToRight.add(u);
                }
            }

        }
    }

    private void initView(View v) {
        tv_sure = v.findViewById(R.id.tv_sure);
        tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_clear = v.findViewById(R.id.tv_clear);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sure();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear runs only after the user confirms; touching outside the dialog cannot
                // dismiss it.
                GroupOperationDialog dialog = new GroupOperationDialog(context);
                dialog.setContent(R.string.clear_member_tip, R.string.clear_member_content);
                dialog.setOkContent(R.string.clear);
                dialog.setClickOKButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        clear();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this dialog without sending anything, and only after the user confirms.
                GroupOperationDialog dialog = new GroupOperationDialog(context);
                dialog.setContent(R.string.general_prompt, R.string.cancel_this_change);
                dialog.setCancelContent(R.string.think_again);
                dialog.setOkContent(R.string.cancel_operation_sure);
                dialog.setClickOKButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });


        lv_student = v.findViewById(R.id.lv_student);
        rv_group = v.findViewById(R.id.rv_group);

        addToRightAdapter = new AddToRightAdapter(list_addToRight, context, false);
        addToRightAdapter.setDeleteInterface(new AddToRightAdapter.DeleteInterface() {
            @Override
            public void delete(int position) {
                // Only shows a toast with the position. The pool is not changed here.
                Toast.makeText(context, "移除 " + position, Toast.LENGTH_SHORT).show();
            }
        });
        lv_student.setAdapter(addToRightAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_group.setLayoutManager(layoutManager);
        groupMemberListAdapter = new GroupMemberListAdapter(context);
        groupMemberListAdapter.setData(groupList);
        rv_group.setAdapter(groupMemberListAdapter);
        // Spacing values are pixels; see SpaceItemDecoration.
        rv_group.addItemDecoration(new SpaceItemDecoration(30, 30));
        groupMemberListAdapter.setListener(new GroupMemberListAdapter.ClickListener() {
            @Override
            public void click(int position) {
                // Keeps exactly one group selected: the clicked one.
                for (int i = 0;i< groupList.size();i++) {
                    groupList.get(i).setSelected(i == position);
                }
                groupMemberListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // getAttributes returns WindowManager.LayoutParams, so the cast back in
                // setAttributes holds.
                ViewGroup.LayoutParams params = window.getAttributes();
                int height = Res.getScreenHeight(context);
                // 高度为屏幕高度减50dp, 宽度为屏幕宽度减131dp
                params.height = height - Res.dp2px(context, 50);
                params.width = Res.getScreenWidth(context) - Res.dp2px(context, 131);
                window.setAttributes((android.view.WindowManager.LayoutParams) params);
                window.setGravity(Gravity.CENTER);
            }
        }
    }


    private void clear() {
        list_addToRight.clear();
        // Every listener goes back into the pool. The grid is refreshed through updateData.
        list_addToRight.addAll(DataManager.getInstance().getListeners());
        addToRightAdapter.notifyDataSetChanged();
        groupMemberListAdapter.updateData();
        // Clear stays disabled until a user is added to a group again.
        tvClearSet(false);
    }

    private void sure() {
        boolean showTag = true;
        // Confirming is refused while any group has no members. The tip is shown once, for the
        // first empty group found.
        for (Group g : groupList) {
            if (g.getList().size() == 0) {
                showTag = false;
                AutoDismissDialog dialog = new AutoDismissDialog(getContext(), R.style.customDialog, R.layout.dialog_group_empty_tip);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            }
        }
        if (showTag) {
            new NewGroupRequest(groupList, groupMode).send();
            // Stores a copy, so later edits to groupList's member lists do not change the saved
            // setting.
            DataManager.getInstance().updateGroupSetting(new GroupSetting(groupMode, copyFromList(groupList)));
            // Resets the grid adapter's target group to the first group before the dialog closes.
            groupMemberListAdapter.currentPosition = 0;
            dismiss();
        }
    }

    private void tvClearSet(boolean status) {
        // Orange text and the normal background when enabled, grey text and the disabled
        // background otherwise.
        tv_clear.setTextColor(Color.parseColor(status ? "#ff956f" : "#dfe6ec"));
        tv_clear.setBackgroundResource(status ? R.drawable.bg_clear_group : R.drawable.bg_clear_group_disable);
        tv_clear.setEnabled(status);
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int leftRight;
        private int topBottom;

        public SpaceItemDecoration(int i, int j) {
            leftRight = i;
            topBottom = j;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The cast holds for the GridLayoutManager used here, because GridLayoutManager
            // extends LinearLayoutManager.
            LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
            if (lm.getOrientation() == OrientationHelper.VERTICAL) {
                // 最后一个Item
                if (parent.getChildAdapterPosition(view) == lm.getItemCount() - 1) {
                    outRect.bottom = topBottom;
                }
                outRect.top = topBottom;

                outRect.right = outRect.left = leftRight;
            } else {
                // 最后一个Item
                if (parent.getChildAdapterPosition(view) == lm.getItemCount() - 1) {
                    // Horizontal case: left, top and bottom space on every item. Right space goes
                    // only on the last item.
                    outRect.right = leftRight;
                }
                outRect.top = outRect.bottom = topBottom;

                outRect.left = leftRight;
            }
        }
    }

    //***************************************dialog框架**************************************************
    private Handler mListnerHandler = new ListenersHandler(this);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Clearing the flag makes super.onActivityCreated skip its own dialog setup. This method
        // then does that setup itself, sending cancel and dismiss through mListnerHandler.
        if (getShowsDialog()) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(true);
        View v = getView();
        // The fragment library may already have made the view the dialog's content.
        if (v != null && v.getParent() == null) {
            // The content view is set only when the view has no parent, since a view can have just
            // one parent.
            getDialog().setContentView(v);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            getDialog().setOwnerActivity(activity);
        }
        // Dialog sends these messages when it is canceled or dismissed, and ListenersHandler
        // forwards them to the fragment.
        getDialog().setCancelMessage(mListnerHandler.obtainMessage(CANCEL));
        getDialog().setDismissMessage(mListnerHandler.obtainMessage(DISMISS));
        if (savedInstanceState != null) {
            // Restores the dialog state that DialogFragment saves under this key.
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }

    /**
     * Message codes that ListenersHandler switches on. They only need to differ from each other.
     */
    private static final int DISMISS = 0x43;
    private static final int CANCEL = 0x44;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops pending cancel and dismiss messages and releases the handler once the fragment has
        // been dismissed.
        if (mListnerHandler != null) {
            mListnerHandler.removeCallbacksAndMessages(null);
            mListnerHandler = null;
        }
    }

    /**
     * A listener given here travels as msg.obj and is called before the fragment's own onCancel.
     */
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        if (listener != null) {
            getDialog().setCancelMessage(mListnerHandler.obtainMessage(CANCEL, listener));
        } else {
            getDialog().setCancelMessage(mListnerHandler.obtainMessage(CANCEL));
        }
    }

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        if (listener != null) {
            getDialog().setDismissMessage(mListnerHandler.obtainMessage(DISMISS, listener));
        } else {
            getDialog().setDismissMessage(mListnerHandler.obtainMessage(DISMISS));
        }
    }

    /**
     * Holds the fragment weakly, so a queued message does not keep a closed fragment alive.
     * Nothing is forwarded if the fragment is gone.
     */
    private static final class ListenersHandler extends Handler {

        private final WeakReference<DialogFragment> mDialog;

        public ListenersHandler(DialogFragment parent) {
            mDialog = new WeakReference<>(parent);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS: {
                    if (mDialog.get() != null) {
                        // The caller's listener runs first, then the fragment's onDismiss, which
                        // releases the handler.
                        if ((msg.obj != null) && (msg.obj instanceof DialogInterface.OnDismissListener)) {
                            ((DialogInterface.OnDismissListener) msg.obj).onDismiss(mDialog.get().getDialog());
                        }
                        mDialog.get().onDismiss(mDialog.get().getDialog());
                    }
                    // Clears the message's reference to this handler after handling.
                    msg.setTarget(null);
                    break;
                }
                case CANCEL: {
                    if (mDialog.get() != null) {
                        if ((msg.obj != null) && (msg.obj instanceof DialogInterface.OnCancelListener)) {
                            ((DialogInterface.OnCancelListener) msg.obj).onCancel(mDialog.get().getDialog());
                        }
                        mDialog.get().onCancel(mDialog.get().getDialog());
                    }
                    msg.setTarget(null);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
