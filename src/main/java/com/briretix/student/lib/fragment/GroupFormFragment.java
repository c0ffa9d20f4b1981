/*
 * Base class for class settings forms. Subclasses name the success action and implement submit;
 * this class supplies the layout, the back and OK buttons and the result handling. The receiver
 * lives from onCreate to onDestroy, so results are still heard while the view is recreated. The
 * success action finishes the activity. The same action with " fail" appended shows a failure
 * toast and keeps the form open.
 */
package com.briretix.student.lib.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.util.ToastUtil;

/**
 * 班级设置页共用（创建班级、名称备注、有效期、提问次数）：标题、一两个输入框和“确定”；
 * 结果以广播 action / action + " fail" 返回，成功后关闭页面
 */
abstract class GroupFormFragment extends BaseFragment {

    protected EditText first;
    protected EditText second;
    private BroadcastReceiver receiver;

    /** The broadcast that reports success. */
    protected abstract String action();

    /** Sends the form; returns false (and sends nothing) when an entry is missing or wrong. */
    protected abstract boolean submit();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only two actions are registered, so anything other than the success action is
                // the fail action.
                if (action().equals(intent.getAction())) {
                    getActivity().finish();
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.group_save_fail));
                }
            }
        };
        IntentFilter filter = new IntentFilter(action());
        filter.addAction(action() + " fail");
        // action() is called during onCreate, before any view exists, so it must return a constant
        // that does not depend on views.
        mContext.registerReceiver(receiver, filter, appLike.getPermissionToken(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_form, container, false);
        first = view.findViewById(R.id.et_first);
        second = view.findViewById(R.id.et_second);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The page never closes here. Closing waits for the success broadcast that follows a
            // submit returning true.
            if (!submit()) ToastUtil.showShort(mContext, getString(R.string.group_form_invalid));
        });
        return view;
    }

    protected void setTitle(int title) {
        ((TextView) getView().findViewById(R.id.tv_title)).setText(title);
    }

    protected static String text(EditText et) {
        // Trimmed, so a field holding only spaces counts as empty in empty().
        return et.getText().toString().trim();
    }

    protected static boolean empty(EditText et) {
        return TextUtils.isEmpty(text(et));
    }

    @Override
    public void onDestroy() {
        mContext.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
