/*
 * Drives the homework web page fragment end to end under Robolectric, calling its bridge methods
 * directly with the JSON-array strings the page would send. Each test logs a user in against a
 * StubServer that is started fresh per test, and mounts ZyFragmentNew in the main activity.
 * Results are checked three ways: the JavaScript the fragment pushes back into its WebView (read
 * with lastJs or waitJs), the activities it starts, and what the server recorded. startEditor must
 * run before anything touches pathList; the tests read entries 0 and 1 as the folder and its cmds
 * subfolder named in that call. dartUploads replaces the Dart side of the upload with real HTTP
 * PUTs to the server.
 */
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

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.briretix.Board;

import com.briretix.student.lib.activity.Main;
import com.briretix.student.lib.activity.QuoteCollectionAcvity;
import com.briretix.student.lib.activity.WebWrapper;
import com.briretix.student.lib.activity.fragmentContainer;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.soulwolf.image.picturelib.PictureProcess;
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
@SuppressWarnings("unchecked")
public class HomeworkPageTest {
    /**
     * Created in setUp and stopped in tearDown, so submissions, tags and orders recorded in one
     * test never carry into the next.
     */
    private StubServer server;
    /**
     * Set only by openHomework; tests read started activities from it and send broadcasts through
     * it, so openHomework must run before either.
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
     * homeworkSet becomes the fragment's supportZyj argument; the first test shows that true makes
     * the page URL end with &iszuoyeji=true. The fragment is shown in the main activity's
     * R.id.fl_main container.
     */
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
        // For "zyj7" this passes [["zyj7","zyj7/cmds","zyj7/rcmds"]]: one inner array naming the
        // folder and its two subfolders, in that order.
        zy.startEditor("[[\"" + folder + "\",\"" + folder + "/cmds\",\"" + folder + "/rcmds\"]]");
    }

    private static void write(File file, String text) throws Exception {
        // Creates the parent folders so the stream can open even when the editor has not made them
        // yet; a false result from an existing folder is harmless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void studentSubmitsAHomeworkSet() throws Exception {
        ZyFragmentNew zy = openHomework("student1", "student123", true);
        String page = url(zy.webView);
        // The page must open the bundled asset with the logged-in user's encoded token as its
        // first query value; any other prefix fails here.
        assertTrue(page, page.startsWith("file:///android_asset/new_zy.html?token=" + AppLike.getAppLike().getEncodeToken()));
        assertTrue(page, page.contains("&appType=nhomework") && page.contains("&userType=s") && page.endsWith("&iszuoyeji=true"));

        startEditor(zy, "zyj7");
        write(new File(zy.pathList.get(1), "p1.png"), "picture");
        // The third element is JSON escaped twice, once for Java and once as a JSON string, and
        // decodes to {"zuoyeId":"zyj7"}; the last element, "done", is the callback name awaited
        // below.
        zy.finishEditor("[\"\",\"{\\\"cmds\\\":[]}\",\"{\\\"zuoyeId\\\":\\\"zyj7\\\"}\",\"done\"]");

        // The name is matched with its quotes so that it only hits the callback argument and not
        // the same word elsewhere in the script.
        String js = waitJs(zy.webView, "\"done\"");
        assertTrue(js, js.contains("\"code\":0"));
        // Exactly one set submission is recorded, and its content is the inner JSON passed to
        // finishEditor, unchanged.
        assertEquals(1, server.homework.zyjSubmissions().size());
        assertEquals("{\"zuoyeId\":\"zyj7\"}", server.homework.zyjSubmissions().get(0).get("content").getAsString());
    }

    @Test
    public void teacherMarksAStudentsHomework() throws Exception {
        // Seeds the server's object store so the download below has a file to fetch.
        server.homework.putObject("briretix/zuoye/1001/s1/cmds/p1.png", "picture".getBytes());
        ZyFragmentNew zy = openHomework("teacher1", "teacher123", false);
        assertTrue(url(zy.webView).contains("&userType=t"));
        startEditor(zy, "mark1");
        String file = server.homework.base() + "briretix/zuoye/1001/s1/cmds/p1.png";
        zy.downloadThreadFile("[[{\"type\":\"img\",\"name\":\"cmds/p1.png\",\"url\":\"" + file + "\",\"ossPath\":\"s1/p1.png\"}],"
                + "\"yxt/servlet/zuoye/pigai\",\"pizhu\",\"\",\"zy1\",\"file9\",\"markCb\",30,\"1\",\"\",\"\",\"\",12,1001]");

        Intent check = started(main, CheckHomeWorkActivity.class);
        assertEquals("zy1", check.getStringExtra("zyId"));
        // getIntExtra's default of 0 makes a missing extra fail the assertion instead of passing
        // silently.
        assertEquals(200, check.getIntExtra("evaluate_score", 0));
        assertEquals("picture", new String(java.nio.file.Files.readAllBytes(new File(zy.pathList.get(0), "cmds/p1.png").toPath())));

        // Built from the very intent the fragment started, so the marking screen sees the same
        // extras checked above.
        CheckHomeWorkActivity marking = Robolectric.buildActivity(CheckHomeWorkActivity.class, check).setup().get();
        // One image view per downloaded file; one file was sent, so one child.
        assertEquals(1, ((android.widget.LinearLayout) marking.findViewById(R.id.ll_images)).getChildCount());
        ((EditText) marking.findViewById(R.id.et_score)).setText("95");
        // No onActivityResult call is made in this test, yet the score still reaches the page as a
        // markCb callback.
        marking.findViewById(R.id.tv_done).performClick();
        String js = waitJs(zy.webView, "\"markCb\"");
        assertTrue(js, js.contains("\"score\":95") && js.contains("\"studentId\":1001"));
    }

    @Test
    public void teacherMarksWithCommentTagsAddsAndDeletesOwnTags() {
        server.homework.putObject("briretix/zuoye/1001/s1/cmds/p1.png", "picture".getBytes());
        ZyFragmentNew zy = openHomework("teacher1", "teacher123", false);
        startEditor(zy, "mark2");
        String file = server.homework.base() + "briretix/zuoye/1001/s1/cmds/p1.png";
        zy.downloadThreadFile("[[{\"type\":\"img\",\"name\":\"cmds/p1.png\",\"url\":\"" + file + "\",\"ossPath\":\"s1/p1.png\"}],"
                + "\"yxt/servlet/zuoye/pigai\",\"pizhu\",\"\",\"zy1\",\"file9\",\"markCb\",30,\"1\",\"\",\"\",\"\",12,1001]");
        // Same setup as the previous test; only the comment-tag popup is exercised from here on.
        CheckHomeWorkActivity marking = Robolectric.buildActivity(CheckHomeWorkActivity.class, started(main, CheckHomeWorkActivity.class)).setup().get();

        marking.findViewById(R.id.tv_tags).performClick();
        // The popup may appear only after the tags have loaded, so the test polls until one exists
        // before reading its content view.
        AppTestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.view.View tags = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        androidx.recyclerview.widget.RecyclerView list = tags.findViewById(R.id.rv_tags);
        // Nothing has laid out the popup's list here; without a measure and layout pass,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        // Tapping a tag copies its text into the comment box; the first tag reads "Well done".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Well done", ((EditText) marking.findViewById(R.id.et_comment)).getText().toString());

        tags.findViewById(R.id.tv_add_tag).performClick();
        android.app.AlertDialog add = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(add).getView()).setText("See me after class");
        // Confirming the dialog sends the typed text as a new tag.
        add.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The list grows from three tags to four, with the new tag at position 3.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Laid out again so the newly added row gets a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        android.view.View delete = tags.findViewById(R.id.iv_delete_tag);
        // The delete icon is visible after selecting the tag the teacher added himself.
        assertEquals(android.view.View.VISIBLE, delete.getVisibility());
        delete.performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The tag count is read again from the server through the API, so the test shows the
        // delete reached the server and not only the list.
        assertEquals(3, com.briretix.student.lib.api.RetrofitHelper.getService()
                .getAnnotationTag(new com.briretix.student.lib.api.request.BasicReq()).blockingFirst().size());
    }

    @Test
    public void teacherAnnotatesTheModelAnswer() {
        ZyFragmentNew zy = openHomework("teacher1", "teacher123", false);
        startEditor(zy, "answer1");
        zy.downloadAnswerFile("[\"{\\\"cmds\\\":[],\\\"rcmds\\\":[]}\",[],\"\",\"2\",\"answerCb\",\"/video/a.mp4\"]");

        Intent check = started(main, CheckHomeWorkActivity.class);
        // The marking screen is given the editor folder itself, pathList entry 0, as plist_path.
        assertEquals(zy.pathList.get(0), check.getStringExtra("plist_path"));
        CheckHomeWorkActivity marking = Robolectric.buildActivity(CheckHomeWorkActivity.class, check).setup().get();
        marking.findViewById(R.id.tv_done).performClick();
        // The marking activity's result code and intent are handed to the fragment by hand with
        // the ANSWER_PIZHU request code, as they would arrive when the activity finishes.
        zy.onActivityResult(ZyFragmentNew.ANSWER_PIZHU, shadowOf(marking).getResultCode(), shadowOf(marking).getResultIntent());
        // The callback carries the callback name, a fixed label, the folder path and the video
        // path, in that order, quoted with single quotes.
        assertEquals("window.__record_callback('answerCb','answer_pizhu_label','" + zy.pathList.get(0) + "','/video/a.mp4');",
                lastJs(zy.webView));
    }

    @Test
    public void teacherPublishesTheAnswer() {
        ZyFragmentNew zy = openHomework("teacher1", "teacher123", false);
        // The array holds the homework id and the callback name.
        zy.publishAnswer("[\"zy1\",\"publishCb\"]");
        Intent recorder = started(main, p403recorder_n.class);
        assertEquals("zy1", recorder.getStringExtra("zyId"));

        // The recorder reports back through this broadcast; the JSON in its answer extra is passed
        // to the page unchanged.
        main.sendBroadcast(new Intent("publish_answer_succ").putExtra("answer", "{\"code\":0}"));
        // Runs the queued broadcast so the receiver has written its JavaScript before lastJs reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:window.__record_callback(\"publishCb\",{\"code\":0});", lastJs(zy.webView));
    }

    /** Plays the Dart side of the upload: every file of the folder goes to the upload path it was given. */
    private void dartUploads() {
        // Replaces the handler for Board.INNER, so every upload call while this test runs goes
        // through this lambda.
        Board.dart().setDartHandler(Board.INNER, (call, result) -> {
            Map<String, Object> args = call.arguments();
            Map<String, Object> sts = (Map<String, Object>) args.get("stsToken");
            // The empty string forces string concatenation of the Object values. domain is joined
            // to bucket with no separator, so a domain of "D/", bucket "b" and uploadPath "p/"
            // gives "D/b/p/".
            String prefix = sts.get("domain") + "" + sts.get("bucket") + "/" + sts.get("uploadPath");
            File root = new File((String) args.get("locationPath"));
            try {
                // Files.walk also yields directories, so only regular files are kept; they are
                // collected into an array before any upload starts.
                for (File f : java.nio.file.Files.walk(root.toPath()).map(java.nio.file.Path::toFile).filter(File::isFile).toArray(File[]::new)) {
                    HttpURLConnection put = (HttpURLConnection) new URL(prefix + root.toURI().relativize(f.toURI())).openConnection();
                    put.setRequestMethod("PUT");
                    put.setDoOutput(true);
                    put.setRequestProperty("x-oss-security-token", (String) sts.get("stsToken"));
                    put.getOutputStream().write(java.nio.file.Files.readAllBytes(f.toPath()));
                    // A failed assertion throws an Error, which the catch below does not catch.
                    assertEquals(200, put.getResponseCode());
                }
                result.success(new HashMap<>(Collections.singletonMap("code", 0)));
            } catch (Exception e) {
                // Any I/O failure is reported to the caller as an "upload" error instead of a
                // result.
                result.error("upload", e.toString(), null);
            }
        });
    }

    @Test
    public void studentSubmitsHomeworkFilesThroughTheUpload() throws Exception {
        ZyFragmentNew zy = openHomework("student1", "student123", false);
        dartUploads();
        startEditor(zy, "zy1");
        write(new File(zy.pathList.get(1), "p1.png"), "page one");
        // requireUrl and zuoyesId route this submission to the homework upload instead of the set
        // submission of the first test; the callback name is "sent".
        zy.finishEditor("[\"\",\"{\\\"cmds\\\":[]}\",\"{\\\"requireUrl\\\":\\\"yxt/servlet/zuoye/tijiao\\\",\\\"zuoyesId\\\":\\\"zy1\\\"}\",\"sent\"]");

        String js = waitJs(zy.webView, "\"sent\"");
        assertTrue(js, js.contains("\"code\":0") && js.contains("\"fileCount\":2"));
        // The submission is stored under homework zy1, and 1001 is the id the server gives
        // student1.
        JsonObject submission = server.homework.homework("zy1").getAsJsonArray("submissions").get(0).getAsJsonObject();
        assertEquals(1001, submission.get("studentId").getAsInt());
        assertTrue(submission.get("files").toString(), submission.get("files").toString().contains("cmds/p1.png"));
    }

    @Test
    public void quoteAFileFromMyCollection() {
        ZyFragmentNew zy = openHomework("student1", "student123", false);
        // The only element is the callback name, "quoted".
        zy.quoteResource("[\"quoted\"]");
        QuoteCollectionAcvity quote = Robolectric.buildActivity(QuoteCollectionAcvity.class, started(main, QuoteCollectionAcvity.class)).setup().get();
        // Switches to the browse tab; idling the looper lets its fragment attach before its list
        // is read.
        quote.findViewById(R.id.browse_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CollectionScreensTest.tapRow(quote.getFragmentManager().findFragmentByTag("fileBrowseTag").getView(), R.id.list, 0);
        fragmentContainer folder = Robolectric.buildActivity(fragmentContainer.class, shadowOf(quote).getNextStartedActivity()).setup().get();
        // Waits until the folder screen has loaded its four entries from the server.
        AppTestSupport.waitFor(() -> CollectionScreensTest.shown(folder).getItemCount() == 4);

        // Picks the second row; finish then hands the choice to the page.
        CollectionScreensTest.tapRow(folder.getWindow().getDecorView(), R.id.recycleView, 1);
        folder.findViewById(R.id.finish_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String js = lastJs(zy.webView);
        assertTrue(js, js.startsWith("javascript:window.__record_callback(\"quoted\",{") && js.contains("\"myId\":\"f11\""));
        // Finishing the picker returns to Main.
        assertEquals(Main.class.getName(), started(folder, Main.class).getComponent().getClassName());

        // A freshly built screen lists the quoted file first among recent items, so the choice was
        // stored and not only kept in the old screen.
        QuoteCollectionAcvity again = Robolectric.buildActivity(QuoteCollectionAcvity.class).setup().get();
        assertEquals("the quoted file is listed as recent", "Fractions lesson",
                ((RecentCollectionFragment) again.getFragmentManager().findFragmentByTag("recentTag")).localDataList.get(0).getName());
    }

    @Test
    public void insertAPhotoAndUploadAVideo() throws Exception {
        ZyFragmentNew zy = openHomework("student1", "student123", false);
        startEditor(zy, "media1");
        File picked = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 40×30 PNG, so decoding the picked image works where placeholder text bytes
            // would not.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        zy.insertMultimedia("[{\"source\":\"album\",\"type\":\"image\",\"pwd\":\"cmds\"},\"photoCb\"]");
        // Plays the picker returning the file's URI under PictureProcess.REQUEST_CODE.
        zy.onActivityResult(PictureProcess.REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String js = waitJs(zy.webView, "\"photoCb\"");
        // Escaped slashes are turned back into "/" before the path search; the inserted image must
        // sit in pathList entry 1, named by the "cmds" pwd.
        assertTrue(js, js.replace("\\/", "/").contains(zy.pathList.get(1)) && js.contains("\"type\":\"image\""));

        File video = new File(main.getCacheDir(), "clip.mp4");
        write(video, "video bytes");
        zy.uploadVideo("[\"" + video.getAbsolutePath() + "\",\"videoCb\"]");
        // Polls the server until some video record is flagged saved; its stored bytes must equal
        // the file's.
        AppTestSupport.waitFor(() -> server.homework.videos().stream().anyMatch(v -> v.get("saved").getAsBoolean()));
        JsonObject saved = server.homework.videos().get(0);
        assertEquals("video bytes", new String(server.homework.object(saved.get("key").getAsString())));
    }

    @Test
    public void playAndRecordCoursewareFromThePage() {
        ZyFragmentNew zy = openHomework("student1", "student123", false);
        // The array holds a number and the file id; the id reappears at the end of the player page
        // URL.
        zy.upimeBridge_player("[5,\"file42\"]");
        WebWrapper player = Robolectric.buildActivity(WebWrapper.class, started(main, WebWrapper.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The player's WebView is taken as the first child of the content view's first child, so
        // this depends on WebWrapper's layout.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&appType=player"));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&fileId=file42"));

        zy.upimeRecorder("[\"recordCb\"]");
        assertTrue(started(main, p403recorder_n.class).getBooleanExtra("assignUpime", false));
        // The broadcast carries the whole response, but only its obj part reaches the page.
        main.sendBroadcast(new Intent("assign_newzy_upime").putExtra("zyUpime", "{\"code\":0,\"obj\":{\"fileId\":\"u7\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:window.__record_callback(\"recordCb\",{\"fileId\":\"u7\"});", lastJs(zy.webView));
    }

    @Test
    public void recordAudioIntoThePage() {
        ZyFragmentNew zy = openHomework("student1", "student123", false);
        // Granted before startRecord; the recording path is tested only with permission present.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        startEditor(zy, "voice1");
        zy.startRecord("[\"cmds\",\"recCb\"]");
        // A callback value of 0 is the started signal.
        assertEquals("javascript:__record_callback(\"recCb\",0);", waitJs(zy.webView, "recCb"));
        zy.finishRecord("[\"cmds\",\"stopCb\"]");
        String js = waitJs(zy.webView, "stopCb");
        // Takes the text between the first "," and the last quote, so
        // __record_callback("stopCb","/d/cmds/r"); yields /d/cmds/r.
        String path = js.substring(js.indexOf(",\"") + 2, js.lastIndexOf("\""));
        assertTrue(path, path.startsWith(zy.pathList.get(1)) && new File(path).length() >= 44);
    }
}
