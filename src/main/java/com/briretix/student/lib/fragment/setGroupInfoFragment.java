/*
 * Edits a class's name and remarks. Both fields are prefilled from the arguments, and submit sends
 * them to setGroupInfo unless the name is empty.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;
import android.view.View;

import com.briretix.student.lib.R;
import com.briretix.student.lib.service.DataService;

/**
 * 修改班级名称和备注（参数 group_id、group_name、group_remarks）
 */
public class setGroupInfoFragment extends GroupFormFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.class_op_name);
        first.setHint(R.string.group_name_hint);
        first.setText(getArguments().getString("group_name"));
        second.setHint(R.string.group_remarks_hint);
        second.setText(getArguments().getString("group_remarks"));
    }

    @Override
    protected String action() {
        return "group update";
    }

    @Override
    protected boolean submit() {
        // Only the name is required and remarks may be blank; false means no request was made.
        if (empty(first)) return false;
        DataService.getService().setGroupInfo(appLike.getToken(), getArguments().getInt("group_id"), text(first), text(second));
        return true;
    }
}
