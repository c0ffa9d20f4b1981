package com.briretix.student.lib.classfunction;

import static com.briretix.online.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.R;
import com.briretix.student.lib.classfunction.fragment.ClassMasterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        waitFor(() -> main.getFragmentManager().executePendingTransactions() || true);
        return main;
    }

    /** The body of the last request to path. */
    String requested(String path) {
        String found = null;
        for (String r : server.requests()) if (r.startsWith(path + " ")) found = r.substring(path.length() + 1);
        if (found == null) throw new AssertionError("no request to " + path + " in " + server.requests());
        return found;
    }

    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void studentSeesTheClassesTheyAreIn() {
        Activity main = openClasses("student1", "student123");
        ListView list = main.findViewById(R.id.lv_class);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(requested("/gt/servlet/oldgroup/getMyGroups").contains("\"userId\":1001"));
        // newest class first
        assertEquals("Grade 7 Class 2", text(list.getAdapter().getView(0, null, list), R.id.class_name));
        assertEquals("Grade 7 Class 1", text(list.getAdapter().getView(1, null, list), R.id.class_name));
    }
}
