/*
 * Lets a visitor join a class with a class code and a nickname, without logging in. The code is
 * first resolved to the server that hosts it, and that server becomes the app's current one. The
 * code then joins a group, the group's live classes are listed, and the first one opens through
 * UpimeUtils.launch with the nickname and code. The requests run on the io scheduler and report
 * back on the main thread.
 */
package com.briretix.student.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.JoinWithCodeReq;
import com.briretix.student.lib.api.request.LiveInfoReq;
import com.briretix.student.lib.api.request.QueryNameDomainReq;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.student.lib.util.UpimeUtils;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 游客/邀请链接进入体验课：输入课堂码和昵称
 */
public class JoinExperiencedClassDialog extends Dialog {

    /**
     * The context the dialog was built with; results are shown on it after the dialog has already
     * closed.
     */
    private final Context owner;
    private final EditText etCode;
    private final EditText etName;

    public JoinExperiencedClassDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        owner = context;
        setContentView(R.layout.dialog_join_experienced_class);
        etCode = findViewById(R.id.et_class_code);
        etName = findViewById(R.id.et_nick_name);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> join());
    }

    /**
     * Returns this, so the call can be chained with show().
     */
    public JoinExperiencedClassDialog setCode(String code) {
        etCode.setText(code);
        return this;
    }

    /**
     * The code names the server that holds the class (as a login name does) and the class's
     * group there; the group's live class opens with the visitor's name.
     */
    private void join() {
        // Both fields are trimmed and checked before anything is sent. A blank field shows its
        // prompt and leaves the dialog open.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(getContext(), R.string.input_class_code);
            return;
        }
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(getContext(), R.string.input_nick_name);
            return;
        }
        // The dialog closes before the requests start, so later messages go to owner rather than
        // to this dialog.
        dismiss();
        RetrofitHelper.getService().liveJoinCode(new QueryNameDomainReq().setLoginName(code))
                .flatMap(domain -> {
                    // Sets the app-wide server from the code's domain before the next steps;
                    // UpimeUtils.classConfig later reads it as the classroom host.
                    BriretixProp.setRealoem_server(domain.getDomain());
                    JoinWithCodeReq req = new JoinWithCodeReq();
                    req.code = code;
                    return RetrofitHelper.getService().joinWithCode(req);
                })
                .flatMap(joined -> {
                    LiveInfoReq req = new LiveInfoReq();
                    req.groupId = joined.groupId;
                    return RetrofitHelper.getService().getLiveInfo(req);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(classes -> {
                    // An empty list means the group has no live class at the moment. Only the
                    // first class is ever opened.
                    if (classes.isEmpty()) {
                        ToastUtil.showShort(owner, R.string.no_live_class_now);
                    } else {
                        // launch makes its own requests and shows its own error toast; this
                        // chain's error handler covers only the three steps above.
                        UpimeUtils.launch(owner, classes.get(0).id, name, code);
                    }
                }, e -> ToastUtil.showShort(owner, R.string.live_class_open_fail));
    }
}
