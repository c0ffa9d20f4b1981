/*
 * Follows the forgotten-password flow. The intent from the "forget" button is replayed into a
 * fragmentContainer, whose ForgetPasswordFragment loads a reset-password page in a WebView.
 * startGraphCaptch stands in for the page asking for a slider check. AppTestSupport.slideToTheEnd
 * completes the slider activity, and its result is handed back to the host, so the ticket reaches
 * the page through evaluated JavaScript.
 */
package com.briretix.student.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;
import com.briretix.student.lib.fragment.ForgetPasswordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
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
    public void theResetPageGetsTheSliderTicketItAskedFor() {
        Login login = AppTestSupport.openLogin().get();
        login.findViewById(R.id.forget).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        Activity host = Robolectric.buildActivity(fragmentContainer.class, open).setup().get();
        ForgetPasswordFragment page = (ForgetPasswordFragment) host.getFragmentManager().findFragmentByTag("content");
        // The WebView is found as the first child of the reporter container, not by an id of its
        // own.
        WebView web = (WebView) ((android.view.ViewGroup) host.findViewById(R.id.reporter)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("resetpassword"));

        // The argument is a JSON array whose element "onSlide" names the page callback that the
        // result is later passed to.
        page.startGraphCaptch("[\"onSlide\"]");
        AppTestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult slide = shadowOf(host).getNextStartedActivityForResult();
        Activity slider = AppTestSupport.slideToTheEnd(slide.intent);
        // receiveResult delivers the slider's result code and intent to the host as a finished
        // activity would, and that delivery triggers the JavaScript call checked next.
        shadowOf(host).receiveResult(slide.intent, shadowOf(slider).getResultCode(), shadowOf(slider).getResultIntent());

        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:window.__record_callback(\"onSlide\",{") && js.contains("ticket"));
        // An empty argument to navigationBack is enough to finish the host activity.
        page.navigationBack("");
        assertTrue(host.isFinishing());
    }
}
