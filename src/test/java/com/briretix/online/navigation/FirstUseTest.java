/*
 * Logs a student in against a fresh StubServer and checks two things Main offers. The first is a
 * customer-service phone entry that the shell places in the shown tab and that leads to the
 * dialer. The second is a guide overlay laid over the class tab, which goes away on a tap and
 * stays away after Main is recreated.
 */
package com.briretix.online.navigation;

import static com.briretix.online.AppTestSupport.waitFor;
import static com.briretix.online.navigation.MainSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.ConsultingPhoneActivity;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.classfunction.fragment.ClassDetailFragment;
import com.briretix.student.lib.fragment.Navigation2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 34 and 35: the customer-service entry and the first-use guide over the class tab. */
@RunWith(RobolectricTestRunner.class)
public class FirstUseTest {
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
    public void customerServicePhoneIsOfferedAndCalled() {
        Main main = logInToMain("student1", "student123");
        Navigation2 shell = (Navigation2) navigation(main);
        // The view is filled in asynchronously, so the test waits for it before checking where it
        // sits.
        waitFor(() -> shell.consumerPhoneView != null);
        assertSame(shownTab(main).getView(), shell.consumerPhoneView.getParent());
        shell.consumerPhoneView.performClick();
        ConsultingPhoneActivity call = openNext(main);
        assertTrue(((TextView) call.findViewById(R.id.tv_consumer_phone)).getText().toString().contains("400-000-0001"));
        click(call, R.id.bt_call);
        // bt_call starts the dialer from the consulting screen. ACTION_DIAL only opens the dial
        // pad with the number and does not place the call.
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0001", dial.getDataString());
    }

    @Test
    public void classGuideIsShownOnceAndHandsOn() {
        Main main = logInToMain("student1", "student123");
        ViewGroup content = main.findViewById(android.R.id.content);
        // A second child of the content root is the guide overlay laid over Main's own layout.
        waitFor(() -> content.getChildCount() == 2);
        View guide = content.getChildAt(1);
        assertNotNull(guide.findViewById(R.id.iv_guide));
        guide.performClick();
        assertEquals(1, content.getChildCount());
        // Dismissing the guide broadcasts GUIDE_NEXT as well as removing the overlay.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> ClassDetailFragment.Companion.getGUIDE_NEXT().equals(i.getAction())));
        // Recreating reruns Main's setup, and a single child afterwards shows the guide is
        // remembered as seen rather than shown again.
        main.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());
    }
}
