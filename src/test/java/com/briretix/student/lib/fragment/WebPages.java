/*
 * Helpers for Robolectric tests of the web-page fragments. They attach a fragment and run the main
 * looper, pick out a started activity by its class, and use the WebView's shadow to read the URL a
 * page last loaded and the last script it ran. started and waitJs pass a condition to
 * AppTestSupport.waitFor, so a test can wait for the app's own asynchronous calls before reading
 * the result.
 */
package com.briretix.student.lib.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.briretix.online.AppTestSupport;
import com.briretix.student.lib.view.WebViewWrapper;

/** A page's part in the web-page screens' tests: the page they load and the scripts they run. */
public final class WebPages {
    private WebPages() {}

    /** Puts the fragment into the activity's container, as the navigation shells do. */
    public static <F extends Fragment> F show(Activity host, int container, F fragment) {
        host.getFragmentManager().beginTransaction().replace(container, fragment).commit();
        // commit only schedules the transaction. Running it here and then idling the main looper
        // means the fragment's views and any work it posted exist before the caller inspects them.
        host.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Waits for the host to start an activity of the class (other intents, e.g. permission requests, are skipped). */
    static Intent started(Activity host, Class<?> cls) {
        // A one-element array carries the match out of the lambda, because the lambda cannot
        // assign a local variable.
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            // Each getNextStartedActivity call consumes one intent, so intents that don't match
            // are used up here and later calls won't see them. An intent with no component, such
            // as an implicit one, is skipped without being compared.
            for (Intent i = shadowOf(host).getNextStartedActivity(); i != null; i = shadowOf(host).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String url(WebViewWrapper page) {
        // The cast relies on getWebView returning a platform WebView, which is the type shadowOf
        // needs.
        return shadowOf((WebView) page.getWebView()).getLastLoadedUrl();
    }

    static String lastJs(WebViewWrapper page) {
        return shadowOf((WebView) page.getWebView()).getLastEvaluatedJavascript();
    }

    /** Waits until the app has called back into the page with a script containing text. */
    static String waitJs(WebViewWrapper page, String text) {
        // String.valueOf turns a null script, seen before any script has run, into the text
        // "null", so the check cannot throw on the first polls.
        AppTestSupport.waitFor(() -> String.valueOf(lastJs(page)).contains(text));
        // The script is read again here, not kept from the condition, so this returns whatever
        // script ran last, which may be a newer one.
        return lastJs(page);
    }
}
