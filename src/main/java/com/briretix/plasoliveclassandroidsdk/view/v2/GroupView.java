/*
 * Compact card for one group: its colour, name, member count, medal count, a horizontal member
 * list, and platform and writing icons whose selected state reflects member status bits. It
 * redraws on bind and on every user status event while attached. A speaker can tap the icons to
 * send score, grant or revoke requests, and any user can open the member list. Split mode swaps
 * the two permission icons for a members button.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.android.ViewScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.Group;
import cn.briretix.data.User;
import cn.briretix.server.req.control.DisableRequest;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.ScoreRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.group.GroupHelper;
import com.briretix.plasoliveclassandroidsdk.group.SimpleGroupMemberListAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class GroupView extends ConstraintLayout {
    @BindView(R2.id.vGroupColor)
    View vGroupColor;
    @BindView(R2.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R2.id.tvMemberCount)
    TextView tvMemberCount;
    @BindView(R2.id.ivViewMembers)
    ImageView ivViewMembers; // for mode split only
    @BindView(R2.id.ivPlatform)
    ImageView ivPlatform;
    @BindView(R2.id.ivWriting)
    ImageView ivWriting;
    @BindView(R2.id.tvMedalCount)
    TextView tvMedalCount;
    @BindView(R2.id.rvMembers)
    RecyclerView rvMembers;

    SimpleGroupMemberListAdapter adapter;

    private Group group;
    private boolean isSplit;

    public GroupView(Context context) {
        this(context, null);
    }

    public GroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // View.inflate with this as root attaches the layout and returns this view, so ButterKnife
        // looks up the IDs inside it.
        ButterKnife.bind(this, inflate(context, R.layout.layout_group, this));
        rvMembers.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new SimpleGroupMemberListAdapter();
        rvMembers.setAdapter(adapter);
        // Only the medal count's visibility depends on the star setting; updateView still fills in
        // its text.
        if(!Globals.INSTANCE.getEnvFactory().isShowStar()){
            tvMedalCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every user status event redraws the whole card on the main thread; the subscription is
        // disposed on detach and created again on each attach.
        SubjectManager.getInstance().subjectUserStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe(user -> {
                    updateView();
                });
    }

    public void bind(Group group, boolean isSplit) {
        this.group = group;
        this.isSplit = isSplit;
        updateView();
    }

    private void updateView() {
        // Nothing is drawn until bind supplies a group.
        if (group == null) return;
        // Split mode shows the members button and hides both permission icons; otherwise the
        // platform icon shows and the writing icon's visibility follows platformGranted below.
        if (isSplit) {
            ivViewMembers.setVisibility(View.VISIBLE);
            ivPlatform.setVisibility(View.GONE);
            ivWriting.setVisibility(View.GONE);
        } else {
            ivViewMembers.setVisibility(View.GONE);
            ivPlatform.setVisibility(View.VISIBLE);
        }

        // Color.parseColor throws IllegalArgumentException if the group's colour string cannot be
        // parsed.
        vGroupColor.setBackgroundColor(Color.parseColor(group.getColor()));
        tvGroupName.setText(group.getGroupName());

        tvMemberCount.setText(group.getMemberCount());
        tvMedalCount.setText(String.valueOf(group.getMedalCount()));

        adapter.submitList(group.getList());

        // platformGranted: some member has any of the status bits 0x7; writingGranted: some member has bit 0x2
        boolean platformGranted = false;
        boolean writingGranted = false;
        // Example: statuses 4 then 2 set platform on the first member, then set both flags on the
        // second, which ends the loop; a lone status 1 sets only platform.
        for (User user : group.getList()) {
            if ((user.getStatus() & 2) != 0) {
                platformGranted = true;
                writingGranted = true;
                break;
            }
            if ((user.getStatus() & 7) != 0) {
                platformGranted = true;
            }
        }

        ivPlatform.setSelected(platformGranted);
        if (!isSplit) {
            if (platformGranted) {
                ivWriting.setVisibility(View.VISIBLE);
            } else {
                ivWriting.setVisibility(View.GONE);
            }
        }
        ivWriting.setSelected(writingGranted);
    }

    /**
     * Only the speaker may change scores or permissions; opening the member list has no such
     * check.
     */
    private boolean hasPermission() {
        User me = DataManager.getInstance().getMe();
        if (me != null && me.isSpeaker()) {
            return true;
        }
        return false;

    }


    @OnClick(R2.id.tvMedalCount)
    void onMedalClick() {
        if (!hasPermission()) return;
        // A score request is sent only when the group has at least one online member.
        if (group != null && group.hasOnlineUser()) {
            new ScoreRequest(2, group).send();
        }
    }

    @OnClick(R2.id.ivPlatform)
    void onPlatformClick() {
        if (!hasPermission()) return;
        if (group != null) {
            // The action follows the selected state from the last updateView, not a fresh read of
            // member status: selected revokes the group's audio, video and drawing, while
            // unselected first sends a disable for all users and then grants those three to this
            // group.
            if (ivPlatform.isSelected()) {
                DisableRequest request = new DisableRequest(group.getGroupId(), 2);
                request.setAudioDisable().setVideoDisable().setDrawDisable();
                request.send();

            } else {
                new DisableRequest().disableAllUser().send();
                EnableRequest request = new EnableRequest(group.getGroupId(), 2);
                request.setAudioEnable().setVideoEnable().setDrawEnable();
                request.send();

            }

        }
    }

    @OnClick(R2.id.ivWriting)
    void onWritingClick() {
        if (!hasPermission()) return;
        if (group != null) {
            // This branch is chosen by the writing icon's state.
            if (ivWriting.isSelected()) {
                DisableRequest request = new DisableRequest(group.getGroupId(), 2);
                request.setDrawDisable();
                request.send();
                request.send();

            } else {
                // As with the platform, granting drawing to this group is preceded by a disable
                // sent for all users.
                new DisableRequest().disableAllUser().send();
                EnableRequest request = new EnableRequest(group.getGroupId(), 2);
                request.setDrawEnable();
                request.send();

            }

        }
    }

    @OnClick(R2.id.ivViewMembers)
   void onViewMembers() {
        // Opens the member list for the bound group; with no group bound, a tap does nothing.
        if (group != null) {
            GroupHelper.getInstance().navigateToGroupMembers(group);
        }

    }

}
