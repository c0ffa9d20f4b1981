/*
 * Drives the login screen, UpimeUtils and hosted pages against the server AppTestSupport starts,
 * then inspects the Intent the app launches for FlutterUpimeActivity. Each test reaches that
 * launch by a different route: a logged-in teacher by class id, a visitor code typed into the
 * login dialog, a page bridge call, or a join link in the intent that starts Login. Each then
 * checks the query string and extras the launch carries. classroomIntent waits for and removes the
 * next started activity, so repeated calls see launches in order. setUp and tearDown give every
 * test its own server and reset Board afterwards.
 */
package com.briretix.plasoliveclassandroidsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import cn.briretix.Board;
import cn.briretix.Globals;
import cn.briretix.data.User;

import com.briretix.online.AppTestSupport;
import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Login;
import com.briretix.student.lib.util.UpimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Joining a live class from the app: the class, its link, members, invite and settings from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassJoinTest {
    /**
     * Replaced in setUp before every test and stopped in tearDown, so no test reuses another's
     * server.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Board is reached only through static calls, so its state outlives the test instance
        // unless it is reset here.
        Board.reset();
    }

    /** The intent the live-class SDK started on the application, once it comes. */
    static Intent classroomIntent() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The launch may come after the triggering call returns, so this polls with peek, which
        // leaves the queue alone. getNextStartedActivity then removes the intent, so a second call
        // sees only a later launch.
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** "Visitor" on the login screen, with the policy ticked: the code and name typed, then "join". */
    static Login visitorDialog(String code, String name) {
        Login login = AppTestSupport.openLogin().get();
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.tv_visitor).performClick();
        // Tapping visitor opens a dialog, and getLatestDialog returns the most recent one, which
        // holds the code and nickname fields.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_class_code)).setText(code);
        ((EditText) dialog.findViewById(R.id.et_nick_name)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Returning the Login lets callers read its strings and check its toast, as
        // unknownJoinCodeIsRefused does.
        return login;
    }

    @Test
    public void teacherOpensLiveClassById() {
        Login login = AppTestSupport.openLogin().get();
        AppTestSupport.logIn(login, "teacher1", "teacher123");
        // Class 701 is the one whose launch carries meetingId m701 and invite code LC701, as
        // asserted below.
        UpimeUtils.startUpimeById(login, 701);

        Intent intent = classroomIntent();
        assertEquals(FlutterUpimeActivity.class.getName(), intent.getComponent().getClassName());
        String query = intent.getStringExtra("query");
        // The query is passed as the assertion message so that a failure prints the whole string.
        // The teacher joins as speaker, and the launch also carries the 1280x720 dimension.
        assertTrue(query, query.contains("meetingId=m701") && query.contains("userType=speaker")
                && query.contains("loginName=teacher1") && query.contains("d_dimension=1280x720"));
        assertEquals("Wang Fang", intent.getStringExtra("userName"));
        assertEquals("LC701", intent.getStringExtra("inviteCode"));
        // The defaults 0 and -1 differ from the expected 16 and 2, so a missing extra fails
        // instead of passing by accident.
        assertEquals(16, intent.getIntExtra("features", 0));
        assertEquals(2, intent.getIntExtra("extra_skin_id", -1));
        assertNotNull(intent.getStringExtra("token"));
        // Opening the class also fills Globals with the member list: four users, the first a
        // speaker and the fourth a listener.
        List<User> members = Globals.INSTANCE.getUsers();
        assertEquals(4, members.size());
        assertEquals("speaker", members.get(0).getRole());
        assertEquals("listener", members.get(3).getRole());
        // the link's times are in seconds: the class ends in 50 minutes
        Globals.INSTANCE.setQuery(query);
        // left must lie between 45*60_000 = 2,700,000 ms (exclusive) and 50*60_000 = 3,000,000 ms
        // (inclusive). The five-minute lower margin allows for time passing between building the
        // link and this check.
        long left = Globals.INSTANCE.getEndTimeInMillis() - System.currentTimeMillis();
        assertTrue(String.valueOf(left), left > 45 * 60_000 && left <= 50 * 60_000);
    }

    @Test
    public void visitorJoinsWithCodeFromLoginScreen() {
        // The lower-case "lc701" still reaches meeting m701, so the code matches the invite code
        // LC701 regardless of case.
        Login login = visitorDialog("lc701", "Guest");

        Intent intent = classroomIntent();
        String query = intent.getStringExtra("query");
        // The message prints the intent and its extras, so a launch without a query shows what was
        // started instead.
        assertNotNull(intent.toString() + intent.getExtras(), query);
        assertTrue(query, query.contains("userType=visitor") && query.contains("meetingId=m701"));
        assertEquals("Guest", intent.getStringExtra("userName"));
        // A visitor's launch has no token, unlike the teacher's, which must have one.
        assertNull(intent.getStringExtra("token"));
    }

    @Test
    public void unknownJoinCodeIsRefused() {
        Login login = visitorDialog("NOPE", "Guest");

        String failed = login.getString(R.string.live_class_open_fail);
        // The toast wait orders the next check after the refusal, because peekNextStartedActivity
        // does not wait and would pass trivially if run too early.
        AppTestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void pageLaunchesTheLiveClass() {
        Login login = AppTestSupport.openLogin().get();
        AppTestSupport.logIn(login, "student1", "student123");
        com.briretix.student.lib.fragment.SinglePageFragment page = (com.briretix.student.lib.fragment.SinglePageFragment)
                hostedPage(com.briretix.student.lib.fragment.SinglePageFragment.class);
        // The bridge takes a JSON array string whose first element holds myid, here the same class
        // 701.
        page.upimeBridge_launch("[{\"myid\":701}]");

        Intent intent = classroomIntent();
        assertEquals(FlutterUpimeActivity.class.getName(), intent.getComponent().getClassName());
        // loginName comes from the logged-in student1, since the bridge argument carries only the
        // class id.
        assertTrue(intent.getStringExtra("query").contains("loginName=student1"));
        // A live-class tab's page (pad.WebFragment) opens it the same way.
        ((com.briretix.student.lib.fragment.pad.WebFragment) hostedPage(com.briretix.student.lib.fragment.pad.LiveClassFragmentS.class))
                .upimeBridge_launch("[{\"myid\":701}]");
        // The first launch was already taken by classroomIntent, so this reads the one started by
        // the second page.
        assertEquals(FlutterUpimeActivity.class.getName(), classroomIntent().getComponent().getClassName());
    }

    /** A page of the given class in the app's fragment container. */
    private static android.app.Fragment hostedPage(Class<?> page) {
        // fragmentContainer gets the page class in fragment_content_class and is looked up by the
        // "content" tag. setup() takes the activity through create, start and resume, so the
        // fragment is attached before it is returned.
        return org.robolectric.Robolectric.buildActivity(com.briretix.student.lib.activity.fragmentContainer.class,
                new Intent().putExtra("fragment_content_class", page)).setup().get().getFragmentManager().findFragmentByTag("content");
    }

    @Test
    public void inviteLinkFillsTheClassCode() {
        // Privacy is set on AppLike before the activity is built, because this test builds Login
        // itself from a link intent rather than through AppTestSupport.openLogin.
        com.briretix.student.lib.AppLike.getAppLike().setPrivacy(true);
        Login login = org.robolectric.Robolectric.buildActivity(Login.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("briretix://join?code=LC701"))).setup().get();
        // Idling the main looper runs work posted during setup, so the code from the link is in
        // place before the dialog opens.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.tv_visitor).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("LC701", ((EditText) dialog.findViewById(R.id.et_class_code)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_nick_name)).setText("Guest");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(classroomIntent().getStringExtra("query").contains("userType=visitor"));
    }
}
