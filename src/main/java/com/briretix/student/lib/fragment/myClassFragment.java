/*
 * Lists the student's classes and opens a class's details on tap through ClassListHelper, passing
 * the master listener when one is set. A ClassGroupViewModel does the loading: its groups LiveData
 * refills a local list that backs both the adapter and item clicks, and its handle LiveData
 * switches the StateLayout between loading, empty and content. A receiver from
 * ClassListHelper.reloadOnGroupChange calls getGroups again when it fires. It is registered in
 * onViewCreated and unregistered in onDestroyView.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.adapter.myClassAdapter;
import com.briretix.student.lib.base.ContentHandle;
import com.briretix.student.lib.base.EmptyHandle;
import com.briretix.student.lib.base.LoadingHandle;
import com.briretix.student.lib.classfunction.fragment.ClassListHelper;
import com.briretix.student.lib.classfunction.fragment.OnMasterListener;
import com.briretix.student.lib.classfunction.logic.ClassGroupViewModel;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.view.state.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生的班级列表：点班级看详情（平板显示在旁边的详情栏）
 */
public class myClassFragment extends BaseFragment {

    private OnMasterListener mOnMasterListener;
    private final ClassGroupViewModel mGroupModel = new ClassGroupViewModel();
    /**
     * Kept in step with the adapter's data, so a clicked position indexes the same group the row
     * shows.
     */
    private final List<TeacherGroupEntity> mGroups = new ArrayList<>();
    private BroadcastReceiver mReceiver;

    public void setOnMasterListener(OnMasterListener listener) {
        mOnMasterListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_class, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StateLayout slLayout = view.findViewById(R.id.sl_error);
        slLayout.getmEmptyView().setOnClickListener(v -> ClassListHelper.openCreateOrJoin(mContext));
        ListView lvClass = view.findViewById(R.id.lv_class);
        myClassAdapter adapter = new myClassAdapter(mContext);
        lvClass.setAdapter(adapter);
        lvClass.setOnItemClickListener((parent, v, position, id) ->
                ClassListHelper.openDetail(mContext, mOnMasterListener, mGroups.get(position)));
        // Both observers are tied to this fragment's lifecycle. Each update clears and refills
        // mGroups, and a null list leaves it empty. The helper then gets the first group to
        // select.
        mGroupModel.getGroupsData().observe(this, groups -> {
            mGroups.clear();
            if (groups != null) mGroups.addAll(groups);
            adapter.setData(mGroups);
            ClassListHelper.selectFirst(mOnMasterListener, mGroups);
        });
        mGroupModel.getMErrorHandler().observe(this, handle -> {
            if (handle instanceof LoadingHandle) slLayout.showLoading();
            else if (handle instanceof EmptyHandle) slLayout.showEmpty(((EmptyHandle) handle).getMsg());
            else if (handle instanceof ContentHandle) slLayout.showContent();
        });
        // The first load starts only after both observers are attached. The receiver created next
        // repeats the same call each time it fires.
        mGroupModel.getGroups();
        mReceiver = ClassListHelper.reloadOnGroupChange(mContext, mGroupModel::getGroups);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so each view registers and unregisters
        // exactly one receiver.
        mContext.unregisterReceiver(mReceiver);
        super.onDestroyView();
    }
}
