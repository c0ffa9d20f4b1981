/*
 * Drives a class session's status bar: badges for raised hands and unread messages, a
 * network-quality line, and buttons that open message, settings, network and member pop-ups. Once
 * the activity exists it subscribes to streams of users, messages, conversations, score awards and
 * engine readiness. Each stream is disposed with the fragment's lifecycle and updates the views on
 * the main thread. Score awards to a group or to users play a medal animation anchored at the
 * member button. getStatusBar picks this class or its video variant depending on whether the
 * session is audio-only.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.ScoreInfo;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.group.UserListFragment;
import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.briretix.plasoliveclassandroidsdk.util.MedalAnimationUtilForTeacher;
import com.briretix.plasoliveclassandroidsdk.view.MessageAndFeedbackPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.NetworkStatusPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.ListenerSetPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.v2.MedalAnimationLayout;
import com.briretix.plasoliveclassandroidsdk.view.v2.SettingPopupWindow;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.apache.log4j.Logger;

public class StatusBar extends Fragment implements View.OnClickListener {

    protected View view;
    protected Unbinder unbinder;
    @BindView(R2.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R2.id.tv_handsup_count)
    TextView tvHandsUpCount;
    @BindView(R2.id.rlMessage)
    public View rlMessage;
    @BindView(R2.id.rlSet)
    public View rlSet;
    @BindView(R2.id.rlMember)
    public View rlMember;
    /**
     * The layout may lack this view, and showDelay checks it for null before writing.
     */
    @Nullable
    @BindView(R2.id.tv_quality_detail)
    TextView tv_quality_detail;

    @BindView(R2.id.linear_statusbar)
    View llStatusBar;

    Logger logger = Logger.getLogger(StatusBar.class);

    protected boolean isPad;

    public upimefActivity activity;
    protected Context context;

    private MedalAnimationLayout layout_2;

    /**
     * This is set once in onCreate: true when there is no current user or the user is a listener.
     * The isListener() method instead reads live data and returns false when there is no user.
     */
    public boolean isListener = false;

    protected MessageAndFeedbackPopupWindow messageAndFeedbackPopupWindow;
    protected SettingPopupWindow settingPopupWindow;
    protected ListenerSetPopupWindow listenerSetPopupWindow;
    protected NetworkStatusPopupWindow networkStatusPopupWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // If the host is not an upimefActivity, activity stays null and isPad stays false.
        if (context instanceof upimefActivity) {
            activity = ((upimefActivity) context);
            isPad = activity.isPad();
        }

        User user = DataManager.getInstance().getMe();
        if (user == null || user.isListener())
            isListener = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_statusbar, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The settings button is offered only on pad layouts.
        if (activity != null && !activity.isPad()) {
            rlSet.setVisibility(View.GONE);
        }
        return view;
    }

    public boolean isListener() {
        User user = DataManager.getInstance().getMe();
        if (user == null) {
            return false;
        } else {
            return user.isListener();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The raised-hands badge is updated only for non-listeners; for listeners it is left as it
        // was. A count of 150 shows "99+", 5 shows "5", and 0 or less hides it.
        SubjectManager.getInstance().subjectUsers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe((List<User> list) -> {
                    User user = DataManager.getInstance().getMe();
                    if (user != null && !user.isListener()) {
                        int attendance_handsUp_count = DataManager.getInstance().getHandsUpCount();

                        if (attendance_handsUp_count > 99) {
                            tvHandsUpCount.setVisibility(View.VISIBLE);
                            tvHandsUpCount.setText("99+");
                        } else if (attendance_handsUp_count > 0) {
                            tvHandsUpCount.setVisibility(View.VISIBLE);
                            tvHandsUpCount.setText(String.valueOf(attendance_handsUp_count));
                        } else {
                            tvHandsUpCount.setVisibility(View.GONE);
                        }
                    }
                });

        // New messages and conversation changes both recount the unread badge.
        SubjectManager.getInstance().subjectMessages().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(messages -> updateMessageUnreadCountBadge());

        SubjectManager.getInstance().subjectConversations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe((o) -> updateMessageUnreadCountBadge());

        SubjectManager.getInstance().subjectScoreInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe((ScoreInfo scoreInfo) -> {
                    boolean isQuiz = scoreInfo.isQuiz();
                    // With no current user yet, the award is treated as for a listener and not
                    // shown.
                    User me = DataManager.getInstance().getMe();
                    boolean isListener = me == null || me.isListener();

                    // Only non-listeners see award animations, and quiz scores never trigger one.
                    if (!isListener && !isQuiz) {
                        //多赞
                        if (scoreInfo.scoreItemList.get(0).isGroup()) {
                            GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
                            if (groupSetting != null) {
                                // findGroupById must find the id. With no group setting, nothing
                                // is shown.
                                String groupName = groupSetting.findGroupById(scoreInfo.scoreItemList.get(0).id).getGroupName();
                                showAnimation(getString(R.string.general_congratulations_on_your_medal, groupName));
                            }
                        } else {
                            //单赞
                            for (ScoreInfo.ScoreItem scoreItem : scoreInfo.scoreItemList) {
                                // Ids with no known user are skipped, so one award can play
                                // several animations, one per known recipient.
                                User user = DataManager.getInstance().getUserByLoginName(scoreItem.id);

                                if (user != null) {
                                    // getMe() is non-null here because isListener was false.
                                    boolean isMe = TextUtils.equals(scoreItem.id, DataManager.getInstance().getMe().getLoginName());
                                    showAnimation(getString(R.string.general_congratulations_on_your_medal, isMe ? getString(R.string.you) : user.getName()));
                                }
                            }
                        }

                    }

                });

        // Network stats are requested once right after this subscription and again each time the
        // engine stream emits true. The dispose point here is chosen by AutoDispose from the
        // fragment's current lifecycle state.
        AVManager.getInstance().getEngineNotNull().subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(
                (Boolean aBoolean) -> {
                    if (aBoolean) {
                        showDelay();

                    }
                });
        showDelay();

    }

    /**
     * The capping matches the hands-up badge: over 99 shows "99+", 1 to 99 shows the number, and
     * anything else hides it.
     */
    protected void updateMessageUnreadCountBadge() {
        int message_unread_count = DataManager.getInstance().getUnreadMessageCount();
        if (message_unread_count > 99) {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText("99+");
        } else if (message_unread_count > 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(message_unread_count));
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        // Clears the ButterKnife bindings before the view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Optional
    @OnClick({R2.id.llNetwork, R2.id.rlMessage, R2.id.rlSet, R2.id.rlMember})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids are distinct, so at most one branch runs per click. The network pop-up is
        // anchored at the clicked view's parent.
        if (R.id.llNetwork == id) {
            networkStatusPopupWindow = new NetworkStatusPopupWindow();
            networkStatusPopupWindow.show(getChildFragmentManager(), (View) v.getParent());
        }
        if (R.id.rlMessage == id) {
            // A new pop-up is built on each click, and its dismiss listener clears the field once
            // it closes.
            messageAndFeedbackPopupWindow = new MessageAndFeedbackPopupWindow(context, isPad);
            messageAndFeedbackPopupWindow.show(v);
            messageAndFeedbackPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    messageAndFeedbackPopupWindow = null;
                }
            });
        }
        if (R.id.rlSet == id) {
            // The choice follows the live listener state, not the field set in onCreate.
            if (isListener()) {
                listenerSetPopupWindow = new ListenerSetPopupWindow(context);
                listenerSetPopupWindow.show(v);
                listenerSetPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        listenerSetPopupWindow = null;
                    }
                });
            } else {
                settingPopupWindow = new SettingPopupWindow(context);
                settingPopupWindow.show(v);
                settingPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        settingPopupWindow = null;
                    }
                });
            }
        }
        if (R.id.rlMember == id) {
            // The member list anchors on rlMember and is hosted by the child fragment manager
            // under a fixed tag.
            UserListFragment.newInstance(rlMember, isPad).show(getChildFragmentManager(), "UserListFragment");
        }
    }


    /**
     * Audio-only sessions get the plain bar, and all others get StatusBarVideo.
     */
    public static StatusBar getStatusBar() {
        if (Globals.INSTANCE.isAudio()) {
            return new StatusBar();
        } else {
            return new StatusBarVideo();
        }
    }

    /**
     * Each call adds a network-stats subscription tied to ON_DESTROY. The list needs at least two
     * entries, and the second fills the quality text. Updates are skipped when the text view is
     * absent or the activity is gone or finishing.
     */
    public void showDelay() {
        AVManager.getInstance().subscribeNetworkStats(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                , (List<String> qualityDetails) -> {
                    if (tv_quality_detail != null && getActivity() != null && !getActivity().isFinishing()) {
                        tv_quality_detail.setText(getString(R.string.network_quality_detail, qualityDetails.get(1)));
                    }
                });
    }

    /**
     * The hosting activity must be an upimefActivity. The medal layout starts hidden and goes to
     * the animation helper together with the activity's viewMain and rlMember.
     */
    public void showAnimation(String animationText) {
        MedalAnimationLayout popViewTemp = new MedalAnimationLayout(getContext());
        popViewTemp.setVisibility(View.GONE);
        MedalAnimationUtilForTeacher.getInstance(((upimefActivity) getActivity()), ((upimefActivity) getActivity()).viewMain)
                .start(getContext(), popViewTemp, rlMember, animationText);
    }

}
