/*
 * Checks which shell Main builds after a real login for each pairing of role and screen size:
 * Navigation2 for a student phone, navigationT for a teacher phone, and NavigationPad and
 * NavigationPadT under the sw600dp tablet qualifier. Each test then switches a tab by click or
 * broadcast and follows it through to the fragment shown, the URL its web view loaded, the badge
 * dot on its button and whether the tab bar hides when the page asks for full screen. Broadcasts
 * carry PERMISSION, and dots appear only after delivery, so tests wait for them.
 */
package com.briretix.online.navigation;

import static com.briretix.online.AppTestSupport.waitFor;
import static com.briretix.online.navigation.MainSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.fragment.Navigation2;
import com.briretix.student.lib.fragment.NavigationPad;
import com.briretix.student.lib.fragment.NavigationPadT;
import com.briretix.student.lib.fragment.StudyCenterFragment;
import com.briretix.student.lib.fragment.navigationT;
import com.briretix.student.lib.fragment.pad.MessageFragment;
import com.briretix.student.lib.fragment.pad.PersonalInfoFragment;
import com.briretix.student.lib.fragment.userFragmentT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After login Main holds the shell for the role and device; tabs switch; badges follow broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class NavigationShellTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void studentPhoneGetsTheStudyCentreShell() {
        Main main = logInToMain("student1", "student123");
        assertTrue(navigation(main) instanceof Navigation2);
        assertTrue(shownTab(main) instanceof StudyCenterFragment);
        // The news broadcast only lights the dot; the tab shown stays StudyCenterFragment until
        // the button is clicked.
        main.sendBroadcast(new Intent("action_show_news_msg"), PERMISSION);
        waitFor(() -> showsNews(main.findViewById(R.id.nb_user_pop)));
        click(main, R.id.nb_user_pop);
        assertTrue(shownTab(main) instanceof PersonalInfoFragment);
        // Opening the tab clears its dot.
        assertFalse(showsNews(main.findViewById(R.id.nb_user_pop)));
        assertTrue(loadedUrl(shownTab(main)).contains("appType=userinfo"));
        // Full screen hides ll_navigation and leaving it shows the bar again, checked in that
        // order on the same tab.
        assertFalse(barShownAfter(main, shownTab(main), true));
        assertTrue(barShownAfter(main, shownTab(main), false));
    }

    @Test
    public void teacherPhoneGetsTheTeacherShell() {
        Main main = logInToMain("teacher1", "teacher123");
        assertTrue(navigation(main) instanceof navigationT);
        main.sendBroadcast(new Intent(navigationT.ACTION_SHOW_TEA_NEWS_USER), PERMISSION);
        waitFor(() -> showsNews(main.findViewById(R.id.nb_user)));
        click(main, R.id.nb_user);
        assertTrue(shownTab(main) instanceof userFragmentT);
        // The stored flag under the same action key is cleared too, so clearing reaches beyond the
        // view.
        assertFalse(AppLike.getAppLike().getShowNews(navigationT.ACTION_SHOW_TEA_NEWS_USER));
        // "my class" on the teacher's page opens the class list
        click(main, R.id.ll_class);
        // The class list opens in fragmentContainer, built here from the intent Main started; the
        // list itself is the fragment tagged content.
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(com.briretix.student.lib.activity.fragmentContainer.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(page.getFragmentManager().findFragmentByTag("content") instanceof com.briretix.student.lib.fragment.studentFragment);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void studentPadGetsThePadShell() {
        Main main = logInToMain("student1", "student123");
        assertTrue(navigation(main) instanceof NavigationPad);
        assertTrue(loadedUrl(shownTab(main)).contains("appType=home"));
        click(main, R.id.nb_msg);
        assertTrue(shownTab(main) instanceof MessageFragment);
        assertTrue(loadedUrl(shownTab(main)).contains("appType=messagecontent"));
        assertFalse(barShownAfter(main, shownTab(main), true));
        assertTrue(barShownAfter(main, shownTab(main), false));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void teacherPadJumpsToATabByBroadcast() {
        Main main = logInToMain("teacher1", "teacher123");
        assertTrue(navigation(main) instanceof NavigationPadT);
        assertTrue(loadedUrl(shownTab(main)).contains("appType=home"));
        // The jump names the target button by id, and the URL extra unread is added to the tab's
        // page as &unread=true.
        main.sendBroadcast(new Intent(NavigationPadT.ACT_JUMP).putExtra(NavigationPadT.ACT_JUMP_ID, R.id.nb_msg)
                .putExtra(NavigationPadT.ACT_JUMP_URL, "unread"), PERMISSION);
        // Delivery is posted to the main looper, so it is idled before the shown tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        String url = loadedUrl(shownTab(main));
        assertTrue(url, url.contains("appType=messagecontent") && url.endsWith("&unread=true"));
    }
}
