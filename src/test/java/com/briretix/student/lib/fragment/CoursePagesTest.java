/*
 * Opens the course, check-in, old homework, exam, study-centre and pad home web pages inside the
 * app's activities. It checks the URLs they load, the JavaScript they send back, and how they
 * handle the back key. WebPages helpers place a fragment into Main's fl_main container, read a web
 * view's URL and wait for JavaScript containing a given callback name. The tests call the
 * fragments' bridge methods directly with JSON-array argument strings, as a page would. Each test
 * starts its own server, and main keeps the logged-in activity so later checks can reach its
 * fragment manager and broadcasts.
 */
package com.briretix.student.lib.fragment;

import static com.briretix.student.lib.fragment.WebPages.lastJs;
import static com.briretix.student.lib.fragment.WebPages.show;
import static com.briretix.student.lib.fragment.WebPages.url;
import static com.briretix.student.lib.fragment.WebPages.waitJs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.activity.StudyCenterActivity;
import com.briretix.student.lib.classfunction.util.PublishOrDetail;
import com.briretix.student.lib.fragment.pad.CourseFragment;
import com.briretix.student.lib.fragment.pad.FragmentFactory;
import com.briretix.student.lib.fragment.pad.SingleUrlGetter;
import com.briretix.student.lib.fragment.pad.WebFragment;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Course, check-in, old homework, exam, study-centre and pad teacher pages (jobs 20-25). */
@RunWith(RobolectricTestRunner.class)
public class CoursePagesTest {
    private StubServer server;
    /**
     * Holds the logged-in Main activity; set by openInMain or directly in a test before it is
     * read.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <F extends Fragment> F openInMain(String user, String password, F fragment) {
        main = AppTestSupport.logInToMain(user, password);
        // The helper returns the fragment with its concrete type, so callers can reach its webView
        // and bridge methods.
        return show(main, R.id.fl_main, fragment);
    }

    private static StudyCenterActivity openStudyCentre(Intent intent) {
        StudyCenterActivity screen = Robolectric.buildActivity(StudyCenterActivity.class, intent).setup().get();
        // Idling lets the study centre add its content fragment, which tests then find by the tag
        // content.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void dailyCheckInFromTheCoursePage() {
        LessFragmentNew less = openInMain("student1", "student123", new LessFragmentNew());
        assertTrue(url(less.webView).contains("&appType=mycourse&userType=s"));
        // The argument is a JSON array whose last element names the page callback; the JavaScript
        // for folderCb ends with a path ending in /clock3.
        less.startEditor("[[\"clock3\",\"clock3/imgs\"],\"folderCb\"]");
        assertTrue(waitJs(less.webView, "\"folderCb\"").endsWith("/clock3\");"));

        // The check-in arguments are an id, two JSON strings and a callback name; the server
        // stores the second and third verbatim as plist and param.
        less.finishEditor("[\"c1\",\"{\\\"cmds\\\":[1]}\",\"{\\\"text\\\":\\\"day one\\\"}\",\"clockCb\"]");
        String js = waitJs(less.webView, "\"clockCb\"");
        // The first check-in reports a count of one day.
        assertTrue(js, js.contains("\"days\":1"));
        List<JsonObject> clocks = server.homework.punchClocks();
        assertEquals("{\"cmds\":[1]}", clocks.get(0).get("plist").getAsString());
        assertEquals("{\"text\":\"day one\"}", clocks.get(0).get("param").getAsString());
    }

    @Test
    public void myCoursesOnAPad() {
        CourseFragment course = openInMain("student1", "student123", new CourseFragment());
        String page = url(course.webView);
        assertTrue(page, page.startsWith("file:///android_asset/new_zy.html?token=") && page.contains("&appType=mycourse"));
        // While shown, the course page is registered as Main's back listener.
        assertEquals(course, Main.myListener);
        // While the page is full screen, onBackPressed returns false and calls nativeCourseBack in
        // the page.
        assertTrue("the page handles back while full screen", !course.onBackPressed() && lastJs(course.webView).contains("nativeCourseBack"));

        // commitNow removes the fragment synchronously, so the listener is already cleared when it
        // is checked.
        main.getFragmentManager().beginTransaction().remove(course).commitNow();
        assertNull("a paused course page no longer takes Main's back presses", Main.myListener);
    }

    @Test
    public void oldHomeworkPageLoadsTheServersAddress() {
        zyFragmentg10 old = openInMain("student1", "student123", new zyFragmentg10());
        // The old homework page gets its WebView and URL asynchronously, so the test waits for
        // both before reading the URL.
        AppTestSupport.waitFor(() -> old.webViewWrapper.getWebView() != null
                && shadowOf((WebView) old.webViewWrapper.getWebView()).getLastLoadedUrl() != null);
        String page = shadowOf((WebView) old.webViewWrapper.getWebView()).getLastLoadedUrl();
        // The URL begins at the homework server base with the external user id and ends with the
        // internal user id.
        assertTrue(page, page.startsWith(server.homework.base() + "static/zy/?externalUserId=ext1001&") && page.endsWith("&userId=1001"));
    }

    @Test
    public void classExamOpensInTheStudyCentre() {
        main = AppTestSupport.logInToMain("teacher1", "teacher123");
        // OP_DETAIL for exam e5 starts the study centre, and the exam page URL carries op=1 and
        // examId=e5.
        PublishOrDetail.publicOrDetail(main, PublishOrDetail.OP_DETAIL, "e5");
        StudyCenterActivity centre = openStudyCentre(shadowOf(main).getNextStartedActivity());
        ExamFragment exam = (ExamFragment) centre.getFragmentManager().findFragmentByTag("content");
        String page = url(exam.webView);
        assertTrue(page, page.contains("&appType=WebExam") && page.contains("&op=1") && page.endsWith("&examId=e5"));
        assertEquals(exam, StudyCenterActivity.myListener);
        // In full screen, back is kept on the exam page instead of finishing the activity.
        exam.requireFullscreen("[true]");
        centre.onBackPressed();
        assertTrue("back in full screen keeps the exam page", exam.webView.getWebView() != null && !centre.isFinishing());

        // navigationBack from the page finishes the activity once the looper has run.
        exam.navigationBack("[]");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(centre.isFinishing());
    }

    @Test
    public void studyCentrePageHandsBackToThePage() {
        main = AppTestSupport.logInToMain("student1", "student123");
        // The path built by SingleUrlGetter is loaded unchanged as the page URL.
        String path = SingleUrlGetter.qaListDetail(3, 7);
        StudyCenterActivity centre = openStudyCentre(new Intent(main, StudyCenterActivity.class)
                .putExtra("fragment_content", "COMMON_FRAGMENT").putExtra("extra_exam_path", path));
        CommonWebFragment common = (CommonWebFragment) centre.getFragmentManager().findFragmentByTag("content");
        assertEquals(path, url(common.webView));

        centre.onBackPressed();
        // Back is passed to the page as window.nativeBack(), and the activity stays open.
        assertEquals("window.nativeBack();", lastJs(common.webView));
        assertFalse(centre.isFinishing());
    }

    @Test
    public void padTeacherWebTab() {
        Fragment tab = new FragmentFactory(FragmentFactory.TYPE.FRAGMENT_HOME)
                .putExtraString(FragmentFactory.EXTRA_URL, "").build();
        main = AppTestSupport.logInToMain("teacher1", "teacher123");
        // The home URL replaces the empty one in the tab's arguments only after login, before the
        // tab is shown.
        tab.getArguments().putString(FragmentFactory.EXTRA_URL, SingleUrlGetter.getHome());
        WebFragment home = (WebFragment) show(main, R.id.fl_main, tab);
        String page = url(home.webView);
        assertTrue(page, page.contains("&isAndroidPad=true&appType=home"));
        assertTrue(page.contains("&token="));

        home.requireFullscreen("[true]");
        assertTrue("back goes to the page while full screen", home.onBackPressed());
        // tokenError sends two broadcasts in order, so the last two broadcast actions are checked.
        home.tokenError("[]");
        List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
        assertEquals("main na hide", sent.get(sent.size() - 2).getAction());
        assertEquals("token error no tip", sent.get(sent.size() - 1).getAction());
    }
}
