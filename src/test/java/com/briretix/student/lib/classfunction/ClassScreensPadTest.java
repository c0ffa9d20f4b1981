package com.briretix.student.lib.classfunction;

import static com.briretix.online.AppTestSupport.waitFor;
import static com.briretix.student.lib.classfunction.ClassScreensTest.openClasses;
import static com.briretix.student.lib.classfunction.ClassScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;
import com.briretix.student.lib.classfunction.activity.ClassPadDetailActivity;
import com.briretix.student.lib.classfunction.fragment.ClassDetailFragment;
import com.briretix.student.lib.classfunction.fragment.ExamListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The class screens on a pad: the class list with the selected class's detail beside it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w1280dp-h800dp")
public class ClassScreensPadTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The detail pane of the first class, once its first tab (class tests) has loaded. */
    private ExamListFragment openExams(String name, String password) {
        Activity main = openClasses(name, password);
        waitFor(() -> main.getFragmentManager().findFragmentById(R.id.fl_container) instanceof ClassDetailFragment);
        ClassDetailFragment detail = (ClassDetailFragment) main.getFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> detail.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof ExamListFragment);
        ExamListFragment exams = (ExamListFragment) detail.getChildFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> rows(exams).getCount() > 0);
        return exams;
    }

    private static ListAdapter rows(ExamListFragment exams) {
        return exams.getAdapter();
    }

    private static View row(ExamListFragment exams, int position) {
        return exams.getAdapter().getView(position, null, exams.getLvExamList().getRefreshableView());
    }

    @Test
    public void teacherSeesTheFirstClassBesideTheList() {
        ExamListFragment exams = openExams("teacher1", "teacher123");
        Activity main = exams.getActivity();
        assertTrue(requested("/gt/servlet/oldgroup/getMyGroups").contains("\"userId\":1002"));
        ClassDetailFragment detail = (ClassDetailFragment) main.getFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(501, ((com.briretix.student.lib.model.TeacherGroupEntity) detail.getArguments().getSerializable("class_message")).getId());
        assertTrue(detail.getView().findViewById(R.id.tv_tab_exam).isSelected());
    }

    @Test
    public void teacherSeesThePublishedTestsOfTheClass() {
        ExamListFragment exams = openExams("teacher1", "teacher123");
        String req = requested("/question/exam/yxt/list");
        assertTrue(req, req.contains("\"groupId\":[501]") && req.contains("\"type\":1") && req.contains("\"status\":0"));
        assertEquals(2, rows(exams).getCount());
        assertEquals("Unit 1 quiz", text(row(exams, 0), R.id.tv_test_name));
        assertEquals("1", text(row(exams, 0), R.id.tv_test_status));
        assertEquals("Reading test", text(row(exams, 1), R.id.tv_test_name));
    }

    /** The body of the last request to path. */
    private String requested(String path) {
        String found = null;
        for (String r : server.requests()) if (r.startsWith(path + " ")) found = r.substring(path.length() + 1);
        if (found == null) throw new AssertionError("no request to " + path + " in " + server.requests());
        return found;
    }
}
