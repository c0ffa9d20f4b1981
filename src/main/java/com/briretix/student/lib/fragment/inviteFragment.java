/*
 * Shows a class name and its invite code, with a back button that closes the page. When group_code
 * is given it is shown directly. Otherwise the code is fetched for group_id.
 */
package com.briretix.student.lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.InviteCodeReq;
import com.briretix.student.lib.util.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A class's invite code, for students to join with (arguments group_name and group_code, or
 * group_id to ask the server for the code).
 */
public class inviteFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_invite_group)).setText(args.getString("group_name"));
        TextView code = view.findViewById(R.id.tv_invite_code);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());
        // A present group_code, even an empty one, skips the server request.
        if (args.getString("group_code") != null) {
            code.setText(args.getString("group_code"));
        } else {
            InviteCodeReq req = new InviteCodeReq();
            // getInt gives 0 when group_id is missing, and that 0 is sent as the id.
            req.groupId = args.getInt("group_id");
            // Runs on an IO thread and delivers on the main thread. AutoDispose cancels the
            // request when the lifecycle BaseFragment drives ends, so a late reply does not reach
            // a destroyed page. A failure shows a network error toast.
            RetrofitHelper.getService().acquireInviteCode(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(resp -> code.setText(resp.groupCode),
                            e -> ToastUtil.showShort(getActivity(), R.string.dialog_content_network_err));
        }
        return view;
    }
}
