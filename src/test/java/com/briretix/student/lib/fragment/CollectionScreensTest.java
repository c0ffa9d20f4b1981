/*
 * Exercises the quote screen's collection browsing and its recent-file list under Robolectric,
 * with a fresh server and the student logged in before each test. Helpers build activities fully
 * set up, force a RecyclerView layout so a row can be tapped, and read the file names held by a
 * QuoteZyAdapter. Moving into folders or search works by taking the next started intent and
 * building that activity directly. Results are checked on the adapters' data and on the quoted
 * replies the server recorded.
 */
package com.briretix.student.lib.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.QuoteCollectionAcvity;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.adapter.QuoteZyAdapter;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.model.CommonFileEntity;
import com.briretix.student.lib.model.QAListEntity;
import com.briretix.student.lib.util.FileUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Browsing the collection folders from the quote screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Every test here runs as student1, so the login happens once in setup.
        AppTestSupport.logInToMain("student1", "student123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void tapRow(View screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // RecyclerView creates view holders only after measure and layout, so an exact 1080 by
        // 1920 pass is forced first; a row outside that area would have no holder and the lookup
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper runs work the click has posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static QuoteZyAdapter shown(Activity folder) {
        return (QuoteZyAdapter) ((RecyclerView) folder.findViewById(R.id.recycleView)).getAdapter();
    }

    static String names(QuoteZyAdapter adapter) {
        StringBuilder b = new StringBuilder();
        // Each name is followed by a bar, so four files give a string ending in a bar.
        for (int i = 0; i < adapter.getItemCount(); i++) b.append(adapter.dataList.get(i).getName()).append('|');
        return b.toString();
    }

    /** Opens "my collection" from the quote screen's browse tab and waits for the folder's files. */
    static fragmentContainer openMyCollection() {
        QuoteCollectionAcvity quote = open(QuoteCollectionAcvity.class, new Intent());
        quote.findViewById(R.id.browse_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of the fileBrowseTag fragment's list opens the collection folder, which the
        // fragment_content extra confirms.
        tapRow(quote.getFragmentManager().findFragmentByTag("fileBrowseTag").getView(), R.id.list, 0);
        Intent next = shadowOf(quote).getNextStartedActivity();
        assertEquals("collection_folder", next.getStringExtra("fragment_content"));
        fragmentContainer folder = open(fragmentContainer.class, next);
        // The folder is ready once its four files have loaded.
        AppTestSupport.waitFor(() -> shown(folder).getItemCount() == 4);
        return folder;
    }

    @Test
    public void browseSortSwitchAndSearchMyCollection() {
        fragmentContainer folder = openMyCollection();
        assertEquals("newest first", "Budget.xls|Fractions lesson|Revision|Algebra notes.pdf|", names(shown(folder)));
        folder.findViewById(R.id.finish_tv).performClick();
        assertFalse("finishing with no file picked stays on the folder", folder.isFinishing());

        folder.findViewById(R.id.radio_button_name).performClick();
        assertEquals("by name", "Revision|Fractions lesson|Budget.xls|Algebra notes.pdf|", names(shown(folder)));

        folder.findViewById(R.id.layout_switch_style).performClick();
        RecyclerView list = folder.findViewById(R.id.recycleView);
        // After the style switch the GridLayoutManager uses a single span, so each item takes a
        // full row.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        tapRow(folder.getWindow().getDecorView(), R.id.recycleView, 0);
        Intent sub = shadowOf(folder).getNextStartedActivity();
        // After sorting by name, the first row is a folder, and tapping it starts a screen for
        // folderId f13.
        assertEquals("f13", sub.getStringExtra("folderId"));

        folder.findViewById(R.id.search).performClick();
        fragmentContainer search = open(fragmentContainer.class, shadowOf(folder).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.search_et)).setText("alg");
        RecyclerView found = search.findViewById(R.id.list);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Algebra notes.pdf", ((QuoteZyAdapter) found.getAdapter()).dataList.get(0).getName());
    }

    @Test
    public void replyToAQuestionWithARecentlyQuotedFile() {
        // The same file entity is saved twice to the local recent list.
        CommonFileEntity file = new Gson().fromJson("{\"myid\":\"f11\",\"name\":\"Fractions lesson\",\"type\":1}", CommonFileEntity.class);
        FileUtil.getInstance().saveLocalFile(RuntimeEnvironment.getApplication(), file, AppLike.getAppLike());
        FileUtil.getInstance().saveLocalFile(RuntimeEnvironment.getApplication(), file, AppLike.getAppLike());
        QAListEntity question = new Gson().fromJson("{\"thread\":{\"id\":12}}", QAListEntity.class);
        ActivityController<QuoteCollectionAcvity> screen = Robolectric.buildActivity(QuoteCollectionAcvity.class,
                new Intent().putExtra(QuoteCollectionAcvity.EXTRA_QA, question)).setup();
        QuoteCollectionAcvity quote = screen.get();
        RecentCollectionFragment recent = (RecentCollectionFragment) quote.getFragmentManager().findFragmentByTag("recentTag");
        assertEquals("quoting a file twice lists it once", 1, recent.localDataList.size());

        // Tapping the only recent row selects that file for quoting.
        tapRow(recent.getView(), R.id.list, 0);
        quote.findViewById(R.id.finish).performClick();
        // finish sends the quoted reply; the server records its threadId and fileId as strings.
        AppTestSupport.waitFor(() -> server.homework.quotedReplies().size() == 1);
        assertEquals("12", server.homework.quotedReplies().get(0).get("threadId").getAsString());
        assertEquals("f11", server.homework.quotedReplies().get(0).get("fileId").getAsString());
        assertTrue(quote.isFinishing());
        screen.destroy();
    }
}
