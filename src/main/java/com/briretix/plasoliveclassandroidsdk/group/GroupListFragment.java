/*
 * Shows the class's groups, topped for non-listeners by a bar with buttons to edit or dissolve the
 * grouping. isPad arrives through the arguments Bundle and chooses a single-column list or a
 * two-column grid. After the activity is created, the fragment renders the group setting held in
 * DataManager and subscribes to SubjectManager streams. Group-info changes redraw both the bar and
 * the list, while score and red-packet updates only refresh the adapter rows. Dissolving sends a
 * NewGroupRequest and at once replaces the local setting with
 * GroupSetting.DISMISSED_GROUP_SETTING.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import cn.briretix.server.req.control.NewGroupRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.view.GroupingOperationDialog;
import com.briretix.plasoliveclassandroidsdk.view.v2.GroupOperationDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class GroupListFragment extends Fragment {

    public static final String TAG = "GroupListFragment";

    @BindView(R2.id.topBar)
    View topBar;

    @BindView(R2.id.ivType)
    ImageView ivType;

    @BindView(R2.id.tvGroupSetting)
    TextView tvGroupSetting;

    @BindView(R2.id.tvDismissGroup)
    TextView tvDismissGroup;

    @BindView(R2.id.rvGroupMemberList)
    RecyclerView rvGroupMemberList;

    /**
     * Set from the arguments in onCreate. It must be known before onCreateView, because it chooses
     * the layout manager.
     */
    boolean isPad;

    GroupListAdapter adapter;

    private Unbinder mUnbinder;

    /**
     * Passing isPad through the arguments rather than a field lets the value survive the system
     * recreating the fragment.
     */
    public static GroupListFragment newInstance(boolean isPad) {
        GroupListFragment fragment = new GroupListFragment();

        Bundle args = new Bundle();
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
        View view = inflater.inflate(R.layout.fragment_group_list, container, false);
        // Binding must come before initView(), which uses the bound RecyclerView and top bar; the
        // Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        rvGroupMemberList.setLayoutManager(layoutManager);
        adapter = new GroupListAdapter();
        rvGroupMemberList.setAdapter(adapter);

        // The top bar's visibility is decided only here, once per view creation; later updates do
        // not revisit it.
        topBar.setVisibility(isListener() ? View.GONE : View.VISIBLE);
    }

    ///if they are listeners, don't show this topbar
    private boolean isListener() {
        // A missing current user counts as a listener, so the bar is hidden when no user is loaded
        // yet.
        User me = DataManager.getInstance().getMe();
        return me == null || me.isListener();
    }

    private boolean isAssistant() {
        User me = DataManager.getInstance().getMe();
        return me == null || me.isAssistant();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // Tablets get a single-column list, phones a two-column grid.
        return isPad ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Group-info updates touch bound views, so this subscription is tied to the view lifecycle
        // owner and ends when the view is destroyed. The two subscriptions below are tied to the
        // fragment itself and only notify the adapter. Work is subscribed on the io scheduler and
        // delivered on the main thread.
        SubjectManager.getInstance().subjectGroupInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe((groupSetting) -> {
                    updateGroupSettingBar();
                    updateGroupList();
                });

        SubjectManager.getInstance().subjectScoreInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((scoreInfo) -> {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                });

        SubjectManager.getInstance().subjectRedpacketAllScore()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe((o) -> {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                });

        // Renders the setting DataManager already holds instead of waiting for the next group-info
        // emission.
        updateGroupSettingBar();
        updateGroupList();

    }

    /**
     * With no setting, or a setting without groups, the adapter keeps whatever it showed last.
     */
    private void updateGroupList() {
        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
        if (groupSetting != null && groupSetting.hasGroup()) {
            adapter.updateGroupSetting(groupSetting);
        }
    }

    private void updateGroupSettingBar() {
        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
        // Listeners get no changes here, matching the bar hidden in initView(). Visibility is
        // touched only when groups exist.
        if (!isListener()) {
            if (groupSetting != null && groupSetting.hasGroup()) {
                // Editing the grouping is offered only while the groups are not split; for
                // example, split=true hides tvGroupSetting while the dissolve button stays as it
                // was.
                if (groupSetting.isSplit()) {
                    tvGroupSetting.setVisibility(View.GONE);
                } else {
                    tvGroupSetting.setVisibility(View.VISIBLE);
                }

                //if you are assistant, don't show these two butons.
                if (isAssistant()){
                    // This runs after the split check, so for an assistant both buttons end up
                    // hidden whatever the split state.
                    tvGroupSetting.setVisibility(View.GONE);
                    tvDismissGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick(R2.id.ivType)
    void onTypeClick() {
        GroupHelper.getInstance().navigateToAllGroupMember();
    }

    @OnClick(R2.id.tvGroupSetting)
    void onGroupSettingClick() {
        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
        // The dialog receives the current group count along with the groups themselves.
        if (groupSetting != null && groupSetting.hasGroup()) {
            List<Group> groups = groupSetting.getGroups();
            GroupingOperationDialog dialog = new GroupingOperationDialog(groups.size(), groups);
            dialog.show(getChildFragmentManager(), GroupingOperationDialog.class.getSimpleName());
        }
    }

    @OnClick(R2.id.tvDismissGroup)
    void onDismissGroupClick() {
        GroupOperationDialog dialog = new GroupOperationDialog(getContext());
        dialog.setContent(R.string.dissolve_group_tip, R.string.dissolve_group_content);
        dialog.setOkContent(R.string.dissolve);
        // The dialog closes before dismissGroup() runs, so the request goes out only after the
        // user confirms.
        dialog.setClickOKButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dismissGroup();
            }
        });
        // Touches outside the dialog do not close it, so only its buttons can end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void dismissGroup() {
        // The local setting is switched right after sending, without waiting for any reply from
        // the server.
        NewGroupRequest request = new NewGroupRequest(null, 0);
        request.send();
        GroupSetting groupSetting = GroupSetting.DISMISSED_GROUP_SETTING;
        DataManager.getInstance().updateGroupSetting(groupSetting);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() nulls the bound view fields and removes the click listeners. mUnbinder is null
        // only if onCreateView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }
}
