/*
 * Covers the privacy consent flow and the broadcasts that Login-based screens react to, all
 * against a stub server started for each test. Consent is tested from a fresh Login, which asks
 * first, and again after a login. Later tests cover the policy text, session-ending broadcasts, an
 * analytics event posted to the server, and a hidden switch that stores a setting and ends the
 * process.
 */
package com.briretix.student.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.Manifest;
import com.briretix.student.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndSessionTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunAsksForThePolicyAndOnlyAgreeingLetsTheAppGoOn() {
        // On a fresh run, a directly built Login first starts AcceptPrivacyActivity.
        Login login = org.robolectric.Robolectric.buildActivity(Login.class).setup().get();
        Intent ask = shadowOf(login).getNextStartedActivity();
        assertEquals(AcceptPrivacyActivity.class.getName(), ask.getComponent().getClassName());

        AcceptPrivacyActivity privacy = Robolectric.buildActivity(AcceptPrivacyActivity.class, ask).setup().get();
        privacy.findViewById(R.id.disagree).performClick();
        assertEquals(privacy.getString(R.string.privacy_tip), ShadowToast.getTextOfLatestToast());
        // Neither disagreeing nor pressing back closes the consent screen; only agree finishes it
        // and records the acceptance in AppLike.
        privacy.onBackPressed();
        assertFalse(privacy.isFinishing());
        privacy.findViewById(R.id.agree).performClick();
        assertTrue(privacy.isFinishing());
        assertTrue(AppLike.getAppLike().acceptPrivacy());
    }

    @Test
    public void agreeingAfterALoginGoesOnToTheMainScreen() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        shadowOf(login).getNextStartedActivity(); // the first-run question, left open
        // With consent still missing, a correct login leads to the consent screen instead of Main.
        Intent ask = AppTestSupport.logIn(login, "student1", "student123");
        assertEquals(AcceptPrivacyActivity.class.getName(), ask.getComponent().getClassName());
        Robolectric.buildActivity(AcceptPrivacyActivity.class, ask).setup().get().findViewById(R.id.agree).performClick();
        // peek leaves the intent queued, so the next line can still read Main from it once
        // agreeing lets Login go on.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Main.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePolicyLinkOpensItsTextAndLoginWaitsForTheTick() {
        Login login = AppTestSupport.openLogin().get();
        // The span is an inner class of Login, so it is built on this instance; clicking it starts
        // PrivacyContentActivity showing the policy text.
        login.new PrivacyClickableSpan(login.getString(R.string.privacy_name)).onClick(login.findViewById(R.id.tv_privacy_type));
        Intent read = shadowOf(login).getNextStartedActivity();
        Activity text = Robolectric.buildActivity(PrivacyContentActivity.class, read).setup().get();
        assertEquals(login.getString(R.string.privacy_policy_text), ((TextView) text.findViewById(R.id.tv_content)).getText().toString());

        ((EditText) login.findViewById(R.id.et_username)).setText("student1");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("student123");
        // The privacy box was never ticked, so the click stops with privacy_tip_read and no token
        // is obtained.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.privacy_tip_read), ShadowToast.getTextOfLatestToast());
        assertNull(AppLike.getAppLike().getToken());
    }

    @Test
    public void sessionBroadcastsReachEveryScreen() {
        Login login = AppTestSupport.openLogin().get();
        // Each broadcast is sent with the P_online permission and takes effect later, so each
        // check waits for its effect instead of asserting at once.
        login.sendBroadcast(new Intent(BaseActivity.ACTION_OLD_INTERFACE), Manifest.permission.P_online);
        AppTestSupport.waitFor(() -> login.getString(R.string.version_old).equals(ShadowToast.getTextOfLatestToast()));

        login.sendBroadcast(new Intent("ShowAlertBroadcast"), Manifest.permission.P_online);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(login.getString(R.string.alert_content_eye_protect_exit),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());

        login.sendBroadcast(new Intent("nineClockRemind"), Manifest.permission.P_online);
        // The reminder toast's view is itself a TextView; the null check keeps the cast from
        // running while the latest toast has no view.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast().getView() != null
                && login.getString(R.string.nine_clock_remind).equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));

        // A non-empty password hash is set first so that the token-error broadcast can be seen
        // clearing it to an empty string.
        AppLike.getAppLike().setPwdMd5("abc");
        login.sendBroadcast(new Intent(BaseActivity.ACTION_TOKEN_ERROR), Manifest.permission.P_online);
        AppTestSupport.waitFor(login::isFinishing);
        assertEquals(TokenErrorActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppLike.getAppLike().getPwdMd5());

        // A new Login is opened because the first one has already finished.
        Login again = AppTestSupport.openLogin().get();
        again.sendBroadcast(new Intent(BaseActivity.DESTROY_BASE_ACTIVITY), Manifest.permission.P_online);
        AppTestSupport.waitFor(again::isFinishing);
    }

    @Test
    public void tappingSmsLoginSendsTheAnalyticsEvent() {
        Login login = AppTestSupport.openLogin().get();
        login.findViewById(R.id.verfiCode).performClick();
        String event = com.briretix.student.lib.util.EventName.Smsverifypevt.value();
        // The click posts an analytics event, and the wait ends once the stub server has recorded
        // one with ppt Login and pevt equal to Smsverifypevt's value.
        AppTestSupport.waitFor(() -> server.events().stream().anyMatch(e -> "Login".equals(e.get("ppt")) && event.equals(e.get("pevt"))));
    }

    @Test
    public void theHiddenServerSwitchStoresItsSettingBeforeItEnds() {
        Login login = AppTestSupport.openLogin().get();
        SecurityManager before = System.getSecurityManager();
        // switchDev ends the process, so a SecurityManager whose checkExit throws turns the exit
        // into an exception; its empty checkPermission lets everything else go through so the test
        // can continue.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            login.switchDev("d!");
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            // Restored in finally so that later tests in the same JVM run without the throwing
            // manager.
            System.setSecurityManager(before);
        }
        // The argument is stored under login_switch_env before the exit, and a Login opened
        // afterwards shows login_dev on its button.
        assertEquals("d!", AppLike.getAppLike().getShared().getString("login_switch_env", ""));
        Login next = AppTestSupport.openLogin().get();
        assertEquals(next.getString(R.string.login_dev), ((TextView) next.findViewById(R.id.bt_login)).getText().toString());
    }
}
