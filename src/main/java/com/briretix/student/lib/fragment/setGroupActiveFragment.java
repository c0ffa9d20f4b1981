/*
 * Edits a class's validity period in GroupFormFragment's two fields. The fields are prefilled from
 * the millisecond arguments as year-month-day text; on submit they are parsed back and sent with
 * group_id through setGroupActive.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;
import android.view.View;

import com.briretix.student.lib.R;
import com.briretix.student.lib.service.DataService;
import com.briretix.util.TimeUtil;

/**
 * 修改班级有效期（参数 group_id、group_active_begin、group_active_end，毫秒），按 yyyy-MM-dd 输入
 */
public class setGroupActiveFragment extends GroupFormFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.class_op_valid);
        first.setText(TimeUtil.format(getArguments().getLong("group_active_begin"), TimeUtil.formatStringYMD));
        second.setText(TimeUtil.format(getArguments().getLong("group_active_end"), TimeUtil.formatStringYMD));
    }

    @Override
    protected String action() {
        // All three group forms return this same action string to GroupFormFragment.
        return "group update";
    }

    @Override
    protected boolean submit() {
        // Begin must be positive and end strictly later. The same day in both fields is refused,
        // and a false return means no request was sent.
        long begin = TimeUtil.string2LongFormat(text(first), TimeUtil.formatStringYMD);
        long end = TimeUtil.string2LongFormat(text(second), TimeUtil.formatStringYMD);
        if (begin <= 0 || end <= begin) return false;
        DataService.getService().setGroupActive(appLike.getToken(), getArguments().getInt("group_id"), begin, end);
        return true;
    }
}
