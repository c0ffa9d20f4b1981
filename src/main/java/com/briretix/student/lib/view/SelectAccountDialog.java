/*
 * Lists every organisation matched at login, one row each with the organisation and login name.
 * Tapping a row closes the dialog and passes that entry to the callback.
 */
package com.briretix.student.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.LoginResp;

import java.util.List;

/**
 * 一个账号属于多个机构时，选择要进入的机构
 */
public class SelectAccountDialog extends Dialog {

    public interface Callback {
        void onSelect(LoginResp.MatchedOrgsBean bean);
    }

    private final Callback callback;
    private final LinearLayout list;

    public SelectAccountDialog(Context context, LoginResp resp, Callback callback) {
        super(context, R.style.MyDialogStyle);
        this.callback = callback;
        setContentView(R.layout.dialog_select_account);
        list = findViewById(R.id.ll_accounts);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // setData can also refresh the list, since it clears old rows before adding new ones.
        setData(resp);
    }

    public void setData(LoginResp resp) {
        list.removeAllViews();
        List<LoginResp.MatchedOrgsBean> orgs = resp.getMatchedOrgs();
        // A null list leaves the dialog empty, with only the cancel button.
        if (orgs == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (LoginResp.MatchedOrgsBean bean : orgs) {
            // Passing the list as parent lets the row's XML layout attributes be read; the
            // explicit params in addView then make the row full width.
            View item = inflater.inflate(R.layout.item_select_account, list, false);
            ((TextView) item.findViewById(R.id.tv_org_name)).setText(bean.getOrgName());
            ((TextView) item.findViewById(R.id.tv_login_name)).setText(bean.getLoginName());
            item.setOnClickListener(v -> {
                dismiss();
                // callback is not null-checked, so the constructor argument must be non-null.
                callback.onSelect(bean);
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
