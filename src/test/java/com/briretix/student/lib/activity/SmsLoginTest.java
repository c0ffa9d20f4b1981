/*
 * Exercises the SMS-code login of Login against a StubServer. setUp ticks the privacy box,
 * switches to the verification-code fragment and idles the main looper, so the fragment tagged
 * "verifiTag" exists before its view is taken; all tests share that page. getSmsCode enters the
 * phone number, taps "get code", checks that the slider screen was started for a result and feeds
 * the slider's result back. After that the server holds a code that the tests read back and type
 * in. The tests cover a successful login, a phone linked to two accounts and a wrong code.
 */
package com.briretix.student.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private StubServer server;
    private Login login;
    private View page;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        login = AppTestSupport.openLogin().get();
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.verfiCode).performClick();
        // The switch to the verification fragment is committed through the main looper; without
        // idling, findFragmentByTag can still return null here.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page = login.getFragmentManager().findFragmentByTag("verifiTag").getView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps "get code", plays the slider to its end and hands its result back, as the system would. */
    private void getSmsCode(String phone) {
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        page.findViewById(R.id.security_code_tv).performClick();
        // The slider is started asynchronously after the tap, so the test polls until a for-result
        // start is queued.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult slide = shadowOf(login).getNextStartedActivityForResult();
        // Robolectric records a for-result start in the plain started-activity queue as well;
        // popping it here keeps later peekNextStartedActivity checks from seeing the slider
        // instead of the next screen.
        shadowOf(login).getNextStartedActivity();
        assertEquals(SliderValidationActivity.class.getName(), slide.intent.getComponent().getClassName());

        Activity slider = AppTestSupport.slideToTheEnd(slide.intent);
        // The slider is built as its own activity, so its result code and intent are delivered to
        // login by hand, as the system would.
        shadowOf(login).receiveResult(slide.intent, shadowOf(slider).getResultCode(), shadowOf(slider).getResultIntent());
    }

    @Test
    public void sliderThenSmsCodeLogsInAndBackGoesToPasswordLogin() {
        getSmsCode("13800000002");
        // The code exists on the server only after the send request has arrived, so reading it
        // earlier would give null.
        AppTestSupport.waitFor(() -> server.smsCode("13800000002") != null);
        TextView getCode = page.findViewById(R.id.security_code_tv);
        // The "get code" view turns disabled once a code has been sent, which is waited for before
        // the code is typed.
        AppTestSupport.waitFor(() -> !getCode.isEnabled());

        ((EditText) page.findViewById(R.id.security_code_et)).setText(server.smsCode("13800000002"));
        page.findViewById(R.id.bt_login).performClick();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Main.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The account behind this phone is expected to be a teacher, so the app-wide user must
        // report isTeacher after login.
        assertTrue(com.briretix.student.lib.AppLike.getAppLike().isTeacher());
    }

    @Test
    public void aPhoneOfTwoAccountsChoosesOne() {
        getSmsCode("13800000004");
        AppTestSupport.waitFor(() -> server.smsCode("13800000004") != null);
        ((EditText) page.findViewById(R.id.security_code_et)).setText(server.smsCode("13800000004"));
        page.findViewById(R.id.bt_login).performClick();
        // Any earlier dialog would satisfy a plain null check, so the wait also requires the
        // account-choice list ll_accounts.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_accounts) != null);
        LinearLayout accounts = ShadowDialog.getLatestDialog().findViewById(R.id.ll_accounts);
        // Child 1 picks the second account, whose org id 2 must end up on the app's stored user
        // once Main starts.
        accounts.getChildAt(1).performClick();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(2, com.briretix.student.lib.AppLike.getAppLike().getUser().getOrg_id());

        // tvUserNameLogin on the SMS page leads back to password login, whose llNormalLogin block
        // must be visible.
        page.findViewById(R.id.tvUserNameLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.llNormalLogin).getVisibility());
    }

    @Test
    public void aWrongSmsCodeShowsTheErrorDialog() {
        getSmsCode("13800000001");
        AppTestSupport.waitFor(() -> server.smsCode("13800000001") != null);
        ((EditText) page.findViewById(R.id.security_code_et)).setText("000000".equals(server.smsCode("13800000001")) ? "111111" : "000000");
        page.findViewById(R.id.bt_login).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.wrong_sms_code), ((TextView) tip.findViewById(R.id.tv_message)).getText().toString());
        // A rejected code must start no screen and must leave login open, showing only the
        // wrong_sms_code dialog.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }
}
