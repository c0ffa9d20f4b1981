/*
 * Shows the students of one class group in a grid and, for the group's creator, offers class
 * management actions. onCreateView reads the group id, name, creator id and a TeacherGroupEntity
 * from the arguments, then wires the grid, the adapter and the class description header.
 * onViewCreated subscribes to ClassGroupViewModel's group info and calls loadData, which refreshes
 * that info and fetches the student list through Retrofit into updateStudentsList. Student and
 * group actions are sent through DataService, and their outcomes come back as broadcasts to the
 * receiver registered in onCreate and unregistered in onDestroy. Pads show the header inside the
 * grid and open details in a side container, while phones open new container screens and reload on
 * every resume.
 */
package com.briretix.student.lib.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.ResetStudentPwdActivity;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.adapter.studentAdapter;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GroupListReq;
import com.briretix.student.lib.api.response.GroupListResp;
import com.briretix.student.lib.classfunction.activity.GroupListActivity;
import com.briretix.student.lib.classfunction.logic.ClassGroupViewModel;
import com.briretix.student.lib.classfunction.view.ClassDescribeLayout;
import com.briretix.student.lib.model.Student;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.service.HttpResp;
import com.briretix.student.lib.util.FragmentUtils;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.HeaderGridView;
import com.briretix.student.lib.view.MyToast;
import com.briretix.student.lib.view.confirmDialog;
import com.briretix.student.lib.view.dialog.EasyDialog;
import com.briretix.student.lib.view.listDialog;
import com.briretix.student.lib.view.state.StateLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Acts as the click listener for the back button, both invite views, the more icon and every row
 * of the group-function popup, all routed through onClick by view id.
 */
public class studentListFragment extends BaseFragment implements View.OnClickListener {

    private ImageView back;
    private LinearLayout llInvite;
    HeaderGridView gridView;
    StateLayout mSlLayout;
    View view;
    Logger logger = Logger.getLogger(studentListFragment.class);
    Context context;

    studentAdapter adatper;

    public final static String EXTRA_GROUPID = "group_id";
    public final static String EXTRA_ENABLEJSON = "enablejoin";
    int groupId;
    String groupName;
    int createrId;
    ClassGroupViewModel mClassModel;

    /**
     * Holds the labels of the long-press dialog; the clicked index is mapped back to an action by
     * the switch in that dialog's listener, so the order of additions matters.
     */
    List<String> op;//为点击事件使用
    private TeacherGroupEntity entity;
    View no_content;
    View no_content_boss;
    TextView groupSCount;//班成员人数 组中成员数目
    private ClassDescribeLayout describeLayout;
    /**
     * Empty-state message for the grid, switched to empty_class_student in onCreateView when the
     * current user is the creator and may manage the class.
     */
    int mEmptyRes = R.string.empty_class_student2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mClassModel = new ClassGroupViewModel();
        // Dispatches on the action string; each branch reacts to the outcome of a student or group
        // request by toasting, reloading, opening the invite screen or closing the activity.
        recv = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("reset pwd student".equals(action)) {
                    // The "data" extra is read as an HttpResp; code 0 counts as success, and any
                    // other code shows the failure toast.
                    HttpResp resp = (HttpResp) intent.getSerializableExtra("data");
                    if (resp.getCode() == 0) {
                        MyToast.makeText(getActivity(), R.string.group_resetpwd_succ, Toast.LENGTH_LONG).show();
                    } else {
                        MyToast.makeText(getActivity(), R.string.group_resetpwd_fail, Toast.LENGTH_LONG).show();
                    }
                } else if ("reset pwd student fail".equals(action)) {
                    MyToast.makeText(getActivity(), R.string.group_resetpwd_fail, Toast.LENGTH_LONG).show();
                } else if ("remove student".equals(action)) {
                    //移除后，重新刷新数据
                    loadData();
                }else if ("remove student fail".equals(action)){
                    // Failed removal only informs the user; the list is not reloaded, so it still
                    // shows the student.
                    MyToast.makeText(getActivity(),"移除学生失败",Toast.LENGTH_SHORT).show();
                } else if ("group code".equals(action)) {
                    HttpResp resp = (HttpResp) intent.getSerializableExtra("data");
                    if (resp.getCode() == 0) {
                        // On success, opens inviteFragment in a container screen, passing the code
                        // returned in the response along with the group name held by this
                        // fragment.
                        fragmentContainer.build(getActivity())
                                .putExtra("fragment_content_class", inviteFragment.class)
                                .putExtra("no_title_bar", true)
                                .putExtra("group_code", resp.getGroupCode())
                                .putExtra("group_name", groupName)
                                .start();
                    } else {
                        MyToast.makeText(getActivity(), R.string.dialog_content_network_err, Toast.LENGTH_LONG).show();
                    }
                } else if ("group code fail".equals(action)) {
                    MyToast.makeText(getActivity(), R.string.dialog_content_network_err, Toast.LENGTH_LONG).show();
                }else if ("group get student fail".equals(action)){
                    MyToast.makeText(getActivity(),"获取学生人数失败",Toast.LENGTH_SHORT).show();

                }else if ("group del".equals(action)){
                    // The group no longer exists, so the hosting activity is closed rather than
                    // showing stale data.
                    getActivity().finish();
                }else if ("group update".equals(action)){
                    // Re-requests group info; the result reaches the LiveData observer set up in
                    // onViewCreated, which redraws the header and replaces entity.
                    mClassModel.getGroupInfo(entity.getId());
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("group code");
        filter.addAction("remove student");
        filter.addAction("reset pwd student");
        filter.addAction("reset pwd student fail");
        filter.addAction("remove student fail");
        filter.addAction("group get student");
        filter.addAction("group get student fail");
        filter.addAction("group code fail");
        filter.addAction("group del");
        filter.addAction("group update");
        // The receiver is registered with the "com.briretix.P_online" permission, so it only receives
        // broadcasts from senders that hold that permission. It is registered on the activity, so
        // it must also be unregistered on the activity.
        getActivity().registerReceiver(recv, filter, "com.briretix.P_online", null);
    }

