package com.briretix.student.lib.fragment;

import static com.briretix.student.lib.fragment.WebPages.lastJs;
import static com.briretix.student.lib.fragment.WebPages.show;
import static com.briretix.student.lib.fragment.WebPages.started;
import static com.briretix.student.lib.fragment.WebPages.url;
import static com.briretix.student.lib.fragment.WebPages.waitJs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.briretix.online.AppTestSupport;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.CheckHomeWorkActivity;
import com.briretix.student.lib.activity.p403recorder_n;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The homework page (ZyFragmentNew) as the navigation shells open it after a login (jobs 12-15). */
@RunWith(RobolectricTestRunner.class)
public class HomeworkPageTest {
    private StubServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ZyFragmentNew openHomework(String user, String password, boolean homeworkSet) {
        main = AppTestSupport.logInToMain(user, password);
        ZyFragmentNew zy = new ZyFragmentNew();
        Bundle args = new Bundle();
        args.putBoolean("supportZyj", homeworkSet);
        zy.setArguments(args);
        return show(main, R.id.fl_main, zy);
    }

    /** The page makes its working folders: [[folder, cmds, rcmds]]. */
    private static void startEditor(ZyFragmentNew zy, String folder) {
        zy.startEditor("[[\"" + folder + "\",\"" + folder + "/cmds\",\"" + folder + "/rcmds\"]]");
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void studentSubmitsAHomeworkSet() throws Exception {
        ZyFragmentNew zy = openHomework("student1", "student123", true);
        String page = url(zy.webView);
        assertTrue(page, page.startsWith("file:///android_asset/new_zy.html?token=" + AppLike.getAppLike().getEncodeToken()));
        assertTrue(page, page.contains("&appType=nhomework") && page.contains("&userType=s") && page.endsWith("&iszuoyeji=true"));

        startEditor(zy, "zyj7");
        write(new File(zy.pathList.get(1), "p1.png"), "picture");
        zy.finishEditor("[\"\",\"{\\\"cmds\\\":[]}\",\"{\\\"zuoyeId\\\":\\\"zyj7\\\"}\",\"done\"]");

        String js = waitJs(zy.webView, "\"done\"");
        assertTrue(js, js.contains("\"code\":0"));
        assertEquals(1, server.homework.zyjSubmissions().size());
        assertEquals("{\"zuoyeId\":\"zyj7\"}", server.homework.zyjSubmissions().get(0).get("content").getAsString());
    }

    @Test
    public void teacherMarksAStudentsHomework() throws Exception {
        server.homework.putObject("briretix/zuoye/1001/s1/cmds/p1.png", "picture".getBytes());
        ZyFragmentNew zy = openHomework("teacher1", "teacher123", false);
        assertTrue(url(zy.webView).contains("&userType=t"));
        startEditor(zy, "mark1");
        String file = server.homework.base() + "briretix/zuoye/1001/s1/cmds/p1.png";
        zy.downloadThreadFile("[[{\"type\":\"img\",\"name\":\"cmds/p1.png\",\"url\":\"" + file + "\",\"ossPath\":\"s1/p1.png\"}],"
                + "\"yxt/servlet/zuoye/pigai\",\"pizhu\",\"\",\"zy1\",\"file9\",\"markCb\",30,\"1\",\"\",\"\",\"\",12,1001]");

        Intent check = started(main, CheckHomeWorkActivity.class);
        assertEquals("zy1", check.getStringExtra("zyId"));
        assertEquals(200, check.getIntExtra("evaluate_score", 0));
        assertEquals("picture", new String(java.nio.file.Files.readAllBytes(new File(zy.pathList.get(0), "cmds/p1.png").toPath())));

        CheckHomeWorkActivity marking = Robolectric.buildActivity(CheckHomeWorkActivity.class, check).setup().get();
        assertEquals(1, ((android.widget.LinearLayout) marking.findViewById(R.id.ll_images)).getChildCount());
        ((EditText) marking.findViewById(R.id.et_score)).setText("95");
        marking.findViewById(R.id.tv_done).performClick();
        String js = waitJs(zy.webView, "\"markCb\"");
        assertTrue(js, js.contains("\"score\":95") && js.contains("\"studentId\":1001"));
    }

    @Test
    public void teacherAnnotatesTheModelAnswer() {
        ZyFragmentNew zy = openHomework("teacher1", "teacher123", false);
        startEditor(zy, "answer1");
        zy.downloadAnswerFile("[\"{\\\"cmds\\\":[],\\\"rcmds\\\":[]}\",[],\"\",\"2\",\"answerCb\",\"/video/a.mp4\"]");

        Intent check = started(main, CheckHomeWorkActivity.class);
        assertEquals(zy.pathList.get(0), check.getStringExtra("plist_path"));
        CheckHomeWorkActivity marking = Robolectric.buildActivity(CheckHomeWorkActivity.class, check).setup().get();
        marking.findViewById(R.id.tv_done).performClick();
        zy.onActivityResult(ZyFragmentNew.ANSWER_PIZHU, shadowOf(marking).getResultCode(), shadowOf(marking).getResultIntent());
        assertEquals("window.__record_callback('answerCb','answer_pizhu_label','" + zy.pathList.get(0) + "','/video/a.mp4');",
                lastJs(zy.webView));
    }

    @Test
    public void teacherPublishesTheAnswer() {
        ZyFragmentNew zy = openHomework("teacher1", "teacher123", false);
        zy.publishAnswer("[\"zy1\",\"publishCb\"]");
        Intent recorder = started(main, p403recorder_n.class);
        assertEquals("zy1", recorder.getStringExtra("zyId"));

        main.sendBroadcast(new Intent("publish_answer_succ").putExtra("answer", "{\"code\":0}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:window.__record_callback(\"publishCb\",{\"code\":0});", lastJs(zy.webView));
    }
}
