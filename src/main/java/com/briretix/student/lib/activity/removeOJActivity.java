/*
 * Asks the user to remove the package named by OLD_PACKAGE. OK opens the system uninstall prompt
 * through ACTION_DELETE on a package URI, and closes this screen whether or not the removal goes
 * ahead.
 */
package com.briretix.student.lib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.briretix.student.lib.R;

/**
 * 设备上还装着旧版应用：提示卸载
 */
public class removeOJActivity extends BaseActivity {

    public static final String OLD_PACKAGE = "com.briretix.yxt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_old);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + OLD_PACKAGE)));
            finish();
        });
    }
}
