/*
 * Lets the user change their password. The three fields strip certain characters as they are
 * typed. Pressing save first sends the MD5 of the old password to DataService.checkPWD, then
 * validates the new one on the UI thread. Only if every check passes is the new digest sent
 * through the Retrofit updateInfo call as column 5. Each failure shows an error dialog whose OK
 * closes it and makes save clickable again. Success stores the new digest locally and finishes the
 * activity once the user confirms. Save stays unclickable while a check or request is pending, so
 * one press yields one request.
 */
package com.briretix.student.lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.view.ModifyPasswordDialog;
import com.briretix.util.MD5;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.apache.log4j.Logger;

public class modifyPwdFragment extends BaseFragment implements View.OnClickListener {

    Logger logger = Logger.getLogger(modifyPwdFragment.class);
    EditText et_origin;
    EditText et_new;
    EditText et_confirm;
    TextView tv_save;
    ImageView back;
    View view;
    Context mContext;
    /**
     * Always holds the most recently created dialog; the shared listener dismisses whatever this
     * points to, so setDialog must assign it before the user can press OK.
     */
    ModifyPasswordDialog dialog;
    /**
     * One listener is shared by every error dialog; the success dialog in updateInfo uses its own
     * listener instead.
     */
    ModifyPasswordDialog.DialogListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_modify_pwd, container, false);
        mContext = getActivity();
        et_origin = (EditText) view.findViewById(R.id.et_originpwd);
        addListener(et_origin);
        et_new = (EditText) view.findViewById(R.id.et_newpwd);
        addListener(et_new);
        et_confirm = (EditText) view.findViewById(R.id.et_confirmpwd);
        addListener(et_confirm);

        tv_save = (TextView) view.findViewById(R.id.tv_save);
        back = (ImageView) view.findViewById(R.id.iv_back);

        back.setOnClickListener(this);
        tv_save.setClickable(true);
        tv_save.setOnClickListener(this);

        // 错误提示对话框确认后关闭，并恢复保存按钮
        listener = new ModifyPasswordDialog.DialogListener() {
            @Override
            public void sure(String inputText) {
                // Dismissing and re-enabling save together means the user can retry only after
                // acknowledging the error.
                dialog.dismiss();
                tv_save.setClickable(true);
            }

            @Override
            public void cancel() {

            }
        };


        return view;
    }

    /**
     * Only column 5 has any effect: it stores the given MD5 text as the local password digest and
     * resets the last login org id to -1; any other column is ignored.
     */
    public void saveInfo(int column, String text) {
        // 5 表示密码字段
        if (column == 5) {
            appLike.setPwdMd5(text);
            appLike.setLastLoginOrgid(-1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.tv_save) {
            // Re-enabled only by the error dialog's OK or by the update failure path; on success
            // it stays off because the screen is about to close.
            tv_save.setClickable(false);
            final String originPwd = et_origin.getText().toString();
            final String newPwd = et_new.getText().toString();
            final String confirmPwd = et_confirm.getText().toString();
            // Only the digest of the old password is sent; both callbacks move to the UI thread
            // with runOnUiThread before touching views or dialogs.
            DataService.getService().checkPWD(MD5.getMD5(originPwd), new DataService.CheckPWDResult() {
                @Override
                public void succeed() {
                    final Activity activity = getActivity();
                    // A detached fragment has no activity, so the result is dropped without
                    // showing anything.
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checks run in this order and only the first failing one is reported,
                            // e.g. new "abc" with confirm "abd" shows the length message, not the
                            // mismatch message.
                            if (newPwd.length() < 6) {
                                setDialog(R.string.newpwd_length);
                            } else if (newPwd.equals(originPwd)) {
                                setDialog(R.string.newpwd_equals_originpwd);
                            } else if (MD5.getMD5(newPwd).equals("21218cca77804d2ba1922c33e0151105")) {
                                setDialog(R.string.newpwd_equals_default);
                            } else if (!newPwd.equals(confirmPwd)) {
                                setDialog(R.string.newpwd_not_equals_confirmpwd);
                            } else updateInfo(MD5.getMD5(newPwd), 5);
                        }
                    });
                }


                @Override
                public void failed() {
                    final Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setDialog(R.string.originpwd_wrong);
                        }
                    });
                }
            });
        }
    }


    /**
     * Builds an error-titled dialog with the given message, an empty cancel label and an OK label,
     * and attaches the shared listener after showing it.
     */
    private void setDialog(int contents) {
        dialog = new ModifyPasswordDialog(mContext, getStringContent(R.string.error_tip),
                getStringContent(contents), "", getStringContent(R.string.ok));
        dialog.show();
        dialog.setListener(listener);
    }

    /**
     * Resolves through mContext, which is captured in onCreateView, so this only works after the
     * view has been created.
     */
    private String getStringContent(int id) {
        Resources resources = mContext.getResources();
        String str = resources.getString(id);
        return str;
    }


    /**
     * Removes characters in U+4E00 to U+9FFF and spaces from the field as the user types or
     * pastes.
     */
    private void addListener(final EditText et) {

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                int i;
                char c;
                String content = s.toString().trim();
                content = content.replace(" ", "");
                if (s.length() > 0) {
                    for (i = 0; i < s.length(); i++) {
                        c = s.charAt(i);
                        // 去掉中文字符和空格
                        if (c >= '\u4e00' && c <= '\u9fff') {
                            // Deleting shifts later characters left, so i-- re-examines the same
                            // index; for "a b", index 1 is deleted, and i returns to 1 on the next
                            // pass and finds 'b'.
                            s.delete(i, i + 1);
                            i--;
                        } else if (c == ' ') {
                            s.delete(i, i + 1);
                            i--;
                        }
                    }
                }
            }
        });
    }

    @Override
    public String getName() {
        return "修改密码";
    }

    /**
     * The request runs on the io scheduler and the callbacks on the main thread. AutoDispose ties
     * the subscription to this fragment's lifecycle, so neither callback runs after it is
     * disposed.
     */
    private void updateInfo(final String text, final int column) {
        RetrofitHelper.getService().updateInfo(new UpdateInfoReq(text, column))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    // Replaces the shared dialog reference with a success tip whose OK finishes
                    // the activity rather than re-enabling save.
                    dialog = new ModifyPasswordDialog(mContext, getStringContent(R.string.tip),
                            getStringContent(R.string.pwd_updte_succeed), "", getStringContent(R.string.ok));
                    dialog.show();
                    dialog.setListener(new ModifyPasswordDialog.DialogListener() {
                        @Override
                        public void sure(String inputText) {

                            getActivity().finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    // The new digest is stored as soon as the server succeeds, without waiting for
                    // the user to confirm the dialog.
                    saveInfo(column, text);
                }, e -> {
                    // Save is re-enabled before the error dialog appears, so the user can retry
                    // even before pressing OK.
                    tv_save.setClickable(true);
                    setDialog(R.string.pwd_update_failed);
                });
    }

}
