/*
 * Helpers the UI tests share: they start a StubServer on a port the system picks and point the
 * app's server setting at it. They then drive the real Login screen through Robolectric to reach
 * Main or a slider captcha. Network replies come back on other threads, so every helper that waits
 * for a screen goes through waitFor, which keeps idling the main looper until a condition holds.
 * Tests call startServer in their setup, before any login helper.
 */
package com.briretix.online;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Login;
import com.briretix.student.lib.activity.SliderValidationActivity;
import com.briretix.util.BriretixProp;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared by the tests: the platform server's stand-in on a free port, and the app's login. */
public final class AppTestSupport {
    private AppTestSupport() {}

    /** Starts the stand-in with its seed data and points the app's settings at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer("stubs/server-data.json");
        // Port 0 lets the system choose a free port, and the string start returns becomes the
        // briretix.server property.
        System.setProperty("briretix.server", server.start(0));
        BriretixProp.setRealoem_server(null); // a new process would not know an earlier test's server
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 seconds. Each pass idles the main looper first, so posted callbacks
        // run before the condition is checked, then sleeps 10 ms to let other threads deliver.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failed assertion instead of looping on.
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the launcher's login screen, with the privacy policy already accepted. */
    public static ActivityController<Login> openLogin() {
        AppLike.getAppLike().setPrivacy(true);
        ActivityController<Login> login = Robolectric.buildActivity(Login.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Types name and password, ticks the policy and taps "log in"; returns the activity Login starts. */
    public static Intent logIn(Login login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        View tick = login.findViewById(R.id.iv_privacy_select);
        // Clicked only when unselected, so a box that starts ticked gets no extra click.
        if (!tick.isSelected()) tick.performClick();
        login.findViewById(R.id.bt_login).performClick();
        // peek leaves the intent in place and getNextStartedActivity then takes it, so later calls
        // see only activities started after this one.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in and opens the screen Login starts (Main), as the system would. */
    public static Activity logInToMain(String name, String password) {
        Intent next = logIn(openLogin().get(), name, password);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Plays the slider captcha that intent opens: drags it to the end and waits for its ticket. */
    public static Activity slideToTheEnd(Intent sliderIntent) {
        Activity slider = Robolectric.buildActivity(SliderValidationActivity.class, sliderIntent).setup().get();
        SeekBar bar = slider.findViewById(R.id.sb_slider);
        bar.setProgress(bar.getMax());
        // setProgress does not report the end of a drag, so onStopTrackingTouch is called by hand
        // to run what the slider does when a drag ends.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The slider finishing is taken as its ticket having come back; callers read the result
        // from the returned activity.
        waitFor(slider::isFinishing);
        return slider;
    }
}
