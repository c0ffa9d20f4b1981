/*
 * Shows the classroom's member list, either as a dialog or embedded as a panel. A speaker list
 * sits on top, and below it one of four child lists (all members, groups, one group's members, all
 * group members) is swapped into a single container. User and group-info streams refresh the
 * online count and the group layout, while GroupHelper's navigation stream picks which child list
 * to show. When the class is split into groups and the current user is a listener, only that
 * user's group is shown and counted. Other users outside listener, assistant, split and audio
 * cases also get a shift switch and an interval field that write to DataManager.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.fragment.BaseDialogFragment;
import com.briretix.plasoliveclassandroidsdk.newupime.IStuToolButtonListener;
import com.briretix.plasoliveclassandroidsdk.util.Res;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class UserListFragment extends BaseDialogFragment {

    public static final String TAG = "UserListFragment";
    @BindView(R2.id.tvListenerCount)
    TextView tvListenerCount;
    @BindView(R2.id.shiftLayout)
    View shiftLayout;
    @BindView(R2.id.ivType)
    protected ImageView ivType;

    @BindView(R2.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R2.id.spShiftSwitch)
    Spinner spShiftSwitch;
    @BindView(R2.id.spInterval)
    AutoCompleteTextView spInterval;
    ArrayAdapter<CharSequence> spIntervalAdapter;

    /**
     * Anchors the dialog below the parent of the given view. "y" is the parent's top on screen
     * plus its height, so a parent at 120 px that is 80 px tall gives y 200, while "x" is always
     * 0; resetLayout reads y later.
     */
    public static UserListFragment newInstance(View view, boolean isPad) {
        ViewGroup rv = (ViewGroup) view.getParent();
        int[] location = new int[2];
        rv.getLocationOnScreen(location);
        UserListFragment dialog = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPad", isPad);
        bundle.putInt("x", 0);
        bundle.putInt("y", location[1] + rv.getHeight());
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Stores no "y", so resetLayout places the window at the top of the screen and gives it the
     * full screen height.
     */
    public static UserListFragment newInstance(View view) {
        ViewGroup rv = (ViewGroup) view.getParent();
        int[] location = new int[2];
        rv.getLocationOnScreen(location);
        UserListFragment dialog = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPad", false);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so its size and position are applied here on
        // every start.
        resetLayout();

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs before super.onDismiss, while spInterval still has a window token to hide the
        // keyboard from.
        hideSoftInput();
        super.onDismiss(dialog);
        if (mStuToolButtonListener != null) {
            mStuToolButtonListener.onDismiss();//用户名单界面消失时更新按钮状态
        }
    }

    /**
     * Defaults to false and is set from the arguments in onActivityCreated; it picks the dialog
     * width and is passed to every child list.
     */
    boolean isPad;

    protected void resetLayout() {
        Context context = getContext();
        if (context != null) {
            Dialog dialog = getDialog();
            // Placed in a container (the 16:9 classroom's side panel) it has no window of its own.
            if (dialog == null) return;
            Window window = dialog.getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            Bundle bundle = getArguments();
            // The window's top comes from the "y" argument, and its height fills the rest of the
            // screen: on a 2000 px screen with y 200 the height is 1800 px.
            p.y = bundle != null ? bundle.getInt("y", 0) : 0;
            if (isPad) {
                p.width = Res.dp2px(context, 400);
            } else {
                // On phones the width is the screen width minus 50 dp; tablets get a fixed 400 dp.
                p.width = Res.getScreenWidth(context) - Res.dp2px(context, 50);
            }
            p.height = Res.getScreenHeight(context) - p.y;
            window.setAttributes(p);
        }
    }

    protected DisplayMetrics displayMetrics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas taken by system bars.
        manager.getDefaultDisplay().getRealMetrics(displayMetrics);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        ButterKnife.bind(this, view);
        view.findViewById(R.id.tvClose).setOnClickListener(v -> close());
        // Touching the list's empty area hides the keyboard and asks the root to take focus away
        // from spInterval, whose focus loss commits the typed interval. Returning false lets the
        // touch continue to other handlers.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput();
                view.requestFocus();
                return false;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isPad must be read before the child lists below are created, since each of them receives
        // it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isPad = bundle.getBoolean("isPad");
        }

        // Fills the views once from the current data, because the streams below may not emit right
        // away.
        showSpeakerList();
        updateListenerCount();
        updateGroupSetting();

        // All three subscriptions are disposed by AutoDispose at the matching lifecycle event, so
        // none is disposed by hand.
        final AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(this);

        SubjectManager.getInstance().subjectUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(users -> {
                    updateListenerCount();
                });

        SubjectManager.getInstance().subjectGroupInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(groupAndScore -> {
                    updateListenerCount();
                    updateGroupSetting();
                });

        GroupHelper.getInstance().navigation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(r -> {
                    // Page 0 shows groups, 1 all members, 2 one group's members (r.param must then
                    // be a Group), and 3 all group members; any other page is ignored.
                    switch (r.page) {
                        case 0:
                            showGroups();
                            break;
                        case 1:
                            showAllMembers();
                            break;
                        case 2:
                            showGroupMember((Group) r.param);
                            break;
                        case 3:
                            showAllGroupMember();
                            break;
                    }
                });

    }

    protected void showSpeakerList() {
        getChildFragmentManager().beginTransaction().replace(R.id.speakersContainer, SpeakerListFragment.newInstance(), "SpeakerListFragment").commit();
    }

    boolean isGroupMode;

    /**
     * Both checks return true when the current user is unknown, so with no user the shift controls
     * stay hidden and ivType is shown.
     */
    private boolean isListener() {
        User me = DataManager.getInstance().getMe();
        return me == null || me.isListener();
    }

    private boolean isAssistant() {
        User me = DataManager.getInstance().getMe();
        return me == null || me.isAssistant();
    }


    /**
     * Picks the child list from the group setting. With no setting or no groups, all members are
     * shown and the icon and group name are hidden. A split class seen by a listener shows only
     * that listener's group. In every other case the groups list is shown, with the group name
     * when the user belongs to a group and ivType only for listeners.
     */
    private void updateGroupSetting() {
        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
        boolean isGroup = groupSetting != null && groupSetting.hasGroup();
        boolean isSplit = isGroup && groupSetting.isSplit();
        if (isGroup) {
            //分组课堂特殊处理
            User me = DataManager.getInstance().getMe();
            if (isSplit && me != null && me.isListener()) {
                ivType.setVisibility(View.GONE);
                tvGroupName.setVisibility(View.GONE);
                showGroupMember(groupSetting.findGroupById(me.groupId));
            } else {
                Group myGroup = me != null && !TextUtils.isEmpty(me.groupId) ? groupSetting.findGroupById(me.groupId) : null;
                if (myGroup != null) {
                    tvGroupName.setVisibility(View.VISIBLE);
                    tvGroupName.setText(getString(R.string.current_group, myGroup.getGroupName()));
                } else {
                    tvGroupName.setVisibility(View.GONE);
                }

                ivType.setVisibility(isListener() ? View.VISIBLE : View.GONE);
                // Keeps isGroupMode in step with the groups list, so the first ivType tap switches
                // to showAllGroupMember.
                isGroupMode = true;
                showGroups();
            }
        } else {
            ivType.setVisibility(View.GONE);
            tvGroupName.setVisibility(View.GONE);
            showAllMembers();
        }

        if (isListener() || isAssistant() || isSplit || Globals.INSTANCE.isAudio()) {
            //听众，助教，分组讨论，语音课堂不显示
            shiftLayout.setVisibility(View.GONE);
        } else {
            shiftLayout.setVisibility(View.VISIBLE);
            // The adapters and their listeners are created once; later calls, such as those from
            // each group-info update, only resync the selection and the interval text.
            if (spShiftAdapter == null) {
                spShiftAdapter = new ArrayAdapter<String>(getContext(),
                        R.layout.layout_spinner_show, getResources().getStringArray(R.array.shiftItem));
                spShiftAdapter.setDropDownViewResource(R.layout.layout_spinnner_dropdown);
                spShiftSwitch.setAdapter(spShiftAdapter);
                // Index 1 means shift is open and 0 closed; onItemSelected maps the same indexes
                // to startShift and stopShift.
                spShiftSwitch.setSelection(DataManager.getInstance().isShiftOpen() ? 1 : 0, true);

                spShiftSwitch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            DataManager.getInstance().stopShift();
                        } else if (position == 1) {
                            DataManager.getInstance().startShift();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }


            spShiftSwitch.setSelection(DataManager.getInstance().isShiftOpen() ? 1 : 0, false);

            if (spIntervalAdapter == null) {
                // Offers the preset intervals from shiftInterval as a dropdown. Picking one clears
                // focus, and onIntervalFocusChanged then commits it.
                spIntervalAdapter = ArrayAdapter.createFromResource(getContext(), R.array.shiftInterval, R.layout.layout_spinnner_dropdown);
                spInterval.setAdapter(spIntervalAdapter);
                spInterval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        hideSoftInput();
                        spInterval.clearFocus();
                    }
                });
            }

            // DataManager stores the interval in milliseconds and the field shows seconds, so
            // 30000 is shown as "30".
            long shift = DataManager.getInstance().getShiftInterval() / 1000;
            spInterval.setText(String.valueOf(shift));
        }
    }

    ArrayAdapter<String> spShiftAdapter;


    @SuppressLint("DefaultLocale")
    private void updateListenerCount() {
        // Counts all listeners, or only the members of the user's own group when the class is
        // split and the user is a listener whose group is found. The text is "online/total", so 3
        // of 5 online gives "3/5" and an empty list gives "0/0".
        List<User> list = DataManager.getInstance().getListeners();
        GroupSetting groupSetting = DataManager.getInstance().getGroupSetting();
        User me = DataManager.getInstance().getMe();
        if (groupSetting != null && groupSetting.isSplit() && me != null && me.isListener()) {
            Group myGroup = groupSetting.findGroupById(me.groupId);
            if (myGroup != null) {
                list = myGroup.getList();
            }
        }
        int total = list.size();
        int ol = 0;
        for (User u : list) {
            if (u.isOnline()) {
                ol++;
            }
        }
        tvListenerCount.setText(String.format("%d/%d", ol, total));
    }

    protected void showAllMembers() {
        // Every child list goes into listenersContainer, and replace removes whichever list was
        // there before.
        getChildFragmentManager().beginTransaction().replace(R.id.listenersContainer, AllMemberListFragment.newInstance(isPad), "AllMemberListFragment").commit();
    }

    void showGroups() {
        // showGroups and showAllGroupMember also switch ivType's icon; the other two list methods
        // leave it as it is.
        ivType.setImageResource(R.drawable.ic_type_group);
        getChildFragmentManager().beginTransaction().replace(R.id.listenersContainer, GroupListFragment.newInstance(isPad), "GroupListFragment").commit();
    }

    void showGroupMember(Group group) {
        getChildFragmentManager().beginTransaction().replace(R.id.listenersContainer, GroupMemberListFragment.newInstance(group, isPad), "GroupMemberListFragment").commit();
    }

    protected void showAllGroupMember() {
        ivType.setImageResource(R.drawable.ic_user_list);
        getChildFragmentManager().beginTransaction().replace(R.id.listenersContainer, AllGroupMemberListFragment.newInstance(isPad), "AllListenerListFragment").commit();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        // Gravity is applied after super.show; show pins the dialog to the top end of the screen,
        // and showRight pins it to the top left.
        setDialogGravity(Gravity.END | Gravity.TOP);
    }

    public void showRight(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        setDialogGravity(Gravity.LEFT | Gravity.TOP);
    }

    /**
     * Closes the list: the dialog is dismissed; placed in a container (the 16:9 classroom's side
     * panel) it is hidden, and shown again the next time the members are asked for.
     */
    public void close() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            getParentFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    @OnEditorAction(R2.id.spInterval)
    boolean onEditorAction(int action, KeyEvent key) {
        hideSoftInput();
        spInterval.clearFocus();
        return true;

    }

    @OnFocusChange(R2.id.spInterval)
    void onIntervalFocusChanged(boolean hasFocus) {
        System.out.println("onIntervalFocusChanged " + hasFocus);
        if (!hasFocus) {
            updateInterval();
        }

    }

    /**
     * Runs when the field loses focus. Empty or non-digit text is reset to the stored value.
     * Values below 10 are raised to 10, so 5 becomes 10 and is sent as 10000 ms. Digits too long
     * for an int are also reset to the stored value.
     */
    private void updateInterval() {

        String s = spInterval.getText().toString();
        if (TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s)) {
            long shift = DataManager.getInstance().getShiftInterval() / 1000;
            spInterval.setText(String.valueOf(shift));
        } else {
            int time;
            try {
                time = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                spInterval.setText(String.valueOf(DataManager.getInstance().getShiftInterval() / 1000));
                return;
            }
            // Values of 10 or more keep the typed text unchanged, so "045" stays on screen and is
            // sent as 45000 ms.
            if (time < 10) {
                time = 10;
                spInterval.setText(String.valueOf(time));
            }
            System.out.println("updateInteval " + time);
            DataManager.getInstance().updateShiftInterval(time * 1000);

        }

    }

    private void hideSoftInput() {
        // isActive(spInterval) is true only while the field is the input method's target, so the
        // keyboard is hidden only then.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            boolean isOpen = inputMethodManager.isActive(spInterval);
            if (isOpen) {
                inputMethodManager.hideSoftInputFromWindow(spInterval.getWindowToken(), 0);
            }
        }

    }

    @OnClick({R2.id.spInterval, R2.id.tvInterval})
    void onIntervalClick() {
        // Tapping the field or its label opens the preset interval dropdown rather than relying on
        // typing.
        spInterval.showDropDown();

    }

    /**
     * Optional listener; when it is non-null it is told each time the dialog is dismissed.
     */
    protected IStuToolButtonListener mStuToolButtonListener;


    @OnClick(R2.id.ivType)
    void onTypeClick() {
        // Each tap flips between the groups list and the all-group-members list, and shows the
        // list for the new state.
        isGroupMode = !isGroupMode;
        if (isGroupMode) {
            showGroups();
        } else {
            showAllGroupMember();
        }
    }
}