    /**
     * Replaces the adapter data, then chooses the empty or content state and rewrites the member
     * count. A null list returns early and leaves the current display unchanged, and any exception
     * is printed and swallowed, so the view may end up only partly updated.
     */
    private void updateStudentsList(List<Student> students) {
        if (students == null) {
            return;
        }
        try {
            adatper.setData(students);
            if (adatper.getCount() == 0) {
                // On pads the header sits inside the grid, so the empty view is pushed below it:
                // with a 300px header and 20dp at density 2 (40px), topMargin becomes 340px.
                if (appLike.isPad()) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSlLayout.getLayoutParams();
                    layoutParams.topMargin = describeLayout.getHeight() + Res.dp2px(getContext(),20);
                }
                mSlLayout.showEmpty(mEmptyRes);
            }else {
                mSlLayout.showContent();
            }
            // The count comes from the adapter after setData, so an empty list shows 0.
            groupSCount.setText(getString(R.string.group_student_count, adatper.getCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the activity, the same context the receiver was registered on in
        // onCreate.
        if (recv != null) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Phones reload on every resume, which picks up changes made in screens launched from
        // here; pads reload only via onViewCreated and the receiver.
        if (!appLike.isPad()) {
            loadData();
        }
    }

    /**
     * Starts two independent requests: group info through the view model, delivered to the
     * LiveData observer, and the student list through Retrofit on the io scheduler, delivered on
     * the main thread. entity must be non-null here, which depends on the "class_message" argument
     * or a later LiveData update.
     */
    private void loadData() {
        mClassModel.getGroupInfo(entity.getId());
        RetrofitHelper.getService()
                .acquireGroupList(new GroupListReq(groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<GroupListResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull GroupListResp resp) {
                        // A null response is ignored and the previous list stays on screen.
                        if (resp == null) {
                            return;
                        }
                        List<Student> students = resp.getStudents();
                        updateStudentsList(students);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the user sees a toast, and the grid keeps whatever it showed
                        // before.
                        MyToast
                                .makeText(getActivity(), "获取学生人数失败", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Created in onCreate; onDestroy checks it for null before unregistering.
     */
    BroadcastReceiver recv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_student_content, container, false);
        back = (ImageView) view.findViewById(R.id.bt_back);
        llInvite = (LinearLayout) view.findViewById(R.id.ll_Invite);
        back.setOnClickListener(this);
        llInvite.setOnClickListener(this);
        gridView = (HeaderGridView) view.findViewById(R.id.gv_student);
        no_content = view.findViewById(R.id.tv_no_content);
        no_content_boss = view.findViewById(R.id.tv_no_content_boss);
        groupSCount = (TextView) view.findViewById(R.id.group_scount);
        mSlLayout = view.findViewById(R.id.sl_error);
        view.findViewById(R.id.group_invite).setOnClickListener(this);
        // The more icon is optional in this layout, hence the null check before wiring it.
        View more = view.findViewById(R.id.iv_more);
        if (more != null) {
            more.setOnClickListener(this);
        }

        adatper = new studentAdapter(context);
        // Builds a per-student popup anchored to the tapped view. By default it is 112x48dp and
        // shows only the reset-password row; when the user is the creator, may create classes and
        // the item's type is 2, the height becomes 96dp and the remove row is made visible. The
        // remove listener is attached in every case, but it can only be tapped when that row is
        // shown.
        adatper.setOnMoreClickListener((view, position) -> {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_student_function, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Res.dp2px(getContext(), 112), Res.dp2px(getContext(), 48));
            if (createrId == appLike.getBriretixUserId() && !appLike.isDisableTeacherCreateClass()) {//老师
                if (adatper.getType(position) == 2) {//删除学生
                    params.height = Res.dp2px(getContext(), 96);
                    layout.findViewById(R.id.tv_remove).setVisibility(View.VISIBLE);
                }
            }
            layout.setLayoutParams(params);
            layout.findViewById(R.id.tv_remove).setOnClickListener(v -> {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                int id = adatper.getId(position);
                // Requests removal; a "remove student" broadcast makes the receiver reload the
                // list, while "remove student fail" only shows a toast.
                DataService.getService().removeStudnet(appLike.getToken(), groupId, id);
            });
            layout.findViewById(R.id.tv_reset_pwd).setOnClickListener(v -> {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                ResetStudentPwdActivity.show(getActivity(), adatper.getItem(position));
            });
            mDialog = new EasyDialog(getContext());
            mDialog.setLayout(layout)
                    .setLocationByAttachedView(view)
                    .setGravity(1)
                    .setTouchOutsideDismiss(true)
                    .setMatchParent(false)
                    .setBackgroundColor(getContext().getResources().getColor(R.color.white))
                    .show();
        });
        // getArguments must be non-null here; "class_message" supplies entity, which is later used
        // by loadData and the menu actions.
        Bundle arg = getArguments();
        groupId = arg.getInt(EXTRA_GROUPID);
        groupName = arg.getString("group_name");
        createrId = arg.getInt("group_createrId");
        entity = (TeacherGroupEntity) arg.getSerializable("class_message");

        // On pad teachers the header from the layout is replaced by a new ClassDescribeLayout
        // added as a grid header row, which is why item positions are offset in the click handler
        // below.
        describeLayout = view.findViewById(R.id.classlayout);
        if (appLike.isPad() && appLike.isTeacher()) {
            describeLayout = new ClassDescribeLayout(getContext());
            describeLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            describeLayout.findViewById(R.id.iv_more).setOnClickListener(this);
            gridView.addHeaderView(describeLayout);
        }
        gridView.setAdapter(adatper);
        describeLayout.showDetail(entity);
        // The switch sends 1 or 0 to the view model and shows or hides the invite row to match; it
        // does nothing while entity is null.
        describeLayout.setOnSwitchListener((buttonView, isChecked) -> {
            if (entity == null) {
                return;
            }
            mClassModel.setEnableJoin(entity.getId(), isChecked ? 1 : 0);
            if (!isChecked) {
                llInvite.setVisibility(View.GONE);
            } else {
                llInvite.setVisibility(View.VISIBLE);
            }
        });
        op = new ArrayList<>();
        int enableJoin = arg.getInt(EXTRA_ENABLEJSON, 0);

        // Same creator check as in the popup and long-press code: only the group's creator, when
        // class creation is not disabled, gets invite controls and the creator-specific empty
        // message.
        if (createrId == appLike.getBriretixUserId() && !appLike.isDisableTeacherCreateClass()) {
            describeLayout.canInvit();
            mEmptyRes = R.string.empty_class_student;
            // The invite row starts visible only when the entity reports isCanJoin equal to 1; the
            // switch listener above changes it later.
            if (entity.getIsCanJoin() == 1) {
                view.findViewById(R.id.ll_Invite).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.ll_Invite).setVisibility(View.GONE);
            }

        }



        // Long-press on pads is consumed without any dialog. Otherwise op becomes ["remove",
        // "reset"] for a type-2 student viewed by the creator, and ["reset"] in every other case.
        // Index 0 is therefore ambiguous, which is why case 0 repeats the full condition before
        // removing, while case 1 only appears when the list has two entries.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (appLike.isPad()) {
                    return true;
                }
                listDialog dialog = new listDialog(context);
                dialog.show();
                op.clear();
                if (createrId == appLike.getBriretixUserId() && !appLike.isDisableTeacherCreateClass()) {
                    if (adatper.getType(position) == 2) {//移除学生
                        op.add(getString(R.string.group_remove_student));
                    }
                }
                op.add(getString(R.string.group_resetpwd_student));//重置学生的密码
                dialog.setData(op);
                dialog.setOnClickListener(new listDialog.OnClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 0:
                                if (createrId == appLike.getBriretixUserId() && !appLike.isDisableTeacherCreateClass() && (adatper.getType(position) == 2)) {
                                    //移除学生
                                    DataService.getService().removeStudnet(appLike.getToken(), groupId, adatper.getId(position));
                                } else { //重置学生
                                    ResetStudentPwdActivity.show(getActivity(), adatper.getItem(position));
                                }
                                break;
                            case 1:
                                ResetStudentPwdActivity.show(getActivity(), adatper.getItem(position));
                                break;
                            default:
                                break;
                        }
                    }

                });

                return true;
            }
        });
        // On pads the grid's first getNumColumns positions belong to the header row, so the
        // position is shifted back: with 4 columns, tapping position 5 selects student index 1.
        // The null check returns when no student is found, and the details then open in
        // cl_pad_continer with back handling through FragmentUtils. Phones use the raw position
        // and start a new container screen.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (appLike.isPad()) {
                    Student student = adatper.getItem(position - gridView.getNumColumns());
                    if (student == null) return;
                    Fragment fragment = new studentInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("student", student);
                    bundle.putBoolean("no_title_bar", true);
                    fragment.setArguments(bundle);
                    FragmentUtils.INSTANCE.addBack(getFragmentManager(), R.id.cl_pad_continer, fragment, studentListFragment.this);
                } else {
                    fragmentContainer.build(context)
                            .putExtra("fragment_content_class", studentInfoFragment.class)
                            .putExtra("student", adatper.getItem(position))
                            .putExtra("no_title_bar", true)
                            .start();
                }
            }
        });

        // Non-teachers see only the header: the invite row, the grid and the state layout are all
        // hidden.
        if (!appLike.isTeacher()) {
            llInvite.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            mSlLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each group-info update redraws the header and replaces entity, so later loads and menu
        // actions use the newest group data instead of the arguments' copy.
        mClassModel.getGroupInfo().observe(this, new androidx.lifecycle.Observer<TeacherGroupEntity>() {
            @Override
            public void onChanged(TeacherGroupEntity entity) {
                describeLayout.showDetail(entity);
                studentListFragment.this.entity = entity;

            }
        });
        // Initial load of group info and students once the view and observer exist.
        loadData();
    }

    /**
     * Shared by the per-student popup and the group-function popup; the popup row handlers dismiss
     * whichever one was shown last.
     */
    EasyDialog mDialog = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                getActivity().finish();
                break;
            case R.id.group_invite:
            case R.id.ll_Invite:
                // Opens inviteFragment with the group id, unlike the receiver's path, which passes
                // a group code from the response.
                fragmentContainer.build(getActivity())
                        .putExtra("fragment_content_class", inviteFragment.class)
                        .putExtra("no_title_bar", true)
                        .putExtra(EXTRA_GROUPID, groupId)
                        .putExtra("group_name", groupName)
                        .start();
                break;
            case R.id.iv_more:
                // On pads the window is switched to fullscreen before the popup is anchored to the
                // icon.
                if (AppLike.getAppLike().isPad() && getActivity() != null) {
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_group_function, null);
                // The popup is 144x176dp; initView points its rows back to this same onClick,
                // which handles them by id below.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Res.dp2px(getContext(), 144), Res.dp2px(getContext(), 176));
                initView(layout);
                layout.setLayoutParams(params);
                mDialog = new EasyDialog(getContext());
                mDialog.setLayout(layout)
                        .setLocationByAttachedView(v)
                        .setGravity(1)
                        .setTouchOutsideDismiss(true)
                        .setMarginLeftAndRight(24, 24)
                        .setMatchParent(false)
                        .setBackgroundColor(getContext().getResources().getColor(R.color.white))
                        .show();
                break;
            // These rows exist only inside the popup created in the iv_more branch, so mDialog is
            // set when they are clicked; each action receives the latest entity.
            case R.id.ll_modify_name:
                modifyGroupName(entity);
                mDialog.dismiss();
                break;
            case R.id.ll_modify_valid:
                modifyGroupDate(entity);
                mDialog.dismiss();
                break;
            case R.id.ll_ask_count:
                modifyGroupAskTimes(entity);
                mDialog.dismiss();
                break;
            case R.id.ll_delete_class:
                deleteGroup(entity);
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }




    /**
     * Opens setGroupInfoFragment with the group id, name and remarks. It uses mContext, which
     * initView assigns from context when the popup is built.
     */
    private void modifyGroupName(TeacherGroupEntity entity) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", setGroupInfoFragment.class)
                .putExtra(EXTRA_GROUPID, entity.getId())
                .putExtra("group_name", entity.getGroupName())
                .putExtra("group_remarks", entity.getGroupRemarks())
                .start();
    }

    /**
     * Passes the active period's start and end in milliseconds, boxed as Long extras.
     */
    private void modifyGroupDate(TeacherGroupEntity entity) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", setGroupActiveFragment.class)
                .putExtra(EXTRA_GROUPID, entity.getId())
                .putExtra("group_active_begin", Long.valueOf(entity.getActiveStartMs()))
                .putExtra("group_active_end", Long.valueOf(entity.getActiveEndMs()))
                .start();
    }

    /**
     * Passes the per-day and total question limits to setGroupQAFragment.
     */
    private void modifyGroupAskTimes(TeacherGroupEntity entity) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", setGroupQAFragment.class)
                .putExtra(EXTRA_GROUPID, entity.getId())
                .putExtra("group_question_per", entity.getQuestionPerDay())
                .putExtra("group_question_total", entity.getQuestionTotal())
                .start();
    }

    /**
     * Asks for confirmation first; OK sends the delete request and closes the activity at once
     * without waiting for its result, while Cancel only dismisses the dialog.
     */
    private void deleteGroup(TeacherGroupEntity group) {
        confirmDialog dialog = new confirmDialog(mContext, R.string.tip, R.string.dialog_del_confirm, R.string.ok, R.string.cancel);
        dialog.setOnClickListener(new confirmDialog.OnClickListener() {
            @Override
            public void onOk(confirmDialog dialog) {
                dialog.dismiss();
                DataService.getService().delGroup(AppLike.getAppLike().getToken(), group.getId());
                getActivity().finish();
            }

            @Override
            public void onCancel(confirmDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts GroupListActivity with the same extras this fragment reads in onCreateView (group id,
     * name, creator id, enable-join flag and the entity), plus the "student_list" content key.
     */
    private void goToDetail(TeacherGroupEntity entity) {
        Intent intent = new Intent(mContext, GroupListActivity.class);
        intent.putExtra("fragment_content", "student_list");
        intent.putExtra("title", entity.getGroupName());
        intent.putExtra(EXTRA_GROUPID, entity.getId());
        intent.putExtra(EXTRA_ENABLEJSON, entity.getEnableJoinNew());
        intent.putExtra("group_name", entity.getGroupName());
        intent.putExtra("group_createrId", entity.getCreaterId());
        intent.putExtra("no_title_bar", true);
        intent.putExtra("class_message", entity);
        mContext.startActivity(intent);
    }

    /**
     * Sets mContext from context and attaches this fragment as the click listener for the popup's
     * five rows.
     */
    private void initView(View view) {
        mContext = context;
        view.findViewById(R.id.ll_detail).setOnClickListener(this);
        view.findViewById(R.id.ll_modify_name).setOnClickListener(this);
        view.findViewById(R.id.ll_modify_valid).setOnClickListener(this);
        view.findViewById(R.id.ll_ask_count).setOnClickListener(this);
        view.findViewById(R.id.ll_delete_class).setOnClickListener(this);
    }

    @Override
    public String getName() {
        return "班级学生";
    }

}
