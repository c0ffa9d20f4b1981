/*
 * Shows the privacy agreement screen and will not let the user leave it with the back key. The two
 * policy titles inside the agreement text become links that open the matching policy page.
 * Disagreeing only shows a tip and leaves the screen open. Agreeing records consent, starts the
 * analytics agent and closes the screen. It also sends the acceptance broadcast, but only when the
 * screen was not started for a result.
 */
package com.briretix.student.lib.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briretix.student.lib.Manifest;
import com.briretix.student.lib.R;
import com.briretix.student.lib.util.ToastUtil;

/**
 * 同意隐私协议页面
 */
public class AcceptPrivacyActivity extends BaseActivity implements View
    .OnClickListener {

  /**
   * Same string as the action of the acceptance broadcast sent from onClick.
   */
  public static final String ACCEPT_PRIVACY_POLICY = "accept_privacy_policy";
  public static final String INTENT_PRIVACY_POLICY_RESULT_DISGREE = "INTENT_PRIVACY_POLICY_RESULT_DISGREE";

  private TextView disagree;
  private TextView agree;
  private TextView cancel;
  private TextView mTvContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tablets are locked to landscape and phones to portrait before the layout is inflated.
    if (appLike.isPad()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    setContentView(R.layout.layout_acceptprivacy);
    initView();
  }

  private void initView() {
    disagree = (TextView) findViewById(R.id.disagree);
    agree = (TextView) findViewById(R.id.agree);
    mTvContent = (TextView) findViewById(R.id.tv_content);
    disagree.setOnClickListener(this);
    agree.setOnClickListener(this);

    // Both link titles must occur in privacy_content, because indexOf returns -1 for a missing
    // title and setSpan rejects a negative start. Only the first occurrence of each title becomes
    // a link.
    String content = getResources().getString(R.string.privacy_content);
    SpannableString spannable = new SpannableString(content);
    String privivyText = getString(R.string.format_user_privacy);
    spannable.setSpan(new PrivacyClickableSpan(getString(R.string
            .format_user_privacy)),
        content.indexOf(privivyText),
        content.indexOf(privivyText) + privivyText.length(), Spanned
            .SPAN_INCLUSIVE_INCLUSIVE);
    String subject = getString(R.string.format_privacy);
    spannable.setSpan(new PrivacyClickableSpan(getString(R.string
            .format_privacy)),
        content.indexOf(subject),
        content.indexOf(subject) + subject.length(), Spanned
            .SPAN_INCLUSIVE_INCLUSIVE);

    mTvContent.setText(spannable);
    // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so the
    // links would draw but not respond.
    mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.disagree:
        // Disagreeing does not finish, so the user stays here until they agree.
        ToastUtil.showShort(this, R.string.privacy_tip);
        break;
      case R.id.agree:
        // Consent is stored before the analytics agent starts, so the agent starts only after the
        // user has agreed.
        appLike.setPrivacy(true);
        appLike.initUmAgent();
        // Opened by Login after a login (not for a result): Login goes on to the main screen.
        if (getCallingActivity() == null) {
          // The broadcast is limited to receivers that hold the P_online permission.
          sendBroadcast(new Intent("accept_privacy_policy"), Manifest.permission.P_online);
        }
        finish();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    //不响应返回键
  }

  /**
   * Keeps the title it was made for and compares it against the two title strings to choose which
   * policy page to open.
   */
  class PrivacyClickableSpan extends ClickableSpan {

    private String text;

    public PrivacyClickableSpan(String text) {
      this.text = text;
    }

    @Override
    public void onClick(@NonNull View widget) {
      if (TextUtils.equals(text, getString(R.string.format_user_privacy))) {
        PrivacyContentActivity.Companion.showPrivacy(
            AcceptPrivacyActivity.this,
            PrivacyContentActivity.Companion.getUSER_TYPE());
      } else if (TextUtils.equals(text, getString(R.string.format_privacy))) {
        PrivacyContentActivity.Companion.showPrivacy(
            AcceptPrivacyActivity.this,
            PrivacyContentActivity.Companion.getPRIVACY_TYPE());
      }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      super.updateDrawState(ds);
      // Draws the link in a fixed opaque colour with no underline, in place of the default link
      // style.
      ds.setColor(Color.parseColor("#FF10BEA0"));
      ds.setUnderlineText(false);
    }
  }
}
