/*
 * Shows the signed-in teacher's class groups in a list with a count header, and lets the user add,
 * edit, delete or open a group. No call returns data directly: loadData asks DataService for the
 * groups, and the answer arrives later as a broadcast that the receiver built in onCreate parses
 * into the adapter. Add, update and successful delete broadcasts each trigger a fresh loadData,
 * and so does onResume, so the list is rebuilt from the server after every change. Row clicks
 * branch on the id of the clicked child view to open the matching screen through
 * fragmentContainer.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.adapter.groupTAdapter;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.service.HttpResp;
import com.briretix.student.lib.util.ParseMyGroups;
import com.briretix.student.lib.view.MyToast;
import com.briretix.student.lib.view.confirmDialog;

import java.util.List;

import org.apache.log4j.Logger;

public class studentFragment extends BaseFragment implements View.OnClickListener {

    public static final String ACTION_NEWS = "new purchased";
    static final String TAG_CATEGORY = "category";
    static final String TAG_CONTENT = "content";
    Logger logger = Logger.getLogger(studentFragment.class);

    Context context;

    TextView groupCount;
    ListView list;
    groupTAdapter adapter;
    View view;
    BroadcastReceiver recv;
    /**
     * User type value for which the add-group controls are hidden in onCreateView, alongside the
     * app-wide switch that disables class creation.
     */
    public static final int TEACH_ASSIGN= 302;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so this replaces the attached context with the host
        // activity; the same activity registers the receiver here and unregisters it in onDestroy.
        context = getActivity();
        // One receiver handles every group result. Its callbacks run on the main thread, so each
        // branch can touch the views and the adapter directly.
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("group del".equals(action)) {
                    // A delete result carries an HttpResp under "data". Code 0 reloads the list;
                    // any other code only shows the failure toast and leaves the list unchanged.
                    HttpResp resp = (HttpResp)intent.getSerializableExtra("data");
                    if (resp.getCode()==0) {
                        loadData();
                    } else {
                        MyToast.makeText(getActivity(),R.string.group_del_fail, Toast.LENGTH_LONG).show();
                    }
                } else if ("group add".equals(action)) {
                    loadData();
                } else if ("group update".equals(action)) {
                    loadData();
                } else if("get_group_by_teacher".equals(action)){
                    String json = intent.getStringExtra("groupByTeacher");
                    // If parseJson returns null, setData leaves the previous list and count on
                    // screen.
                    List<TeacherGroupEntity> list = ParseMyGroups.parseJson(json,null,null,getActivity());
                    setData(list);
                }else if("group del fail".equals(action)){
                    MyToast.makeText(getActivity(),R.string.group_del_fail, Toast.LENGTH_LONG).show();
                }

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("group del");
        filter.addAction("group update");
        filter.addAction("group add");
        filter.addAction("get_group_by_teacher");
        filter.addAction("group del fail");
        // The receiver is registered with a permission, so only senders holding com.briretix.P_online
        // can deliver these actions.
        getActivity().registerReceiver(recv, filter,"com.briretix.P_online",null);
    }

    @Override
    public void onDestroy() {
        // This guard pairs with the registration in onCreate. Unregistering before super.onDestroy
        // stops later broadcasts from calling loadData or the adapter.
        if (recv!=null) {
            getActivity().unregisterReceiver(recv);
        }
        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        logger.debug(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.debug("onCreateView");
        view = inflater.inflate(R.layout.fragment_student, container, false);
        //不允许创建班级时隐藏添加按钮
        if(appLike.isDisableTeacherCreateClass() || appLike.getUser().getUserType() == TEACH_ASSIGN){
            view.findViewById(R.id.group_add).setVisibility(View.GONE);
            view.findViewById(R.id.group_add_i).setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden; a GONE view receives no clicks,
        // so the add flow cannot be reached.
        view.findViewById(R.id.group_add).setOnClickListener(this);
        list = (ListView)view.findViewById(R.id.list);
        // The adapter is created for each new view. initAdapter must run after this line because
        // it registers the row listener on this instance.
        adapter = new groupTAdapter(context);
        list.setAdapter(adapter);
        initAdapter();
        groupCount = (TextView)view.findViewById(R.id.group_count);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user returns from the create,
        // edit, date or question screens.
        loadData();
    }

    /**
     * Null input is ignored, so the count and adapter keep their last values. Otherwise three
     * groups, for example, fill the group_count format string with 3.
     */
    private void setData(List<TeacherGroupEntity> list) {
        if (list==null) return;
        groupCount.setText(getString(R.string.group_count, list.size()));
        adapter.setData(list);
    }




    private void loadData() {
        // Nothing is returned here. The list only changes when the matching get_group_by_teacher
        // broadcast reaches the receiver.
        DataService.getService().getMyGroupsById(appLike.getToken(), appLike.getBriretixUserId());
    }

    private void initAdapter() {
        adapter.setClickListener(new groupTAdapter.clickListener() {
            @Override
            public void onClick(View v, int position) {
                // The group is read once and declared final so the delete dialog's callback can
                // still use it after this method returns.
                final TeacherGroupEntity group = (TeacherGroupEntity)adapter.getItem(position);
                switch (v.getId()) {
                    case R.id.group_delete:
                        // Deletion needs explicit confirmation. Only onOk sends delGroup, and the
                        // list refreshes only when the receiver gets a successful group del
                        // result.
                        confirmDialog cdlg = new confirmDialog(getActivity(), R.string.tip,
                                R.string.dialog_del_confirm,R.string.ok, R.string.cancel);
                        cdlg.setOnClickListener(new confirmDialog.OnClickListener() {
                            @Override
                            public void onOk(confirmDialog dlg) {
                                dlg.dismiss();
                                DataService.getService().delGroup(appLike.getToken(), group.getId());
                            }

                            @Override
                            public void onCancel(confirmDialog dlg) {
                                dlg.dismiss();
                            }
                        });
                        cdlg.show();
                        break;
                    case R.id.group_edit:

                        // Each editor opens through fragmentContainer with no title bar, the
                        // fragment class to host, and the group's current values as extras.
                        fragmentContainer.build(context).putExtra("no_title_bar", true).
                                putExtra("fragment_content_class", setGroupInfoFragment.class)
                                .putExtra("group_id", group.getId())
                                .putExtra("group_name", group.getGroupName())
                                .putExtra("group_remarks", group.getGroupRemarks()).start();
                        break;
                    case R.id.group_date:
                        fragmentContainer.build(context).putExtra("no_title_bar", true).
                                putExtra("fragment_content_class", setGroupActiveFragment.class)
                                .putExtra("group_id", group.getId())
                                .putExtra("group_active_begin", group.getActiveStartMs())
                                .putExtra("group_active_end", group.getActiveEndMs()).start();
                        break;
                    case R.id.group_question:
                        fragmentContainer.build(context).putExtra("no_title_bar", true).
                                putExtra("fragment_content_class", setGroupQAFragment.class)
                                .putExtra("group_id", group.getId())
                                .putExtra("group_question_per", group.getQuestionPerDay())
                                .putExtra("group_question_total", group.getQuestionTotal()).start();
                        break;
                    // Any other clicked view opens the student list with an explicit Intent. It
                    // passes the whole group object along with its id, name and creator id.
                    default:
                        Intent intent = new Intent(getActivity(), fragmentContainer.class);
                        intent.putExtra("fragment_content", "student_list");
                        intent.putExtra("title", group.getGroupName());
                        intent.putExtra("group_id", group.getId());
                        intent.putExtra("group_name", group.getGroupName());
                        intent.putExtra("group_createrId", group.getCreaterId());
                        intent.putExtra("class_message", group);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_add:
                // Returning from the creation screen triggers onResume, which reloads the list.
                fragmentContainer.build(context).putExtra("no_title_bar", true).
                        putExtra("fragment_content_class", CreateGroupNameFragment.class).start();

                break;
        }
    }




    @Override
    public String getName() {
        return "班级";
    }
}
