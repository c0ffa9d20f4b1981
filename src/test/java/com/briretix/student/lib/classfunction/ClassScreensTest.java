/*
 * Runs the class screens in the default phone configuration, with Main hosting ClassMasterFragment
 * as the navigation shell would. The static helpers openClasses, requested and text are shared
 * with the pad test. classOperations logs in as the teacher, lays out the class RecyclerView and
 * opens the first class's operations dialog, and leaves Main in the main field for later checks.
 * The tests rename, inspect and delete a class, create or join one from the empty list, reply from
 * the question deck and check the student's class order. Each result is checked on screen and in
 * the request bodies the server recorded.
 */
package com.briretix.student.lib.classfunction;

import static com.briretix.online.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.adapter.MyClassAdapterT;
import com.briretix.student.lib.classfunction.activity.GroupListActivity;
import com.briretix.student.lib.classfunction.fragment.ClassMasterFragment;
import com.briretix.student.lib.fragment.CreateGroupNameFragment;
import com.briretix.student.lib.fragment.joinGroupFragment;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.view.state.StateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The class screens on a phone, opened the way the navigation shell opens them after a login. */
@RunWith(RobolectricTestRunner.class)
public class ClassScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in and puts ClassMasterFragment into Main's fl_main, as the shell does. */
    static Activity openClasses(String name, String password) {
        Activity main = AppTestSupport.logInToMain(name, password);
        main.getFragmentManager().beginTransaction().replace(R.id.fl_main, new ClassMasterFragment()).commit();
        // executePendingTransactions may return false when nothing ran; "|| true" makes the
        // condition hold on its first check, so the lambda only serves to run that flush once.
        waitFor(() -> main.getFragmentManager().executePendingTransactions() || true);
        return main;
    }

    private String requested(String path) {
        return requested(server, path);
    }

    /** The body of the last class call to path that the stand-in received. */
    static String requested(StubServer server, String path) {
        String found = null;
        // All requests are scanned and the last match is kept. A record reads as the path, a
        // space, then the body: for path "/x", the record "/x {}" gives "{}", while "/xy {}" is
        // skipped.
        for (String r : server.requests()) if (r.startsWith(path + " ")) found = r.substring(path.length() + 1);
        // Failing with the full request list shows which calls did arrive when the expected one
        // did not.
        if (found == null) throw new AssertionError("no request to " + path + " in " + server.requests());
        return found;
    }

    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The teacher's class list on a phone: the operations of the first class ("more"). */
    private Activity main;

    /**
     * Sets the main field as a side effect; callers read main afterwards to reach the list or
     * started intents.
     */
    private Dialog classOperations() {
        main = openClasses("teacher1", "teacher123");
        RecyclerView list = main.findViewById(R.id.rv_class);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // View holders exist only after layout, so the list is measured and laid out at 720x1280
        // before position 0 is fetched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_image).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void teacherRenamesAClass() {
        Dialog operations = classOperations();
        operations.findViewById(R.id.ll_modify_name).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The rename form is opened for the first class, id 501.
        assertEquals(501, next.getIntExtra("group_id", 0));
        Activity form = Robolectric.buildActivity(fragmentContainer.class, next).setup().get();
        EditText name = form.findViewById(R.id.et_first);
        assertEquals("Grade 7 Class 1", name.getText().toString());
        name.setText("Grade 7 Class One");
        form.findViewById(R.id.tv_ok).performClick();
        waitFor(form::isFinishing);
        assertTrue(requested("/gt/servlet/oldgroup/setGroupInfo").contains("\"groupName\":\"Grade 7 Class One\""));
        RecyclerView list = main.findViewById(R.id.rv_class);
        waitFor(() -> ((MyClassAdapterT) list.getAdapter()).getData().get(0).getGroupName().equals("Grade 7 Class One"));
    }

    @Test
    public void teacherOpensTheMembersWithTheClassCardAndForbidsJoining() {
        Dialog operations = classOperations();
        // the class ended on 2024-06-30
        DataService.getService().setGroupActive(AppLike.getAppLike().getToken(), 501, 1704067200000L, 1719705600000L);
        // The app broadcasts "group update" after the active-period change; waiting for it ensures
        // the list has been told to refresh.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "group update".equals(i.getAction())));
        RecyclerView list = main.findViewById(R.id.rv_class);
        waitFor(() -> {
            // The list is laid out again on each poll so the holder at 0 is rebound to the
            // refreshed data before its expire text is read.
            list.layout(0, 0, 720, 1280);
            return text(list.findViewHolderForAdapterPosition(0).itemView, R.id.class_expire_tv).equals(main.getString(R.string.dialog_group_expire));
        });
        operations.findViewById(R.id.ll_detail).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupListActivity.class.getName(), next.getComponent().getClassName());
        Activity members = Robolectric.buildActivity(GroupListActivity.class, next).setup().get();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("/gt/servlet/group/groupInfo ")));
        assertEquals("Grade 7 Class 1", text(members.findViewById(R.id.classlayout), R.id.class_name));
        assertEquals(members.getString(R.string.group_student_num, 2), text(members.findViewById(R.id.classlayout), R.id.class_stu_num));
        waitFor(() -> text(members.findViewById(R.id.classlayout), R.id.class_expire_tv).equals(members.getString(R.string.dialog_group_expire)));
        android.widget.Switch invite = members.findViewById(R.id.switch_fingerline);
        // The switch is flipped whichever way it starts; the expected enableJoin comes from the
        // resulting state, 1 when checked and 0 when not.
        invite.setChecked(!invite.isChecked());
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("/gt/servlet/oldgroup/setEnableJoin ")));
        assertTrue(requested("/gt/servlet/oldgroup/setEnableJoin").contains("\"groupId\":501,\"enableJoin\":" + (invite.isChecked() ? 1 : 0)));
    }

    @Test
    public void teacherDeletesAClass() {
        Dialog operations = classOperations();
        operations.findViewById(R.id.ll_delete_class).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The app broadcasts "group del" once deletion succeeds, and after that the list drops to
        // the one remaining class.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "group del".equals(i.getAction())));
        assertTrue(requested("/gt/servlet/oldgroup/delGroup").contains("\"groupId\":501"));
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_class)).getAdapter().getItemCount() == 1);
    }

    /** A user in no class taps the empty class list; returns the screen it starts. */
    private static Intent tapEmptyList(Activity main) {
        StateLayout state = main.findViewById(R.id.sl_error);
        // The empty view can be tapped only after the state layout has switched to its empty
        // state.
        waitFor(state::isEmpty);
        state.getmEmptyView().performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void teacherInNoClassCreatesOneFromTheEmptyListAndSeesIt() {
        Activity main = openClasses("teacher2", "teacher234");
        Intent next = tapEmptyList(main);
        // The fragment-class extra decides which form fragmentContainer shows, here the
        // create-name form.
        assertEquals(CreateGroupNameFragment.class, next.getSerializableExtra("fragment_content_class"));
        Activity form = Robolectric.buildActivity(fragmentContainer.class, next).setup().get();
        ((EditText) form.findViewById(R.id.et_first)).setText("Grade 8 Class 3");
        form.findViewById(R.id.tv_ok).performClick();
        // After the create succeeds, Main's list must refresh to show the one new class.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_class)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void studentInNoClassOpensJoiningFromTheEmptyList() {
        assertEquals(joinGroupFragment.class, tapEmptyList(openClasses("student2", "student234")).getSerializableExtra("fragment_content_class"));
    }

    /** Finds the view showing text under root. */
    private static View withText(View root, String text) {
        // Searches depth-first in child order and returns the first match or null. contentEquals
        // compares the characters of any CharSequence, so styled text also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void teacherRepliesToAQuestionFromTheDeck() {
        Dialog operations = classOperations();
        // The dialog is dismissed so that the already laid-out list can be tapped to open the
        // class detail.
        operations.dismiss();
        RecyclerView list = main.findViewById(R.id.rv_class);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Robolectric.buildActivity(fragmentContainer.class, shadowOf(main).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.tv_tab_question).performClick();
        waitFor(() -> detail.findViewById(R.id.dv_qa) != null);
        View deck = detail.findViewById(R.id.dv_qa);
        waitFor(() -> withText(deck, "How to solve x^2 = 4?") != null);
        // The deck asks for up to 999 threads of status 2.
        assertTrue(requested("/yxt/servlet/qa/getQAthreadForM").contains("\"len\":999,\"status\":2"));
        withText(deck, detail.getString(R.string.deck_reply)).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent player = shadowOf(detail).getNextStartedActivity();
        // Replying first checks that the asking student, 1001, is still in the class before the
        // player opens.
        assertTrue(requested("/gt/servlet/oldgroup/isStudentInGroup").contains("\"studentId\":1001"));
        assertEquals("qd9001", player.getStringExtra("p403url"));
        assertTrue(player.getStringExtra("saveUpime").contains("Li Lei-How to solve x^2 = 4?"));
        assertTrue(player.getStringExtra("saveUpime").contains("\"miniRootId\":\"mini1002\""));
    }

    @Test
    public void studentSeesTheClassesTheyAreIn() {
        Activity main = openClasses("student1", "student123");
        ListView list = main.findViewById(R.id.lv_class);
        // student1 belongs to two classes.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(requested("/gt/servlet/oldgroup/getMyGroups").contains("\"userId\":1001"));
        // newest class first
        assertEquals("Grade 7 Class 2", text(list.getAdapter().getView(0, null, list), R.id.class_name));
        assertEquals("Grade 7 Class 1", text(list.getAdapter().getView(1, null, list), R.id.class_name));
    }
}
