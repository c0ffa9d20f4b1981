/*
 * Shows a phone number from the phone_number extra inside a formatted string and opens the dialer
 * with that number when the call button is tapped.
 */
package com.briretix.student.lib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.briretix.student.lib.R;

/**
 * 咨询电话：显示机构的客服电话（extra phone_number），点击拨打
 */
public class ConsultingPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulting_phone);
        String phone = getIntent().getStringExtra("phone_number");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.consulting_phone);
        ((TextView) findViewById(R.id.tv_consumer_phone)).setText(String.format(getString(R.string.consumer_phone), phone));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed and
        // the user still places the call.
        findViewById(R.id.bt_call).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
    }
}
