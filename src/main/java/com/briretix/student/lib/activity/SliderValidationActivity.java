/*
 * Gates an action behind a drag-to-end slider. When the thumb is released at the maximum,
 * requestTicket asks the captcha/slider endpoint of the current server for a reply. If the reply
 * has an obj object, that object goes back to the caller as JSON text with RESULT_OK and the
 * activity closes. A release short of the end, a network failure or a reply without obj puts the
 * thumb back to 0, so every attempt starts again from the left edge. The activity also closes when
 * the back icon is tapped.
 */
package com.briretix.student.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

import com.briretix.student.lib.R;
import com.briretix.student.lib.util.ToastUtil;
import com.briretix.util.BriretixProp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 滑块验证：拖到最右后向验证服务取票据（ticket、randstr），以 INTENT_VALIDATION_RESULT 返回
 */
public class SliderValidationActivity extends BaseActivity {

    /**
     * Extra key of the result, which is the reply's obj object as JSON text; it is set only when
     * such an object was found.
     */
    public static final String INTENT_VALIDATION_RESULT = "INTENT_VALIDATION_RESULT";

    private SeekBar slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_validation);
        slider = findViewById(R.id.sb_slider);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a release at the very end counts; with a max of 100, stopping at 99 resets
                // the thumb and does not call the server.
                if (seekBar.getProgress() >= seekBar.getMax()) {
                    requestTicket();
                } else {
                    seekBar.setProgress(0);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    private void requestTicket() {
        // A per-request random token made of the 64 bits of a random double written as hex, at
        // most 16 digits, sent as the randstr query parameter.
        String randstr = Long.toHexString(Double.doubleToLongBits(Math.random()));
        Request request = new Request.Builder()
                .url(BriretixProp.getRealoem_server() + "captcha/slider?randstr=" + randstr)
                .build();
        // Both callbacks arrive on an OkHttp worker thread, so every view change and the finish
        // below go through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    slider.setProgress(0);
                    ToastUtil.showNetErrorShort(SliderValidationActivity.this);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject obj = null;
                try {
                    // A body that is not JSON, or an object whose obj is missing or not an object,
                    // leaves obj null and ends in the check_fail toast.
                    obj = new JSONObject(response.body().string()).optJSONObject("obj");
                } catch (JSONException ignored) {
                }
                // Copied into a new variable because obj is reassigned in the try block and so
                // cannot be captured by the UI lambda.
                String result = obj == null ? null : obj.toString();
                runOnUiThread(() -> {
                    if (result != null) {
                        setResult(RESULT_OK, new Intent().putExtra(INTENT_VALIDATION_RESULT, result));
                        finish();
                    } else {
                        slider.setProgress(0);
                        ToastUtil.showShort(SliderValidationActivity.this, R.string.check_fail);
                    }
                });
            }
        });
    }
}
