/*
 * Helpers the navigation tests share to reach Main after a real login and inspect its shell: the
 * fragment holding the navigation tag, the tab visible in fl_main, badge dots, loaded web pages
 * and the tab bar. The helpers that act, click and barShownAfter, idle the main looper afterwards
 * so their posted work has run before the caller asserts.
 */
package com.briretix.online.navigation;

import static com.briretix.online.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.briretix.online.AppTestSupport;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.fragment.pad.WebFragment;

import org.robolectric.Robolectric;

/** Main as Login opens it, and what its shell shows. */
final class MainSupport {
    private MainSupport() {}

    /**
     * Tests pass this to sendBroadcast, so only receivers holding it get the badge and jump
     * broadcasts.
     */
    static final String PERMISSION = "com.briretix.P_online";

    static Main logInToMain(String name, String password) {
        return (Main) AppTestSupport.logInToMain(name, password);
    }

    static Fragment navigation(Main main) {
        return main.getFragmentManager().findFragmentByTag("navigation");
    }

    /** The tab the shell shows in its fl_main. */
    static Fragment shownTab(Activity activity) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            // Fragments in other containers and hidden tabs left attached are skipped; null means
            // no tab is visible.
            if (f.getId() == R.id.fl_main && f.isVisible()) return f;
        }
        return null;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a NavigButton shows its unread dot. */
    static boolean showsNews(View navigButton) {
        // Relies on the button's layout: its first child is a group whose second child is the dot.
        ViewGroup icon = (ViewGroup) ((ViewGroup) navigButton).getChildAt(0);
        return icon.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** The page a web tab loaded. */
    static String loadedUrl(Fragment tab) {
        WebFragment f = (WebFragment) tab;
        // Waits for the web view to exist and to have loaded a page, since tabs load their URL
        // after setup.
        waitFor(() -> f.webView != null && f.webView.getWebView() != null
                && shadowOf((WebView) f.webView.getWebView()).getLastLoadedUrl() != null);
        return shadowOf((WebView) f.webView.getWebView()).getLastLoadedUrl();
    }

    /** Whether Main shows the shell's tab bar after the tab's page asked for full screen or not. */
    static boolean barShownAfter(Main main, Fragment tab, boolean fullscreen) {
        ((WebFragment) tab).requireFullscreen("[" + fullscreen + "]");
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.ll_navigation).getVisibility() == View.VISIBLE;
    }

    /** Opens the activity that from started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openNext(Activity from) {
        // Consumes the started intent, so a second call sees the next one; a missing class fails
        // the test as an assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
