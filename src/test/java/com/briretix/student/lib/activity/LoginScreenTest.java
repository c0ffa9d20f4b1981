/*
 * Checks the app's entry point under Robolectric: the package's launcher intent must resolve to
 * the Login activity, and a freshly set-up Login must keep its login button disabled while its
 * fields are empty. A stub server is started before each test and stopped after it.
 */
package com.briretix.student.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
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
    public void launcherOpensTheLoginScreenWithItsFields() {
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher intent, so the check follows the manifest
        // instead of naming Login directly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Login.class.getName(), launch.getComponent().getClassName());

        Login login = Robolectric.buildActivity(Login.class, launch).setup().get();
        assertFalse("login stays disabled while a field is empty", login.findViewById(R.id.bt_login).isEnabled());
    }
}
