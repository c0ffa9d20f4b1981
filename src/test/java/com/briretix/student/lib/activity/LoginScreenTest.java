package com.briretix.student.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Login.class.getName(), launch.getComponent().getClassName());

        Login login = Robolectric.buildActivity(Login.class, launch).setup().get();
        assertTrue(login.findViewById(R.id.et_username) instanceof EditText);
        assertTrue(login.findViewById(R.id.et_pwd) instanceof EditText);
        Button button = login.findViewById(R.id.bt_login);
        assertEquals(login.getString(R.string.login), button.getText().toString());
        assertFalse("login stays disabled while a field is empty", button.isEnabled());
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_privacy_select).getVisibility());
        assertTrue(((TextView) login.findViewById(R.id.tv_privacy_type)).getText().toString()
                .contains(login.getString(R.string.privacy_name)));
        assertEquals(View.VISIBLE, login.findViewById(R.id.verfiCode).getVisibility());
        assertTrue(((TextView) login.findViewById(R.id.tv_info_version)).getText().toString().endsWith("5.06.045"));
    }
}
