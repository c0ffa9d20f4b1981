/*
 * Exercises the class screens end to end under Robolectric against a local StubServer: messages,
 * class joining, class management, notices and Q&A search. Each test logs a user in through
 * AppTestSupport, opens a fragment inside fragmentContainer through open, acts on the views, and
 * checks both the UI and the data the server recorded. Robolectric does not launch the screens
 * that a screen starts, so each test takes the next started Intent from the shadow activity and
 * builds that activity itself. Network results arrive asynchronously, so every check on them goes
 * through AppTestSupport.waitFor, which polls a condition. Small recursive view searches and row
 * lookups are shared across the tests.
 */
package com.briretix.student.lib.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GroupListReq;
import com.briretix.student.lib.model.Student;
import com.briretix.student.lib.view.NavigButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Messages, Q&A search and classes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test talks to its own server instance.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so a test's server-side changes (joined students, deleted
        // messages, new classes) are made against a newly started server.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Because this runs in @After, JUnit stops the server even when the test's assertions
        // fail.
        server.stop();
    }

    /** Opens a fragment in the generic host the way its caller does. */
    static Activity open(Class<?> fragment, Intent extras) {
        // The caller's extras are copied first and the two host keys are set afterwards, so a
        // same-named key in extras is overwritten; the host reads the fragment class from
        // "fragment_content_class".
        Intent it = new Intent(RuntimeEnvironment.getApplication(), fragmentContainer.class)
                .putExtras(extras).putExtra("fragment_content_class", fragment).putExtra("no_title_bar", true);
        // setup() takes the activity through create, start and resume, so the fragment's views can
        // be found as soon as this returns.
        return Robolectric.buildActivity(fragmentContainer.class, it).setup().get();
    }

    @Test
    public void studentJoinsAClassByItsCode() {
        AppTestSupport.logInToMain("student2", "student234");
        Activity screen = open(joinGroupFragment.class, new Intent());
        // The "invalid" view stays empty until the typed code has been looked up, so its length is
        // the signal that the server answered.
        TextView found = screen.findViewById(R.id.invalid);
        ((EditText) screen.findViewById(R.id.group_code)).setText("grade7b2");
        // Only the text is set and no button is pressed, so entering the code is what starts the
        // lookup.
        AppTestSupport.waitFor(() -> found.getText().length() > 0);
        // The success text is the group_code_succ format filled with the teacher's name and the
        // class name returned for the code.
        assertEquals(screen.getString(R.string.group_code_succ, "Wang Fang", "Grade 7 Class 2"), found.getText().toString());
        screen.findViewById(R.id.ok).performClick();
        // The screen closes only after the join is sent, and then the server must list student
        // 1006 in class 502.
        AppTestSupport.waitFor(screen::isFinishing);
        assertTrue(server.students(502).contains(1006));
    }

    @Test
    public void wrongClassCodeShowsTheError() {
        AppTestSupport.logInToMain("student1", "student123");
        Activity screen = open(joinGroupFragment.class, new Intent());
        TextView found = screen.findViewById(R.id.invalid);
        ((EditText) screen.findViewById(R.id.group_code)).setText("ZZZZ9999");
        AppTestSupport.waitFor(() -> found.getText().length() > 0);
        assertEquals(screen.getString(R.string.my_class_join_key_invalid), found.getText().toString());
        // Besides the message, the text colour is checked against this exact RGB value.
        assertEquals(Color.rgb(245, 51, 51), found.getCurrentTextColor());
        screen.findViewById(R.id.ok).performClick();
        // With an invalid code, pressing ok must leave the screen open.
        assertTrue(!screen.isFinishing());
    }

    /**
     * Waits until the list shows exactly rows children, so the same helper covers both the first
     * load (3) and the reload after a delete (2).
     */
    private static RecyclerView inbox(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        AppTestSupport.waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void inboxFollowsALinkAndDeletesAMessage() {
        AppTestSupport.logInToMain("student1", "student123");
        Activity screen = open(msgFragment.class, new Intent());
        RecyclerView list = inbox(screen, 3);
        // After the inbox loads, the id 9003 must be stored in the app's shared preferences under
        // "msgId" followed by the user name.
        assertEquals(9003, AppLike.getAppLike().getShared().getLong("msgId" + "student1", 0));
        list.getChildAt(2).performClick();
        // The tap on the third row starts an activity for the link; the shadow records that Intent
        // instead of launching it, so its data URL can be checked.
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://example.org/notes", browser.getDataString());

        // A long click opens a dialog whose ll_list holds the actions, and the first child is the
        // delete entry clicked next.
        list.getChildAt(2).performLongClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildAt(0).performClick();
        inbox(screen, 2);
        // The deletion is recorded on the server as the user id 1001 in the message's deletedBy
        // list, and the inbox drops to two rows.
        assertTrue(server.messages().contains("\"deletedBy\":[1001]"));
    }

    @Test
    public void marketLinkOfTheUsersSchoolOpensTheShop() {
        // The main activity is kept because the shop tab that the market link switches to lives in
        // it and not in the message screen.
        Activity main = AppTestSupport.logInToMain("student1", "student123");
        Activity screen = open(msgFragment.class, new Intent());
        inbox(screen, 3).getChildAt(0).performClick();
        // Tapping a market link closes the message screen instead of starting a browser.
        assertTrue(screen.isFinishing());
        // Runs the work posted to the main thread so the navigation button's checked state is
        // updated before it is read.
        ShadowLooper.idleMainLooper();
        assertTrue(((NavigButton) main.findViewById(R.id.nb_shop_pop)).getChecked());
        // Advances the looper by three seconds so delayed work runs before the web view's last URL
        // is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The shop fragment is looked up by Navigation2.TAG_SHOP in the main activity and cast to
        // ShopFragmentNew to reach its inner WebView.
        WebView page = (WebView) ((ShopFragmentNew) main.getFragmentManager().findFragmentByTag(Navigation2.TAG_SHOP)).webView.getWebView();
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&productId=802"));
        // a second link while the shop is shown opens its product too
        main.sendBroadcast(new Intent("jump_shop").putExtra("productId", "803"), "com.briretix.P_online");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&productId=803"));
    }

    @Test
    public void marketLinkInTheBuildWithNoShopKeepsTheSynchronisedClasses() throws Exception {
        // Reaches the static props field of BriretixProp by reflection so the test can switch the
        // "oem" value for this run.
        java.lang.reflect.Field field = com.briretix.util.BriretixProp.class.getDeclaredField("props");
        field.setAccessible(true);
        java.util.Properties props = (java.util.Properties) field.get(null);
        props.setProperty("oem", "yangguan");
        try {
            Activity main = AppTestSupport.logInToMain("student1", "student123");
            main.sendBroadcast(new Intent("jump_shop").putExtra("productId", "802"), "com.briretix.P_online");
            ShadowLooper.idleMainLooper();
            // With that oem value, the fragment under the shop tag must be a SynClassFragment.
            assertTrue(main.getFragmentManager().findFragmentByTag(Navigation2.TAG_SHOP) instanceof SynClassFragment);
        } finally {
            // The finally block sets "oem" back to "briretix" even if the assertion fails, because
            // the static Properties object outlives this test.
            props.setProperty("oem", "briretix");
        }
    }

    /** The class list after a reload with rows rows; returns the row of the class named name. */
    private static View classRow(Activity screen, int rows, String name) {
        // Inside waitFor, the row count must match first; then populateItems creates the row
        // views, which the ListView does not lay out by itself here, and the rows are scanned by
        // their groupName text.
        ListView list = screen.findViewById(R.id.list);
        // A one-element array lets the lambda pass the found row out, since a lambda cannot assign
        // a local variable.
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            if (list.getAdapter().getCount() != rows) return false;
            shadowOf(list).populateItems();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (name.equals(((TextView) row.findViewById(R.id.groupName)).getText().toString())) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the row's button, opens the settings screen it starts, fills the form and saves. */
    private static void changeClass(Activity screen, View button, String first, String second) {
        button.performClick();
        // The form is started as a new activity, so its Intent is taken from the shadow and the
        // activity is built by hand.
        Intent next = shadowOf(screen).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(fragmentContainer.class, next).setup().get();
        ((EditText) form.findViewById(R.id.et_first)).setText(first);
        // The second field is left untouched when second is null, which is how the create path
        // fills only the name.
        if (second != null) ((EditText) form.findViewById(R.id.et_second)).setText(second);
        form.findViewById(R.id.tv_ok).performClick();
        // The form closes only after the save is accepted, so the server check that follows sees
        // the change.
        AppTestSupport.waitFor(form::isFinishing);
    }

    @Test
    public void teacherCreatesRenamesAndDeletesAClass() {
        AppTestSupport.logInToMain("teacher1", "teacher123");
        Activity screen = open(studentFragment.class, new Intent());
        classRow(screen, 2, "Grade 7 Class 2");
        // The group_count text is the formatted count of the two classes loaded from the server.
        assertEquals(screen.getString(R.string.group_count, 2), ((TextView) screen.findViewById(R.id.group_count)).getText().toString());
        changeClass(screen, screen.findViewById(R.id.group_add), "Grade 9 Class 1", null);
        View row = classRow(screen, 3, "Grade 9 Class 1");
        // The class created here is expected on the server under id 602.
        assertTrue(server.groupData(602).contains("\"name\":\"Grade 9 Class 1\""));

        changeClass(screen, row.findViewById(R.id.group_edit), "Grade 9 Class A", "Afternoon");
        row = classRow(screen, 3, "Grade 9 Class A");
        assertTrue(server.groupData(602).contains("\"groupRemarks\":\"Afternoon\""));

        // Delete asks for confirmation first; after tv_ok the list reloads to two rows and the
        // server no longer has class 602.
        row.findViewById(R.id.group_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        classRow(screen, 2, "Grade 7 Class 1");
        assertEquals(null, server.groupData(602));
    }

    @Test
    public void teacherSetsAClassesDatesAndQuestionQuota() {
        AppTestSupport.logInToMain("teacher1", "teacher123");
        Activity screen = open(studentFragment.class, new Intent());
        View row = classRow(screen, 2, "Grade 7 Class 2");
        changeClass(screen, row.findViewById(R.id.group_date), "2025-09-01", "2026-06-30");
        row = classRow(screen, 2, "Grade 7 Class 2");
        // The stored end time must equal TimeUtil.string2LongFormat applied to the end date
        // entered in the yyyy-MM-dd pattern.
        assertTrue(server.groupData(502).contains("\"activeEndMs\":" + com.briretix.util.TimeUtil.string2LongFormat("2026-06-30", "yyyy-MM-dd")));
        // a class whose period has ended shows as expired
        AppTestSupport.waitFor(() -> screen.getString(R.string.dialog_group_expire).equals(
                ((TextView) classRow(screen, 2, "Grade 7 Class 2").findViewById(R.id.class_expire_tv)).getText().toString()));

        // On the question form, the per-day value 5 with a total of 2 is refused and the form
        // stays open; the same per-day value with a total of 50 is saved.
        row.findViewById(R.id.group_question).performClick();
        Activity form = Robolectric.buildActivity(fragmentContainer.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_first)).setText("5");
        ((EditText) form.findViewById(R.id.et_second)).setText("2");
        form.findViewById(R.id.tv_ok).performClick();
        assertTrue(!form.isFinishing());
        ((EditText) form.findViewById(R.id.et_second)).setText("50");
        form.findViewById(R.id.tv_ok).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        // Both quota values must be in the class's server data after the save.
        assertTrue(server.groupData(502).contains("\"questionPerDay\":5") && server.groupData(502).contains("\"questionTotal\":50"));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherSeesAStudentsWeekAndKeepsARemark() {
        AppTestSupport.logInToMain("teacher1", "teacher123");
        // The Student is fetched straight from the API for class 501 with blockingFirst, and the
        // first one is passed in the "student" extra.
        Student student = RetrofitHelper.getService().acquireGroupList(new GroupListReq(501)).blockingFirst().getStudents().get(0);
        Activity screen = open(studentInfoFragment.class, new Intent().putExtra("student", student));
        // Waits for both the question count and the title, so the assertions below do not run
        // against a partly filled screen.
        AppTestSupport.waitFor(() -> text(screen, R.id.ask_nums_tv).equals("1") && text(screen, R.id.title).length() > 0);
        assertEquals("Li Lei", text(screen, R.id.name));
        assertEquals("Grade 7", text(screen, R.id.title));
        assertEquals("30", text(screen, R.id.less_watch_duration_tv));
        assertEquals("2", text(screen, R.id.less_watch_nums_tv));
        assertEquals("45", text(screen, R.id.liveclass_watch_duration_tv));
        assertEquals("66%", text(screen, R.id.submit_rate_tv));
        assertEquals("50%", text(screen, R.id.answer_read_tv));

        TextView remark = screen.findViewById(R.id.bz);
        remark.setText("Sits at the front");
        // Calling the focus listener with hasFocus false simulates leaving the remark field, which
        // is what saves it; the server then has the remark under ids 1002 and 1001.
        remark.getOnFocusChangeListener().onFocusChange(remark, false);
        AppTestSupport.waitFor(() -> "Sits at the front".equals(server.remarkOf(1002, 1001)));
    }

    @Test
    public void teacherSendsANoticeToChosenClasses() {
        AppTestSupport.logInToMain("teacher1", "teacher123");
        Activity screen = open(CreateMsgFragnent.class, new Intent());
        ((EditText) screen.findViewById(R.id.content)).setText("Sports day on Friday");
        screen.findViewById(R.id.send_msg).performClick();
        // With no class chosen, sending shows the send_class_null toast and the screen stays open.
        assertEquals(screen.getString(R.string.send_class_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.add_class).performClick();
        Activity chooser = Robolectric.buildActivity(fragmentContainer.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView classes = chooser.findViewById(R.id.lv_choose_class);
        // The chooser's adapter is set asynchronously, so the null check has to come before the
        // count of two classes.
        AppTestSupport.waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
        shadowOf(classes).performItemClick(0);
        shadowOf(classes).performItemClick(1);
        chooser.findViewById(R.id.tv_choose_ok).performClick();
        RecyclerView chips = screen.findViewById(R.id.recycler_view);
        // After both classes are chosen, the chip list on the notice screen must hold three items.
        AppTestSupport.waitFor(() -> chips.getAdapter().getItemCount() == 3);

        screen.findViewById(R.id.send_msg).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.send_msg_succ), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The stored message must have both class ids, the teacher as sender, type 3 and the typed
        // content, in that field order.
        assertTrue(server.messages().contains("\"groupIds\":[501,502],\"sender\":\"Wang Fang\",\"type\":3,\"content\":\"Sports day on Friday\""));
    }

    @Test
    public void studentSearchesOpensAndHidesHisQuestions() {
        AppTestSupport.logInToMain("student1", "student123");
        Activity screen = open(qaSearchFragment.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_search_key)).setText("o");
        screen.findViewById(R.id.bt_search_qa).performClick();
        // The results are inside a PullToRefreshListView, so the inner ListView is taken from
        // getRefreshableView.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) screen.findViewById(R.id.lv_shop)).getRefreshableView();
        AppTestSupport.waitFor(() -> questions(list) == 2);
        shadowOf(list).populateItems();
        int first = list.getHeaderViewsCount(); // the list's refresh header comes first
        assertEquals("How to solve x^2 = 4?", ((TextView) list.getChildAt(first).findViewById(R.id.title)).getText().toString());

        // Positions include the header, so item 0 of the results is clicked at position first;
        // this starts qaDetail.
        shadowOf(list).performItemClick(first);
        Activity detail = Robolectric.buildActivity(com.briretix.student.lib.activity.qaDetail.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // webUrl stays null until the detail screen has a WebView that has loaded a URL.
        AppTestSupport.waitFor(() -> webUrl(detail) != null);
        assertTrue(webUrl(detail).contains("appType=newqaDetail") && webUrl(detail).contains("qaId=9001"));

        list.getChildAt(first).findViewById(R.id.more_image).performClick();
        // The more button opens a popup window, not a dialog, so its delete entry is found through
        // the shadow application; a dialog then asks for confirmation.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppTestSupport.waitFor(() -> server.qaHidden(9001));
        screen.findViewById(R.id.bt_search_qa).performClick(); // the list's own reload may have raced the hide
        AppTestSupport.waitFor(() -> questions(list) == 1);
    }

    private static int questions(ListView list) {
        // Returns -1 before an adapter is set, and otherwise the count of the wrapped adapter, so
        // the refresh header is not counted.
        return list.getAdapter() == null ? -1 : ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static String webUrl(Activity screen) {
        // The WebView is searched for from the decor view, because its id is not known here.
        android.webkit.WebView web = find(screen.getWindow().getDecorView());
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    private static android.webkit.WebView find(View v) {
        // Depth-first search that returns the first WebView in child order, or null if there is
        // none.
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static android.widget.CompoundButton toggle(View v) {
        // Same depth-first search as find, returning the first CompoundButton in child order.
        if (v instanceof android.widget.CompoundButton) return (android.widget.CompoundButton) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.CompoundButton b = toggle(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void teacherManagesAClassesStudents() {
        AppTestSupport.logInToMain("teacher1", "teacher123");
        Activity classes = open(studentFragment.class, new Intent());
        classRow(classes, 2, "Grade 7 Class 1").performClick();
        // Tapping a class row starts the students screen, which is built from the recorded Intent.
        Activity screen = Robolectric.buildActivity(fragmentContainer.class, shadowOf(classes).getNextStartedActivity()).setup().get();
        android.widget.GridView grid = screen.findViewById(R.id.gv_student);
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals(screen.getString(R.string.group_student_count, 2), text(screen, R.id.group_scount));

        screen.findViewById(R.id.group_invite).performClick();
        Activity invite = Robolectric.buildActivity(fragmentContainer.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The invite screen loads its code asynchronously, so the test waits for the exact text.
        AppTestSupport.waitFor(() -> text(invite, R.id.tv_invite_code).equals("GRADESEVA"));

        toggle(screen.findViewById(R.id.classlayout)).performClick();
        // The server's isCanJoin must be 1 or 0 to match the switch's state after the click, so
        // the check holds whichever state the class started in.
        AppTestSupport.waitFor(() -> server.groupData(501).contains("\"isCanJoin\":" + (toggle(screen.findViewById(R.id.classlayout)).isChecked() ? 1 : 0)));

        shadowOf(grid).populateItems();
        // The long-click listener is called directly for position 1; in the action dialog, child 1
        // opens the password reset screen.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildAt(1).performClick();
        Activity reset = Robolectric.buildActivity(com.briretix.student.lib.activity.ResetStudentPwdActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        reset.findViewById(R.id.tv_reset_ok).performClick();
        // The toast uses a custom layout, so its text is read from tv_toast in the toast's view
        // once a toast exists.
        AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && screen.getString(R.string.group_resetpwd_succ)
                .equals(((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString()));
        assertTrue(reset.isFinishing());

        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 1);
        assertTrue(!server.students(501).contains(1004));
    }
}
