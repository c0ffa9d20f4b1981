/*
 * Exercises the recorder activity p403recorder_n the way its web page and callers use it, against
 * a stub server started for each test. Helpers log in, show a page fragment whose bridge call
 * starts the recorder, find that start intent and set the activity up. The record helper then
 * plays the page's side: it makes a folder, records audio, registers a playback length with the
 * media player shadow and calls zzip. Each test then checks what the stub server stored and which
 * JavaScript callback reached the page.
 */
package com.briretix.student.lib.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.briretix.online.AppTestSupport;
import com.briretix.online.FlutterUploads;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.fragment.ZyFragmentNew;
import com.briretix.student.lib.fragment.pad.WebFragment;
import com.google.gson.JsonObject;
import com.soundcloud.android.crop.Crop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Jobs 22-27: the recorder page (p403recorder_n) as its callers open it, played as its web page calls it. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    /**
     * Class name of the crop library's activity, matched by forResult when the recorder starts
     * cropping.
     */
    private static final String CROP = "com.soundcloud.android.crop.CropImageActivity";
    /**
     * Passed unchanged as zzip's third argument in every recording.
     */
    private static final String THUMB = "/9j/2wBDAAEBAQ==";
    private StubServer server;
    /**
     * Set by show or by a test's own login, and read by startedFrom(main) and by tests that need a
     * Context.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Logs in as user, shows page in fl_main of the main activity and calls FlutterUploads.play,
     * then returns the same page so a test can call its bridge methods.
     */
    private <F extends Fragment> F show(String user, String password, F page) {
        main = AppTestSupport.logInToMain(user, password);
        com.briretix.student.lib.fragment.WebPages.show(main, R.id.fl_main, page);
        FlutterUploads.play();
        return page;
    }

    /** The recorder, opened with the intent its caller started, with its page loaded. */
    private ActivityController<p403recorder_n> open(Intent intent) {
        ActivityController<p403recorder_n> c = Robolectric.buildActivity(p403recorder_n.class, intent).setup();
        // Idling the main looper runs the work the recorder posted during setup, so the loaded
        // page URL and posted callbacks are in place before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private ActivityController<p403recorder_n> startedFrom(Activity host) {
        // A one-slot array lets the lambda store the match; each poll drains every queued start
        // and keeps the last one for p403recorder_n, ignoring other screens.
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            for (Intent i = shadowOf(host).getNextStartedActivity(); i != null; i = shadowOf(host).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(p403recorder_n.class.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return open(found[0]);
    }

    /** The next screen started for a result with this action or class (others skipped), waiting for it. */
    private static Intent forResult(p403recorder_n rec, String what) {
        // Unlike startedFrom, this returns the first match, and requests drained before it are
        // dropped. Because && binds tighter than ||, a request matches on its action, or on a
        // non-null component with that class name.
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult i = shadowOf(rec).getNextStartedActivityForResult();
                 i != null; i = shadowOf(rec).getNextStartedActivityForResult()) {
                if (what.equals(i.intent.getAction())
                        || i.intent.getComponent() != null && what.equals(i.intent.getComponent().getClassName())) {
                    found[0] = i.intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Returns the last JavaScript the page evaluated, which is null before any; waits wrap it in
     * String.valueOf so that contains does not throw.
     */
    private static String js(WebView page) {
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    private static String js(p403recorder_n rec) {
        return js((WebView) rec.mXWalkView.getWebView());
    }

    /** The page records into a new folder and hands it over (zzip, from the page's own thread). */
    private static File record(p403recorder_n rec, int seconds) throws Exception {
        // nanoTime in the name gives each recording its own folder under getPathQA, so two
        // recordings in one test never share a folder.
        File dir = new File(AppLike.getAppLike().getPathQA(), "rec" + System.nanoTime());
        rec.mkdirSync(dir.getPath());
        String audio = dir + "/audio.mp3";
        rec.prepareRecord(audio);
        assertTrue(rec.startRecord());
        // An empty command list in player.json completes the folder's contents before recording
        // stops.
        rec.writeFileSync(dir + "/player.json", "{\"c\":[]}");
        rec.stopRecord();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow player reports the registered length, so seconds becomes the stored duration:
        // 42 registers 42000 ms, which comes back as 42.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        Thread page = new Thread(() -> rec.zzip(dir.getPath(), dir.getPath() + ".zip", THUMB));
        page.start();
        // join makes sure zzip has returned before the main looper is idled, so whatever it posted
        // to the main thread runs before the caller checks.
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        return dir;
    }

    private static File picture(File file, int color) throws Exception {
        // Makes a 40 by 30 PNG of one colour; tests pass different colours so each written file
        // differs in content.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void recordsOnTheWhiteboardPage() throws Exception {
        ZyFragmentNew zy = show("teacher1", "teacher123", new ZyFragmentNew());
        zy.publishAnswer("[\"zy1\",\"publishCb\"]");
        ActivityController<p403recorder_n> c = startedFrom(main);
        p403recorder_n rec = c.get();
        String url = shadowOf((WebView) rec.mXWalkView.getWebView()).getLastLoadedUrl();
        // Opened through publishAnswer as teacher1, the page URL asks for the native recorder with
        // userType t.
        assertTrue(url, url.contains("appType=nativeRecorder") && url.contains("userType=t"));

        rec.recorderInit("[\"initCb\"]");
        shadowOf(Looper.getMainLooper()).idle();
        // Slashes may arrive escaped as \/ in the callback JSON, so they are unescaped before
        // checking that recordDirPath starts with workPath.
        assertTrue(js(rec), js(rec).replace("\\/", "/").startsWith("javascript:window.__record_callback(\"initCb\",{\"recordDirPath\":\"" + rec.workPath));

        String dir = rec.workPath + "/1";
        assertTrue(rec.mkdirSync(dir));
        rec.writeFileSyncBase64(dir + "/a.bin", "AAEC");
        // Four Base64 characters carry three bytes, which is the size getSize reports.
        assertEquals(3, rec.getSize(dir + "/a.bin"));
        assertTrue(rec.copyFile(dir + "/a.bin", dir + "/b.bin") && rec.fileExist(dir + "/b.bin") && rec.existsSync(dir));
        rec.writeFileSync(dir + "/c.txt", "x\ny");
        assertEquals("x\ny", rec.readFile(dir + "/c.txt"));

        rec.prepareRecord(dir + "/audio.mp3");
        assertTrue(rec.startRecord());
        // Pausing the activity tells the page to stop recording; the page's own stopRecord then
        // leaves the recorder paused, not finished, and resuming asks the page to start again.
        c.pause();
        assertEquals("javascript:player.stopRecord();", js(rec));
        rec.stopRecord();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rec.mRecorder.isPausing());
        c.resume();
        assertEquals("javascript:player.startRecord();", js(rec));
        assertTrue(rec.startRecord());
        assertFalse(rec.mRecorder.isPausing());

        // Back only raises a confirmation dialog; close is what finishes the activity.
        rec.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(rec.isFinishing());
        rec.close();
        assertTrue(rec.isFinishing());
        c.destroy(); // and the recorder stops
        // Integer division by 1,000,000 gives 0 only while the audio file is under a million
        // bytes.
        assertEquals(0, new File(dir + "/audio.mp3").length() / 1_000_000);
    }

    @Test
    public void picturesGoIntoTheRecording() throws Exception {
        main = AppTestSupport.logInToMain("teacher1", "teacher123");
        File homeworkImage = picture(new File(main.getCacheDir(), "zy.png"), 0xff336699);
        // zyImagePath names the homework image that the recorder takes in.
        ActivityController<p403recorder_n> c = open(new Intent().putExtra("zyImagePath", homeworkImage.getPath()));
        p403recorder_n rec = c.get();
        WebView page = (WebView) rec.mXWalkView.getWebView();

        // the homework image: cropped once the page is ready, and put into each new recording folder
        shadowOf(page).getWebViewClient().onPageFinished(page, "");
        // After the page-finished callback is fired by hand, the looper clock is moved on by one
        // second so delayed work runs and the crop request for the homework image appears.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent crop = forResult(rec, CROP);
        assertEquals(Uri.fromFile(homeworkImage), crop.getData());
        // A new numbered folder receives the image as its only file, and the page is told about it
        // through addCmds.
        assertTrue(rec.mkdirSync(rec.workPath + "/1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new File(rec.workPath + "/1").list().length);
        assertTrue(js(rec), js(rec).startsWith("javascript:player.addCmds({\"c\":[[0,1,"));

        // one picture from the gallery: compressed, then handed to the page (no leading comma)
        rec.onSelectPic();
        Intent gallery = forResult(rec, Intent.ACTION_GET_CONTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = picture(new File(main.getCacheDir(), "picked.png"), 0xffcc0000);
        // The gallery result is fed back through the shadow; the page then gets a prepareImage
        // call with a non-empty .jpg path, cut out from between [" and "].
        shadowOf(rec).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppTestSupport.waitFor(() -> js(rec).startsWith("javascript:player.prepareImage([\""));
        String prepared = js(rec);
        String path = prepared.substring(prepared.indexOf("[\"") + 2, prepared.indexOf("\"]"));
        assertTrue(path, path.endsWith(".jpg") && new File(path).length() > 0);

        // a picture of the page: downloaded, cropped by the user, then handed to the page
        server.homework.putObject("briretix/pics/p1.png", Files.readAllBytes(picked.toPath()));
        // The image URL is built from the stub storage base, so the download fetches the object
        // just stored.
        rec.downloadImg("[\"" + server.homework.base() + "briretix/pics/p1.png\"]");
        Intent cropDownload = forResult(rec, CROP);
        // The crop input is the downloaded file, equal byte for byte to the stored picture.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(cropDownload.getData().getPath()).toPath()));
        File cropped = new File(((Uri) cropDownload.getParcelableExtra("output")).getPath());
        // The crop step is played by writing a picture of another colour to the output Uri before
        // returning RESULT_OK.
        picture(cropped, 0xff00cc00);
        shadowOf(rec).receiveResult(cropDownload, Activity.RESULT_OK, new Intent());
        // Comparing with the earlier call makes the wait end on a new prepareImage, not on the
        // gallery one.
        AppTestSupport.waitFor(() -> !js(rec).equals(prepared) && js(rec).startsWith("javascript:player.prepareImage([\""));
    }

    @Test
    public void teacherPublishesTheRecordedAnswer() throws Exception {
        ZyFragmentNew zy = show("teacher1", "teacher123", new ZyFragmentNew());
        zy.publishAnswer("[\"zy1\",\"publishCb\"]");
        p403recorder_n rec = startedFrom(main).get();
        // A 42-second recording, so the published answer and the page's callback must both carry
        // duration 42.
        record(rec, 42);

        // The callback named in publishAnswer is delivered to the homework page's web view, not
        // the recorder's.
        AppTestSupport.waitFor(() -> String.valueOf(js((WebView) zy.webView.getWebView())).contains("\"publishCb\""));
        assertTrue(rec.isFinishing());
        JsonObject answer = server.homework.homework("zy1").getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals(42, answer.get("duration").getAsInt());
        assertTrue(answer.toString(), answer.get("files").toString().contains("audio.mp3") && answer.get("cover").getAsBoolean());
        // threads holds one entry from the start, which is why the student's new thread elsewhere
        // sits at index 1.
        assertEquals(1, server.recorder.threads().size()); // no question posted with it
        assertTrue(js((WebView) zy.webView.getWebView()).contains("\"duration\":42"));
    }

    @Test
    public void homeworkSetAnswerIsPublishedAsOneZip() throws Exception {
        ZyFragmentNew zy = new ZyFragmentNew();
        Bundle args = new Bundle();
        // With supportZyj set, the answer goes to zyjAnswers as one entry carrying zuoyeId zyj7.
        args.putBoolean("supportZyj", true);
        zy.setArguments(args);
        show("teacher1", "teacher123", zy);
        zy.publishAnswer("[\"zyj7\",\"publishCb\"]");
        p403recorder_n rec = startedFrom(main).get();
        record(rec, 25);
        // The recorder has already finished when record returns, while the page callback still has
        // to be waited for.
        assertTrue(rec.isFinishing());

        AppTestSupport.waitFor(() -> String.valueOf(js((WebView) zy.webView.getWebView())).contains("\"publishCb\""));
        JsonObject answer = server.recorder.zyjAnswers().get(0);
        assertEquals("zyj7", answer.get("zuoyeId").getAsString());
        assertEquals(25, answer.get("duration").getAsInt());
        assertTrue(answer.get("size").getAsInt() > 0 && answer.get("cover").getAsBoolean());
    }

    @Test
    public void studentAsksAndAsksAgainWithRecordings() throws Exception {
        main = AppTestSupport.logInToMain("student1", "student123");
        // With a teacher and a group but no QA id, the recording opens a new question thread.
        p403recorder_n ask = open(new Intent().putExtra(p403recorder_n.EXTRA_TEACHER_ID, 1002)
                .putExtra(p403recorder_n.EXTRA_GROUP_ID, 501).putExtra(p403recorder_n.EXTRA_TOPIC, "Triangles")).get();
        record(ask, 30);
        AppTestSupport.waitFor(ask::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
        // Index 1 is the thread just created, and studentId 1001 is the logged-in student1 as the
        // stub server knows it.
        JsonObject thread = server.recorder.threads().get(1);
        assertEquals("Triangles", thread.get("topic").getAsString());
        assertEquals(1001, thread.get("studentId").getAsInt());
        assertEquals(30, thread.getAsJsonArray("detail").get(0).getAsJsonObject().get("duration").getAsInt());

        // With EXTRA_QA_ID 301, the second recording is added to that thread, so its detail grows
        // to two entries.
        p403recorder_n again = open(new Intent().putExtra(p403recorder_n.EXTRA_QA_ID, 301)
                .putExtra(p403recorder_n.EXTRA_TEACHER_ID, 1002)).get();
        // Upload options arrive as a one-element JSON array.
        again.setUploadOption("[{\"hasMedia\":true,\"refFiles\":[\"f11\"]}]");
        record(again, 12);
        AppTestSupport.waitFor(again::isFinishing);
        assertEquals(2, server.recorder.thread(301).getAsJsonArray("detail").size());
    }

    @Test
    public void teacherRepliesWithARecording() throws Exception {
        main = AppTestSupport.logInToMain("teacher1", "teacher123");
        p403recorder_n reply = open(new Intent().putExtra(p403recorder_n.EXTRA_QA_ID, 301)
                .putExtra(p403recorder_n.EXTRA_STUDENT_ID, 1001).putExtra(p403recorder_n.EXTRA_TOPIC, "Fractions 3.2")).get();
        record(reply, 20);
        AppTestSupport.waitFor(reply::isFinishing);
        JsonObject thread = server.recorder.thread(301);
        // Only bit 0 of status is checked, and detail entry 1 must come from 1002, the logged-in
        // teacher.
        assertEquals(1, thread.get("status").getAsInt() & 1);
        assertEquals(1002, thread.getAsJsonArray("detail").get(1).getAsJsonObject().get("from").getAsInt());
    }

    @Test
    public void questionToATeacherOutsideTheClassIsRefused() throws Exception {
        main = AppTestSupport.logInToMain("student1", "student123");
        p403recorder_n ask = open(new Intent().putExtra(p403recorder_n.EXTRA_TEACHER_ID, 2004)
                .putExtra(p403recorder_n.EXTRA_GROUP_ID, 601)).get();
        // The stub server refuses teacher 2004 in group 601: the recorder still finishes, a
        // network error toast is shown and no thread is added.
        record(ask, 5);
        AppTestSupport.waitFor(ask::isFinishing);
        assertEquals(main.getString(R.string.dialog_content_network_err), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.recorder.threads().size());
    }

    @Test
    public void teacherUploadsAMicroLesson() throws Exception {
        main = AppTestSupport.logInToMain("teacher1", "teacher123");
        // MODE_MINI with a directory id and a topic sends an upload of kind mini whose name is the
        // topic.
        p403recorder_n mini = open(new Intent().putExtra(p403recorder_n.EXTRA_MODE, p403recorder_n.MODE_MINI)
                .putExtra(p403recorder_n.EXTRA_DIR_ID, "fav1002").putExtra(p403recorder_n.EXTRA_TOPIC, "Ratios")).get();
        mini.setUploadOption("[{\"hasMedia\":true,\"refFiles\":[\"f31\"]}]");
        record(mini, 65);
        AppTestSupport.waitFor(mini::isFinishing);
        JsonObject lesson = server.recorder.upimes().get(0);
        assertEquals("mini", lesson.get("kind").getAsString());
        assertEquals("fav1002", lesson.get("dirId").getAsString());
        assertEquals("Ratios", lesson.get("name").getAsString());
        // refFiles is stored as the JSON text of the option's array, not as an array.
        assertEquals("[\"f31\"]", lesson.get("refFiles").getAsString());
        assertEquals(65, lesson.get("duration").getAsInt());
    }

    @Test
    public void explanationForHomeworkGoesUpThroughFlutter() throws Exception {
        ZyFragmentNew zy = show("teacher1", "teacher123", new ZyFragmentNew());
        // upimeRecorder starts the recorder, and the upload's result, with its myid, returns to
        // the callback upimeCb.
        zy.upimeRecorder("[\"upimeCb\"]");
        p403recorder_n rec = startedFrom(main).get();
        record(rec, 33);
        assertTrue(rec.isFinishing());

        AppTestSupport.waitFor(() -> String.valueOf(js((WebView) zy.webView.getWebView())).contains("\"upimeCb\""));
        JsonObject upime = server.recorder.upimes().get(0);
        assertEquals(33, upime.get("duration").getAsInt());
        // The upload location starts with temp/1002/, the id of teacher1 on the stub server.
        assertTrue(upime.get("location").getAsString().startsWith("temp/1002/"));
        assertTrue(upime.get("files").toString().contains("audio.mp3"));
        assertTrue(js((WebView) zy.webView.getWebView()).contains("\"myid\":\"" + upime.get("myid").getAsString() + "\""));
    }

    @Test
    public void checkInRecording() throws Exception {
        WebFragment page = new WebFragment();
        Bundle args = new Bundle();
        // The check-in page is punch.html from the app's assets, and its upload is stored with
        // kind punchClock.
        args.putString("url", "file:///android_asset/punch.html");
        page.setArguments(args);
        show("student1", "student123", page);
        page.upimeRecorder("[\"clockCb\"]");
        p403recorder_n rec = startedFrom(main).get();
        record(rec, 18);

        WebView web = (WebView) page.webView.getWebView();
        AppTestSupport.waitFor(() -> String.valueOf(js(web)).contains("\"clockCb\""));
        JsonObject upime = server.recorder.upimes().get(0);
        assertTrue(js(web).contains("\"myid\":\"" + upime.get("myid").getAsString() + "\""));
        assertEquals("punchClock", upime.get("kind").getAsString());
        assertEquals(18, upime.get("duration").getAsInt());
        assertTrue(upime.get("cover").getAsBoolean());
    }
}
