/*
 * Drives password login against a stub server started for each test. The correct password must
 * lead to Main, fill the session held by AppLike and finish Login. Wrong passwords must keep the
 * user on Login, clear the password field and report through a custom toast.
 */
package com.briretix.student.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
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
    public void rightPasswordOpensMainWithTheSession() {
        Login login = AppTestSupport.openLogin().get();
        // logIn returns the intent that Login started next, and here it must name Main.
        Intent next = AppTestSupport.logIn(login, "student1", "student123");
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        AppLike app = AppLike.getAppLike();
        assertNotNull(app.getToken());
        assertEquals("student1", app.getLoginName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheTriesLeft() {
        Login login = AppTestSupport.openLogin().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("student1");
        // Ticks the privacy box so the attempts get past the privacy check to the server.
        login.findViewById(R.id.iv_privacy_select).performClick();
        for (int tries = 1; tries <= 2; tries++) {
            ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong");
            login.findViewById(R.id.bt_login).performClick();
            // A cleared password field shows that a failed reply has been handled, so each attempt
            // waits for it before the next text is typed.
            AppTestSupport.waitFor(() -> ((EditText) login.findViewById(R.id.et_pwd)).getText().length() == 0);
        }
        String shown = ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
        // After two failures the expected text is dialog_content_no_user_freeze formatted with 3,
        // read from the tv_toast view of the custom toast.
        assertEquals(login.getString(R.string.dialog_content_no_user_freeze, 3), shown);
        assertEquals("the password field is cleared", "", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
