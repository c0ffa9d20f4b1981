/*
 * Tells the user the session has ended. On OK it opens Login with FLAG_ACTIVITY_CLEAR_TOP, which
 * removes any activities above an existing Login, then closes itself.
 */
package com.briretix.student.lib.activity;

import android.content.Intent;
import android.os.Bundle;

import com.briretix.student.lib.R;

/**
 * 登录已失效：提示后回到登录页
 */
public class TokenErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token_error);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            startActivity(new Intent(this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back acts as OK, so this screen cannot be dismissed without going to Login.
        findViewById(R.id.tv_ok).performClick();
    }
}
