/*
 * Drives registration from the password login screen against a StubServer that is started before
 * each test and stopped after it. The test taps the register button and builds the started intent
 * into a fragmentContainer. It checks that the page's WebView loads the server's register path,
 * then reports a successful registration. The host's result is handed back to Login by hand,
 * because separately built Robolectric activities do not pass results to each other. A later
 * cancelled result with no data must leave the filled-in number unchanged.
 */
package com.briretix.student.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;
import com.briretix.student.lib.fragment.regFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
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
    public void registeringFillsTheNewMobileIntoLoginAndBackingOutKeepsLoginAlive() {
        Login login = AppTestSupport.openLogin().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.bt_regist).getVisibility());
        login.findViewById(R.id.bt_regist).performClick();
        // The register screen must be started for a result; a plain start would leave this null
        // and break reg.intent below.
        ShadowActivity.IntentForResult reg = shadowOf(login).getNextStartedActivityForResult();
        Activity host = Robolectric.buildActivity(fragmentContainer.class, reg.intent).setup().get();
        regFragment page = (regFragment) host.getFragmentManager().findFragmentByTag("content");
        String url = shadowOf((WebView) host.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("briretix.server") + "static/register/"));

        page.registerSuccess("13900000009");
        // registerSuccess finishes the host asynchronously, so its result code and data are read
        // only after it is finishing.
        AppTestSupport.waitFor(host::isFinishing);
        shadowOf(login).receiveResult(reg.intent, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        assertEquals("13900000009", ((EditText) login.findViewById(R.id.et_username)).getText().toString());

        // A cancel carrying no intent must not clear the username set by the earlier successful
        // result.
        shadowOf(login).receiveResult(reg.intent, Activity.RESULT_CANCELED, null);
        assertEquals("13900000009", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
    }
}
