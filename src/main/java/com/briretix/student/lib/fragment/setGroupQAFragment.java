/*
 * Sets how many questions a class's students may ask per day and in total. Two number-only fields
 * are prefilled from the arguments, and submit sends both with group_id through setGroupQA.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.briretix.student.lib.R;
import com.briretix.student.lib.service.DataService;

/**
 * 设置学生的提问次数（参数 group_id、group_question_per 每天、group_question_total 总共）
 */
public class setGroupQAFragment extends GroupFormFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.class_op_ask);
        first.setInputType(InputType.TYPE_CLASS_NUMBER);
        second.setInputType(InputType.TYPE_CLASS_NUMBER);
        first.setText(String.valueOf(getArguments().getInt("group_question_per")));
        second.setText(String.valueOf(getArguments().getInt("group_question_total")));
    }

    @Override
    protected String action() {
        return "group update";
    }

    @Override
    protected boolean submit() {
        // Both fields must be filled and the daily limit may not exceed the total: 5 per day with
        // a total of 20 is sent, while 30 per day with a total of 20 is refused.
        if (empty(first) || empty(second)) return false;
        int perDay = Integer.parseInt(text(first)), total = Integer.parseInt(text(second));
        if (perDay > total) return false;
        DataService.getService().setGroupQA(appLike.getToken(), getArguments().getInt("group_id"), perDay, total);
        return true;
    }
}
