/*
 * Runs the student app's class screens on a 1280x800 pad configuration against a stub server that
 * is started before each test. Each test logs in as a teacher or student fixture, then checks both
 * the rows on screen and the JSON bodies the screens posted to the server. openExams reaches a
 * class's detail pane and its test list, openTab switches that pane to another tab, and
 * tapEmptyView covers accounts that are in no class. Server replies arrive asynchronously, so the
 * tests poll with waitFor instead of asserting at once. tearDown stops the server and resets the
 * default time zone, which one test changes.
 */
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.WebWrapper;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.classfunction.activity.ClassPadDetailActivity;
import com.briretix.student.lib.classfunction.fragment.ClassDetailFragment;
import com.briretix.student.lib.classfunction.fragment.ExamListFragment;
import com.briretix.student.lib.classfunction.fragment.MaterialDeatil;
import com.briretix.student.lib.classfunction.fragment.ProgressFragment;
import com.briretix.student.lib.classfunction.fragment.QuestionFragment;
import com.briretix.student.lib.classfunction.fragment.TeachingMaterialFragment;
import com.briretix.student.lib.classfunction.view.TestReportDialog;
import com.briretix.student.lib.model.QAListEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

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
    /**
     * A new server is started for each test. Its recorded requests are what requested searches.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Resets the GMT+8 default set in studentBrowsesAPackageAndCollectsAFile. Passing null
        // restores the system's own time zone.
        TimeZone.setDefault(null);
    }

    /**
     * The detail pane beside the class list, showing "Grade 7 Class 1" (a student's list starts with
     * the newest class, so the student taps it), with its first tab (class tests) loaded.
     */
    private ExamListFragment openExams(String name, String password) {
        Activity main = openClasses(name, password);
        // The detail pane is filled in only after the class list loads, so the test polls for both
        // the fragment and its view.
        waitFor(() -> detail(main) != null && detail(main).getView() != null);
        ListView students = main.findViewById(R.id.lv_class);
        // If the pane shows some class other than 501, the row at position 1 is tapped to switch
        // to it. On a layout with no lv_class, students is null and no tap is made.
        if (students != null && classId(detail(main)) != 501) {
            students.performItemClick(null, 1, 1);
            // Waits until the pane has been replaced by one whose class_message argument has id
            // 501 and whose view exists.
            waitFor(() -> detail(main) != null && classId(detail(main)) == 501 && detail(main).getView() != null);
        }
        ClassDetailFragment detail = detail(main);
        // The first tab, class tests, puts an ExamListFragment in fl_container. Its rows are
        // loaded from the server after that.
        waitFor(() -> detail.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof ExamListFragment);
        ExamListFragment exams = (ExamListFragment) detail.getChildFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> exams.getView() != null && rows(exams).getCount() > 0);
        return exams;
    }

    private static ClassDetailFragment detail(Activity main) {
        // Runs pending transactions so that a detail fragment just committed can be found. Returns
        // null while fl_container inside the fl_main fragment holds some other fragment.
        main.getFragmentManager().executePendingTransactions();
        Fragment f = main.getFragmentManager().findFragmentById(R.id.fl_main).getChildFragmentManager().findFragmentById(R.id.fl_container);
        return f instanceof ClassDetailFragment ? (ClassDetailFragment) f : null;
    }

    private static int classId(ClassDetailFragment detail) {
        // The class shown is read from the serializable class_message argument of the pane.
        return ((com.briretix.student.lib.model.TeacherGroupEntity) detail.getArguments().getSerializable("class_message")).getId();
    }

    private static ListAdapter rows(ExamListFragment exams) {
        return exams.getAdapter();
    }

    private static View row(ExamListFragment exams, int position) {
        // Builds a fresh row with no view to reuse, using the list inside the pull-to-refresh
        // wrapper as its parent.
        return exams.getAdapter().getView(position, null, exams.getLvExamList().getRefreshableView());
    }

    @Test
    public void teacherSeesTheFirstClassBesideTheList() {
        ExamListFragment exams = openExams("teacher1", "teacher123");
        Activity main = exams.getActivity();
        // Logging in as teacher1 leads to a getMyGroups request for user 1002.
        assertTrue(requested("/gt/servlet/oldgroup/getMyGroups").contains("\"userId\":1002"));
        assertEquals(501, classId(detail(main)));
        // The class-tests tab is already selected when the pane opens.
        assertTrue(detail(main).getView().findViewById(R.id.tv_tab_exam).isSelected());
    }

    @Test
    public void teacherSeesThePublishedTestsOfTheClass() {
        ExamListFragment exams = openExams("teacher1", "teacher123");
        String req = requested("/question/exam/yxt/list");
        // The list request names group 501, type 1 and status 0.
        // teacherOpensAnUnpublishedTestsPage checks type 2 for unpublished tests.
        assertTrue(req, req.contains("\"groupId\":[501]") && req.contains("\"type\":1") && req.contains("\"status\":0"));
        assertEquals(2, rows(exams).getCount());
        assertEquals("Unit 1 quiz", text(row(exams, 0), R.id.tv_test_name));
        // The status column of the first published test shows the count 1.
        assertEquals("1", text(row(exams, 0), R.id.tv_test_status));
        assertEquals("Reading test", text(row(exams, 1), R.id.tv_test_name));
        // a row recycled for a test in status 20 keeps none of the waiting count it showed
        View recycled = row(exams, 0);
        ((com.briretix.student.lib.api.response.ExamList) rows(exams).getItem(1)).status = 20;
        // Row 0's view is passed back as convertView for position 1. Its text must be replaced
        // with an empty string, not left showing 1.
        assertEquals("", text(exams.getAdapter().getView(1, recycled, exams.getLvExamList().getRefreshableView()), R.id.tv_test_status));
    }

    /** Opens a tab of the first class's detail pane and returns the fragment it shows. */
    private Fragment openTab(String name, String password, int tab) {
        // Goes through openExams first, so the pane has loaded before the tab is tapped. tab is
        // one of the pane's tab view ids.
        ClassDetailFragment detail = (ClassDetailFragment) openExams(name, password).getParentFragment();
        detail.getView().findViewById(tab).performClick();
        return shown(detail);
    }

    private static Fragment shown(ClassDetailFragment detail) {
        // Runs the child transactions and idles the main looper, so the fragment the tap committed
        // is in fl_container when it is read.
        detail.getChildFragmentManager().executePendingTransactions();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return detail.getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static View item(RecyclerView list, int position) {
        // The RecyclerView is laid out at the pad's 1280x800 size so that the holder for the
        // position has been bound; without layout the lookup would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void studentSeesTheClassPackages() {
        // The material tab asks for the packages of groups [501] and lists exactly one package.
        TeachingMaterialFragment materials = (TeachingMaterialFragment) openTab("student1", "student123", R.id.tv_tab_material);
        waitFor(() -> materials.getMAdapter().getData().size() == 1);
        assertTrue(requested("/yxt/servlet/bigDir/getPackageList").contains("\"groupIds\":[501]"));
        assertEquals("Algebra basics", materials.getMAdapter().getData().get(0).fileCommon.name);
        assertEquals(materials.getString(R.string.material_dir, 1), ((TextView) materials.getView().findViewById(R.id.tv_material_num)).getText().toString());
        View row = item(materials.getView().findViewById(R.id.rv_teaching_material), 0);
        assertEquals(materials.getString(R.string.material_dir_size, 1, 3), ((TextView) row.findViewById(R.id.tv_count_duration)).getText().toString());
    }

    @Test
    public void studentBrowsesAPackageAndCollectsAFile() {
        TeachingMaterialFragment materials = (TeachingMaterialFragment) openTab("student1", "student123", R.id.tv_tab_material);
        waitFor(() -> materials.getMAdapter().getData().size() == 1);
        item(materials.getView().findViewById(R.id.rv_teaching_material), 0).performClick();
        MaterialDeatil folder = (MaterialDeatil) shown((ClassDetailFragment) materials.getParentFragment());
        // Opening package d100 shows a folder of three entries. Entry 1 is a lesson whose watch
        // progress is 100.
        waitFor(() -> folder.getMSAdapter().getData().size() == 3);
        assertTrue(requested("/yxt/servlet/bigDir/getContent").contains("\"id\":\"d100\""));
        assertEquals("Lesson 1", folder.getMSAdapter().getData().get(1).name);
        assertEquals(100, folder.getMSAdapter().getData().get(1).watchProgress);

        View star = item(folder.getView().findViewById(R.id.rv_material), 1).findViewById(R.id.iv_collect);
        // The star is polled until it is selected, because the save goes through the server first.
        star.performClick();
        waitFor(star::isSelected);
        assertTrue(requested("/yxt/servlet/fav/saveInfo").contains("\"fileId\":\"f101\""));
        assertTrue(folder.getMSAdapter().getData().get(1).isCollect());

        // Chapter 1 holds one video of 5400 s, shown as a length (not a time of day in UTC+8), and
        // asked for as a favourite though it keeps its cover
        View chapter = item(folder.getView().findViewById(R.id.rv_material), 0);
        assertEquals(folder.getString(R.string.material_dir_size, 0, 1), ((TextView) chapter.findViewById(R.id.tv_count_duration)).getText().toString());
        // With the default zone at GMT+8, a duration formatted as a time of day would come out
        // eight hours off. 5400 s must read 01:30:00, which is one hour and thirty minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        chapter.performClick();
        MaterialDeatil lessons = (MaterialDeatil) shown((ClassDetailFragment) materials.getParentFragment());
        waitFor(() -> lessons.getMSAdapter().getData().size() == 1);
        assertEquals("01:30:00", ((TextView) item(lessons.getView().findViewById(R.id.rv_material), 0).findViewById(R.id.tv_count_duration)).getText().toString());
        // The trailing space after filesFav matches that exact path only. The request must name
        // f111, the chapter's one video.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("/yxt/servlet/fav/filesFav ") && r.contains("\"f111\"")));
    }

    @Test
    public void studentPlaysAFileOfAFolder() throws Exception {
        TeachingMaterialFragment materials = (TeachingMaterialFragment) openTab("student1", "student123", R.id.tv_tab_material);
        waitFor(() -> materials.getMAdapter().getData().size() == 1);
        item(materials.getView().findViewById(R.id.rv_teaching_material), 0).performClick();
        MaterialDeatil folder = (MaterialDeatil) shown((ClassDetailFragment) materials.getParentFragment());
        waitFor(() -> folder.getMSAdapter().getData().size() == 3);
        // Entry 2 is a file, not a folder, so tapping it starts the WebWrapper player.
        item(folder.getView().findViewById(R.id.rv_material), 2).performClick();
        Intent player = shadowOf(folder.getActivity()).getNextStartedActivity();
        assertEquals(WebWrapper.class.getName(), player.getComponent().getClassName());
        String files = java.net.URLDecoder.decode(player.getStringExtra("P403_list"), "utf-8");
        // P403_list is URL-encoded. It lists only the folder's files, f101 and f102, and leaves
        // out the subfolder d110.
        assertTrue(files, files.contains("\"fileId\":\"f101\"") && files.contains("\"fileId\":\"f102\"") && !files.contains("d110"));
        // Index 1 is the tapped file's place among files only. Entry 2 moves to index 1 because
        // the chapter at entry 0 is not a file.
        assertEquals(1, player.getIntExtra("p403index", -1));
    }

    @Test
    public void teacherSeesTheStudentsProgressOnAPackage() {
        TeachingMaterialFragment materials = (TeachingMaterialFragment) openTab("teacher1", "teacher123", R.id.tv_tab_material);
        waitFor(() -> materials.getMAdapter().getData().size() == 1);
        item(materials.getView().findViewById(R.id.rv_teaching_material), 0).findViewById(R.id.iv_more).performClick();
        // The progress entry in the row's more menu opens ProgressFragment in the detail pane.
        materials.getPopupWindow().getContentView().findViewById(R.id.tv_progress).performClick();
        ProgressFragment progress = (ProgressFragment) shown((ClassDetailFragment) materials.getParentFragment());
        waitFor(() -> progress.getMAdapter().getData().size() == 2);
        assertEquals("Li Lei", progress.getMAdapter().getData().get(0).getName());
        assertEquals(33, (int) progress.getMAdapter().getData().get(0).getWatchProgress());
        assertEquals("Chen Jie", progress.getMAdapter().getData().get(1).getName());
        assertEquals(16, (int) progress.getMAdapter().getData().get(1).getWatchProgress());
        // left for another page and back: the view is made again and each student shows once
        android.app.FragmentManager pages = progress.getFragmentManager();
        // A blank fragment is pushed on the back stack and popped, so the progress view is made
        // again. The adapter must then hold 2 rows, not 4.
        pages.beginTransaction().replace(R.id.fl_container, new Fragment()).addToBackStack(null).commit();
        pages.executePendingTransactions();
        pages.popBackStackImmediate();
        assertEquals(2, progress.getMAdapter().getData().size());
    }

    /**
     * The topic of each loaded thread, in adapter order.
     */
    private static List<String> topics(QuestionFragment questions) {
        List<String> topics = new ArrayList<>();
        for (QAListEntity qa : questions.getAdapterNew().getData()) topics.add(qa.getThread().getTopic());
        return topics;
    }

    @Test
    public void studentSeesTheirQuestionsInTheClass() {
        QuestionFragment questions = (QuestionFragment) openTab("student1", "student123", R.id.tv_tab_question);
        waitFor(() -> questions.getAdapterNew().getCount() == 2);
        String req = requested("/yxt/servlet/qa/getQAthreadForM");
        // The first page asks for 10 threads from offset 0 in group 501.
        assertTrue(req, req.contains("\"start\":0,\"len\":10,\"status\":0,\"groupId\":501"));
        assertEquals(Arrays.asList("How to solve x^2 = 4?", "Past tense of go"), topics(questions));
    }

    @Test
    public void studentSearchesTheQuestionsAndTheSearchIsRemembered() {
        QuestionFragment questions = (QuestionFragment) openTab("student1", "student123", R.id.tv_tab_question);
        waitFor(() -> questions.getAdapterNew().getCount() == 2);
        EditText search = questions.getView().findViewById(R.id.et_search);
        search.setText("tense");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> questions.getAdapterNew().getCount() == 1);
        assertTrue(requested("/yxt/servlet/qa/getQAthreadForM").contains("\"name\":\"tense\""));
        assertEquals(Arrays.asList("Past tense of go"), topics(questions));
        // The search term is saved as a JSON array under SEARCH_HISTORY followed by the login
        // name.
        assertEquals("[\"tense\"]", AppLike.getAppLike().getShared().getString("SEARCH_HISTORY" + "student1", null));
    }

    @Test
    public void studentAsksAQuestionAndOpensOne() {
        QuestionFragment questions = (QuestionFragment) openTab("student1", "student123", R.id.tv_tab_question);
        waitFor(() -> questions.getAdapterNew().getCount() == 2);
        questions.getView().findViewById(R.id.ll_ask_qa).performClick();
        Intent ask = shadowOf(questions.getActivity()).getNextStartedActivity();
        assertEquals(com.briretix.student.lib.activity.ask.class.getName(), ask.getComponent().getClassName());
        ListView list = ((PullToRefreshListView) questions.getView().findViewById(R.id.lv_qa)).getRefreshableView();
        // List position 2 opens thread 9003 in the COMMON_FRAGMENT screen, with groupId and qaId
        // in the detail URL.
        list.performItemClick(null, 2, 2);
        Intent detail = shadowOf(questions.getActivity()).getNextStartedActivity();
        assertEquals("COMMON_FRAGMENT", detail.getStringExtra("fragment_content"));
        String url = detail.getStringExtra("extra_exam_path");
        assertTrue(url, url.contains("appType=newqaDetail") && url.contains("groupId=501") && url.contains("qaId=9003"));
    }

    @Test
    public void teacherHidesAQuestionAndTheListReloads() {
        QuestionFragment questions = (QuestionFragment) openTab("teacher1", "teacher123", R.id.tv_tab_question);
        waitFor(() -> questions.getAdapterNew().getCount() == 3);
        ListView list = ((PullToRefreshListView) questions.getView().findViewById(R.id.lv_qa)).getRefreshableView();
        // The more icon comes from a row built at adapter position 1, which is thread 9002.
        // Clicking the popup's content view is the hide action.
        questions.getAdapterNew().getView(1, null, list).findViewById(R.id.more_image).performClick();
        questions.getPopWindow().getContentView().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        // After HideQAThread the list reloads with the two threads that remain.
        waitFor(() -> questions.getAdapterNew().getCount() == 2);
        assertTrue(requested("/yxt/servlet/qa/HideQAThread").contains("\"qaId\":9002"));
        assertEquals(Arrays.asList("How to solve x^2 = 4?", "Past tense of go"), topics(questions));
    }

    @Test
    public void teacherOpensEachStudentsResultOfAPublishedTest() {
        ExamListFragment exams = openExams("teacher1", "teacher123");
        row(exams, 0).findViewById(R.id.rlParent).performClick();
        Intent next = shadowOf(exams.getActivity()).getNextStartedActivity();
        assertEquals(ClassPadDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started ClassPadDetailActivity is built and set up, so that its own server requests
        // run.
        ClassPadDetailActivity detail = Robolectric.buildActivity(ClassPadDetailActivity.class, next).setup().get();
        ListView list = detail.findViewById(R.id.lv_test_detail);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(requested("/question/exam/yxt/groupExamDetail").contains("\"groupExamId\":\"ge1\""));
        // The student names for ids 1001 and 1004 are fetched together in one request.
        assertTrue(requested("/yxt/servlet/user/nc/getStudentInfo").contains("\"userId\":[1001,1004]"));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Li Lei", text(first, R.id.tvName));
        // Each row's status text follows that student's result: the first is waiting for checking
        // and the second is unread.
        assertEquals(detail.getString(R.string.waiting_check_type), text(first, R.id.tvStatus));
        assertEquals(detail.getString(R.string.test_unread), text(list.getAdapter().getView(1, null, list), R.id.tvStatus));
    }

    @Test
    public void teacherRecallsAPublishedTest() {
        ExamListFragment exams = openExams("teacher1", "teacher123");
        // rl_more opens the row's menu. Its recall entry then asks for confirmation in a dialog.
        row(exams, 0).findViewById(R.id.rl_more).performClick();
        exams.getTvRecallTest().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // After the revoke reply the row's status becomes 30, and its status text reads
        // recall_type.
        waitFor(() -> exams.getAdapter().getData().get(0).status == 30);
        assertTrue(requested("/question/exam/yxt/revoke").contains("\"id\":\"ge1\""));
        assertEquals(exams.getString(R.string.recall_type), text(row(exams, 0), R.id.tv_test_status));
    }

    @Test
    public void teacherPublishesATest() {
        ExamListFragment exams = openExams("teacher1", "teacher123");
        // The publish button opens the web exam page with op=0, and the class id comes last in the
        // path.
        exams.getView().findViewById(R.id.tv_publish).performClick();
        String path = shadowOf(exams.getActivity()).getNextStartedActivity().getStringExtra("extra_exam_path");
        assertTrue(path, path.contains("appType=WebExam") && path.contains("op=0") && path.endsWith("&classId=501"));
    }

    @Test
    public void teacherSeesATestsReport() {
        ExamListFragment exams = openExams("teacher1", "teacher123");
        row(exams, 0).findViewById(R.id.rl_more).performClick();
        exams.getTvTestReport().performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof TestReportDialog);
        ViewGroup page = report.findViewById(R.id.rlParent);
        // The report dialog adds its WebView to rlParent only after it opens, so the child count
        // is polled.
        waitFor(() -> page.getChildCount() > 0);
        String url = shadowOf((android.webkit.WebView) page.getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.contains("appType=classexamreport") && url.endsWith("&examId=ge1"));
    }

    @Test
    public void teacherDeletesAnUnpublishedTest() {
        ExamListFragment exams = openExams("teacher1", "teacher123");
        // The unpublished tab reloads the list. It holds one test, ge3, in status 0.
        exams.getView().findViewById(R.id.tv_unpublished).performClick();
        waitFor(() -> exams.getAdapter().getCount() == 1 && exams.getAdapter().getData().get(0).status == 0);
        row(exams, 0).findViewById(R.id.rl_more).performClick();
        // For an unpublished test, the same menu entry that recalls a published one reads
        // delete_test.
        assertEquals(exams.getString(R.string.delete_test), exams.getTvRecallTest().getText().toString());
        exams.getTvRecallTest().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        waitFor(() -> exams.getAdapter().getCount() == 0);
        // The delete request carries the id together with unpublished set to true.
        assertTrue(requested("/question/exam/yxt/delete").contains("\"id\":\"ge3\",\"unpublished\":true"));
    }

    @Test
    public void teacherOpensAnUnpublishedTestsPage() {
        ExamListFragment exams = openExams("teacher1", "teacher123");
        exams.getView().findViewById(R.id.tv_unpublished).performClick();
        waitFor(() -> exams.getAdapter().getCount() == 1 && exams.getAdapter().getData().get(0).status == 0);
        // type 2 selects unpublished tests. The row opens an examDetail page for exam ex3, with
        // detailId ge3 last.
        assertTrue(requested("/question/exam/yxt/list").contains("\"type\":2"));
        row(exams, 0).findViewById(R.id.rlParent).performClick();
        Intent next = shadowOf(exams.getActivity()).getNextStartedActivity();
        String path = next.getStringExtra("extra_exam_path");
        assertTrue(path, path.contains("appType=examDetail") && path.contains("examId=ex3") && path.endsWith("&detailId=ge3"));
    }

    @Test
    public void studentOpensTheirTest() {
        ExamListFragment exams = openExams("student1", "student123");
        // The student sees two tests, and the first is shown as submitted. It opens the examing
        // page with result r1 and status 40.
        assertEquals(2, exams.getAdapter().getCount());
        assertEquals(exams.getString(R.string.test_submited), text(row(exams, 0), R.id.tv_test_status));
        row(exams, 0).findViewById(R.id.rlParent).performClick();
        Intent next = shadowOf(exams.getActivity()).getNextStartedActivity();
        assertTrue(next.getStringExtra("extra_exam_path").contains("appType=examing&examResultId=r1&status=40"));
    }

    /** A user in no class taps the empty view; returns the screen it opens, set up. */
    private Activity tapEmptyView(String name, String password) {
        Activity main = openClasses(name, password);
        // fl_custom becomes visible, holding the empty view, when the account is in no class. Its
        // first child is the view that is tapped.
        waitFor(() -> main.findViewById(R.id.fl_custom) != null && main.findViewById(R.id.fl_custom).getVisibility() == View.VISIBLE);
        ((ViewGroup) main.findViewById(R.id.fl_custom)).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(fragmentContainer.class.getName(), next.getComponent().getClassName());
        // The same fragmentContainer screen opens for both roles: teacher2 gets a form with
        // et_first and student2 gets one with group_code.
        return Robolectric.buildActivity(fragmentContainer.class, next).setup().get();
    }

    @Test
    public void teacherInNoClassCreatesOne() {
        Activity form = tapEmptyView("teacher2", "teacher234");
        ((EditText) form.findViewById(R.id.et_first)).setText("Grade 8 Class 3");
        form.findViewById(R.id.tv_ok).performClick();
        // The form is polled until it finishes. The createGroup request must name the class that
        // was typed.
        waitFor(form::isFinishing);
        assertTrue(requested("/gt/servlet/oldgroup/createGroup").contains("\"groupName\":\"Grade 8 Class 3\""));
    }

    @Test
    public void studentInNoClassJoinsOneByItsCode() {
        Activity join = tapEmptyView("student2", "student234");
        ((EditText) join.findViewById(R.id.group_code)).setText("GRADESEVA");
        TextView found = join.findViewById(R.id.invalid);
        // After the code is set, the lookup result appears in the invalid view, naming the class's
        // teacher and the class.
        waitFor(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(join.getString(R.string.group_code_succ, "Wang Fang", "Grade 7 Class 1"), found.getText().toString());
        join.findViewById(R.id.ok).performClick();
        waitFor(join::isFinishing);
        assertTrue(requested("/gt/servlet/oldgroup/joinGroup").contains("\"code\":\"GRADESEVA\""));
    }

    private String requested(String path) {
        // Delegates to ClassScreensTest.requested with this test's server. The tests search the
        // returned request text with contains.
        return ClassScreensTest.requested(server, path);
    }
}
