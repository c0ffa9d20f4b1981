/*
 * Checks that each shell reads and clears its badge under one key and that the password page
 * filters what is typed. Flags set through AppLike.setShowNews before login must show as dots once
 * the shell is built, and a tablet badge must follow its broadcast.
 */
package com.briretix.online.navigation;

import static com.briretix.online.AppTestSupport.waitFor;
import static com.briretix.online.navigation.MainSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.fragment.navigationT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Faults mended in the shells and the password page: badges read and cleared under one key, input filtering. */
@RunWith(RobolectricTestRunner.class)
public class ShellSlipsTest {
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
    public void pendingStudyNewsMarksTheStudyCentre() {
        // The flag is stored before Main exists, so the dot must come from the shell reading it
        // when it is built.
        AppLike.getAppLike().setShowNews("action show news ZY", true);
        Main main = logInToMain("student1", "student123");
        assertTrue(showsNews(main.findViewById(R.id.image_add)));
    }

    @Test
    public void teacherHomeworkBadgeIsKeptUnderTheKeyItIsClearedWith() {
        AppLike.getAppLike().setShowNews(navigationT.ACTION_SHOW_TEA_ZY, true);
        Main main = logInToMain("teacher1", "teacher123");
        // The same navigationT key that clears the homework dot must light it.
        assertTrue(showsNews(main.findViewById(R.id.nb_zy)));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void padTutorBadgeFollowsItsBroadcast() {
        Main main = logInToMain("student1", "student123");
        main.sendBroadcast(new Intent("action show news tutor"), PERMISSION);
        waitFor(() -> showsNews(main.findViewById(R.id.nb_tutor)));
    }

    @Test
    public void passwordFieldDropsEverySpace() {
        Main main = logInToMain("teacher1", "teacher123");
        click(main, R.id.nb_user);
        click(main, R.id.ll_modify_pwd);
        Activity page = openNext(main);
        EditText pwd = page.findViewById(R.id.et_newpwd);
        // setText passes through the field's input filters, so the three spaces are removed and
        // only abcd is kept.
        pwd.setText("ab  cd ");
        assertEquals("abcd", pwd.getText().toString());
    }
}
