/*
 * Creates a class from a single name field, using GroupFormFragment's form with the second field
 * hidden. A blank name makes submit return false, which shows the invalid-form toast. Otherwise
 * the trimmed name is sent, and the page closes on the group add broadcast.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;
import android.view.View;

import com.briretix.student.lib.R;
import com.briretix.student.lib.service.DataService;

/**
 * 老师创建班级：输入班级名称
 */
public class CreateGroupNameFragment extends GroupFormFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.create_group);
        first.setHint(R.string.group_name_hint);
        second.setVisibility(View.GONE);
    }

    @Override
    protected String action() {
        return "group add";
    }

    @Override
    protected boolean submit() {
        if (empty(first)) return false;
        DataService.getService().createGroup(appLike.getToken(), text(first));
        return true;
    }
}
