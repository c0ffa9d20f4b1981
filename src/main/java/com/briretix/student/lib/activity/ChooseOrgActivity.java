/*
 * Lists the organizations passed in the orgInfo extra, one row each with organization name and
 * login name, and returns the tapped row's id. Each row's click sets RESULT_OK with select_org and
 * finishes.
 */
package com.briretix.student.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.LoginResp;

import java.util.List;

/**
 * 选择机构，结果 select_org 为机构 id
 */
public class ChooseOrgActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_org);
        LinearLayout list = findViewById(R.id.ll_accounts);
        List<LoginResp.MatchedOrgsBean> orgs = (List<LoginResp.MatchedOrgsBean>) getIntent().getSerializableExtra("orgInfo");
        // Without an orgInfo extra the screen stays empty and only the back key leaves it, giving
        // RESULT_CANCELED.
        if (orgs == null) return;
        for (LoginResp.MatchedOrgsBean bean : orgs) {
            // Inflated against the list so the row's layout params apply, but not attached;
            // addView attaches it afterwards in list order.
            View item = getLayoutInflater().inflate(R.layout.item_select_account, list, false);
            ((TextView) item.findViewById(R.id.tv_org_name)).setText(bean.getOrgName());
            ((TextView) item.findViewById(R.id.tv_login_name)).setText(bean.getLoginName());
            item.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("select_org", bean.getMyid()));
                finish();
            });
            list.addView(item);
        }
    }
}
