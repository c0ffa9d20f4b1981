/*
 * Shows the app name and change notes of the newer version passed as the Serializable version
 * extra, and opens its apkUrl with ACTION_VIEW when OK is tapped.
 */
package com.briretix.student.lib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.util.Version;
import com.briretix.util.BriretixProp;

/**
 * 有新版本：显示更新内容，下载新版；低于最低版本时必须更新
 */
public class UpdateActivity extends BaseActivity {

    private boolean force;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        Version version = (Version) getIntent().getSerializableExtra("version");
        // The update is forced when versionCompare returns a positive value, meaning the minimum
        // version is above the running one. In that case the later button is hidden, OK leaves the
        // screen open and back does nothing.
        force = com.briretix.util.Version.versionCompare(version.minVer, BriretixProp.getApp_ver()) > 0;
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.update_title, version.appName));
        ((TextView) findViewById(R.id.tv_content)).setText(version.updateContent);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.apkUrl)));
            // In forced mode the screen stays up after the download link opens, so the user comes
            // back to it.
            if (!force) finish();
        });
        View later = findViewById(R.id.tv_cancel);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        if (!force) super.onBackPressed();
    }
}
