/*
 * Shows the members of one group, chosen by the groupId passed in the arguments. A top bar holds
 * the group name and a back button that returns to the group list. The layout manager follows
 * isPad in the same way as the group list. updateUI() looks the group up in DataManager's current
 * GroupSetting and hands its members to a UserListAdapter. User-list and red-packet updates only
 * redraw the rows.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class GroupMemberListFragment extends Fragment {

    public static final String TAG = "GroupMemberListFragment";

    @BindView(R2.id.topBar)
    View topBar;

    @BindView(R2.id.tvBack)
    TextView tvBack;

    @BindView(R2.id.tvGroupName)
    TextView tvGroupName;

    @BindView(R2.id.rvGroupMemberList)
    RecyclerView rvGroupMemberList;

    private Unbinder mUnbinder;

    /**
     * Read in onCreate, before onCreateView needs it to choose the layout manager.
     */
    private boolean isPad;

    /**
     * Read in onActivityCreated and used by updateUI(); it stays null until then.
     */
    String groupId;

    UserListAdapter adapter;

    /**
     * Only the group's id is stored, not the Group, so what is shown is looked up from
     * DataManager's current setting.
     */
    public static GroupMemberListFragment newInstance(Group group, boolean isPad) {
        GroupMemberListFragment fragment = new GroupMemberListFragment();

        Bundle args = new Bundle();
        args.putString("groupId", group.getGroupId());
        args.putBoolean("isPad", isPad);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isPad = arguments.getBoolean("isPad");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_member_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        rvGroupMemberList.setLayoutManager(layoutManager);
        // Set here, before any subscription below can call notifyDataSetChanged on it.
        adapter = UserListAdapter.get();
        rvGroupMemberList.setAdapter(adapter);

        return view;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // A vertical, non-reversed list on tablets; a two-column grid on phones.
        return isPad ? new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) : new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = arguments.getString("groupId");
        }

        // User changes can alter how existing rows look without changing the submitted list, so
        // the whole adapter is redrawn.
        SubjectManager.getInstance().subjectUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((userList) -> {
                    adapter.notifyDataSetChanged();
                });

        // Each group-info change repeats the lookup and resubmit, then also redraws every row.
        SubjectManager.getInstance().subjectGroupInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((groupSetting) -> {
                    updateUI();
                    adapter.notifyDataSetChanged();
                });

        SubjectManager.getInstance().subjectRedpacketAllScore()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((o) -> {
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }

                });

        // The member list is submitted here on activity creation and again on each group
        // setting change.
        updateUI();
    }

    private void updateUI() {
        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
        // With no group setting, the view is left unchanged.
        if (groupSetting != null) {
            //listeners don't see the topBar while the groups are split
            User me = DataManager.getInstance().getMe();
            // getMe() is dereferenced directly, so a current user must be loaded when this runs.
            // For example, while groups are split a teacher still sees the bar and a listener does
            // not.
            if(me.isListener() && groupSetting.isSplit()){
                topBar.setVisibility(View.GONE);
            }else{
                topBar.setVisibility(View.VISIBLE);
            }
            //update the members
            Group group = groupSetting.findGroupById(groupId);
            // If the id is not found in the current setting, the previous name and members stay on
            // screen.
            if (group != null) {
                tvGroupName.setText(group.getGroupName());
                adapter.submitList(group.getList());
            }
        }
    }

    @OnClick(R2.id.tvBack)
    void onBackClick() {
        GroupHelper.getInstance().navigateToGroups();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() nulls the bound views and removes the back-button listener. mUnbinder is null
        // only if onCreateView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }
}
