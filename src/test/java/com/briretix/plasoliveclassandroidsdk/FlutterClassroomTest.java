/*
 * Drives the 16:9 FlutterUpimeActivity the way the app reaches it. A StubServer answers network
 * calls, a user logs in through Login, UpimeUtils starts live class 701, and the intent it
 * produces is built into the activity. Tests then push board messages with Board.control or
 * Board.call. They check views, dialogs, preferences and the commands the activity sends back on
 * the UPIME channel. setUp starts the server before each test. tearDown winds the activity down,
 * stops the server and resets Board, so nothing recorded carries over.
 */
package com.briretix.plasoliveclassandroidsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.briretix.Board;
import cn.briretix.bridge.DataManager;

import com.briretix.online.AppTestSupport;
import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.stubserver.StubServer;
import com.briretix.student.lib.activity.Login;
import com.briretix.student.lib.util.UpimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.MessageCenter;

import com.briretix.plasoliveclassandroidsdk.fragment.AnswerAndStatisticsFragment;
import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;

import io.flutter.plugin.common.MethodCall;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The 16:9 classroom, entered as the app does, with the board's part played through the Flutter stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FlutterClassroomTest {
    private StubServer server;
    /**
     * Kept so tearDown can pause, stop and destroy the activity. It stays null when a test never
     * enters a room.
     */
    private ActivityController<FlutterUpimeActivity> controller;
    private FlutterUpimeActivity room;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        Board.reset();
    }

    /** Logs in, opens live class 701 as a page would, and enters the classroom the SDK starts. */
    private FlutterUpimeActivity enter(String name, String password, String... granted) {
        Login login = AppTestSupport.openLogin().get();
        AppTestSupport.logIn(login, name, password);
        UpimeUtils.startUpimeById(login, 701);
        Intent intent = LiveClassJoinTest.classroomIntent();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        controller = Robolectric.buildActivity(FlutterUpimeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        room = controller.get();
        return room;
    }

    private FlutterUpimeActivity enterAsTeacher() {
        return enterWithMembers("teacher1", "teacher123");
    }

    /**
     * Enters with all three permissions, sends "ready" on the INNER channel, then sends a
     * two-person roster. teacher1 is Wang Fang, the speaker, and student1 is Li Lei, a listener.
     */
    private FlutterUpimeActivity enterWithMembers(String name, String password) {
        enter(name, password, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Board.call(Board.INNER, "ready", null);
        Board.control(1004, List.of(
                Board.map("loginName", "teacher1", "name", "Wang Fang", "role", "speaker", "uid", "1", "online", 1),
                Board.map("loginName", "student1", "name", "Li Lei", "role", "listener", "uid", "21", "online", 1)));
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    @Test
    public void joinsAndSeesTheBoard() {
        enterAsTeacher();
        // The "recorder" call on the INNER channel carries the start parameters. These are the
        // query with meetingId=m701, the user's display name, skin id 2 and a users list of four.
        Map<?, ?> start = (Map<?, ?>) Board.last(Board.INNER, "recorder").arguments;
        assertTrue(String.valueOf(start.get("query")).contains("meetingId=m701"));
        assertEquals("Wang Fang", start.get("name"));
        assertEquals(2, start.get("skinId"));
        assertEquals(4, ((List<?>) start.get("users")).size());
        assertNotNull(room.getSupportFragmentManager().findFragmentById(R.id.fl_container_w));
        assertNotNull(room.getSupportFragmentManager().findFragmentById(R.id.cl_camera));
        assertEquals("teacher1", DataManager.getInstance().getMe().getLoginName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The control commands native code sent to the board, as [cmd, args...]. */
    private static List<List<Object>> controls() {
        List<List<Object>> out = new ArrayList<>();
        for (MethodCall call : Board.sent(Board.UPIME, "control")) out.add(Board.message(call));
        return out;
    }

    @Test
    public void deniedPermissionsSendToSettings() {
        enter("teacher1", "teacher123", Manifest.permission.RECORD_AUDIO);
        // With the camera not granted, the board container is never added.
        assertNull(room.getSupportFragmentManager().findFragmentById(R.id.fl_container_w));
        // Reporting the camera as denied for request 1000 shows a tip. Its go-to-settings button
        // opens the app's details settings and finishes the room.
        room.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.tvGotoSetting).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(room).getNextStartedActivity().getAction());
        assertTrue(room.isFinishing());
    }

    @Test
    public void cameraStripShowsOnlineTeacherAndStudentsOnStage() {
        enterAsTeacher();
        ViewGroup strip = room.findViewById(R.id.ll_camera_list);
        // The strip starts with the online teacher only. Status 5 for student1 adds a second tile,
        // and the test waits because the strip updates through a stream.
        assertEquals(1, strip.getChildCount());
        Board.control(1005, List.of(Board.map("loginName", "student1", "status", 5)));
        AppTestSupport.waitFor(() -> strip.getChildCount() == 2);
    }

    @Test
    public void stripFollowsTheBoardHeader() {
        enterAsTeacher();
        View camera = room.findViewById(R.id.cl_camera);
        // Control 37 with 0 hides the camera area and clears Globals' camera flag. With 80.0 it
        // shows both again.
        Board.control(37, 0);
        idle();
        assertEquals(View.GONE, camera.getVisibility());
        assertFalse(Globals.INSTANCE.isCameraVisible());
        Board.control(37, 80.0);
        idle();
        assertEquals(View.VISIBLE, camera.getVisibility());
        assertTrue(Globals.INSTANCE.isCameraVisible());
    }

    @Test
    public void leavingAsksFirst() {
        enterAsTeacher();
        // Control 3000 with 5 opens the member panel in cl_function_container. A back press then
        // only hides the panel, with no leave dialog.
        Board.control(3000, 5);
        idle();
        androidx.fragment.app.Fragment members = room.getSupportFragmentManager().findFragmentById(R.id.cl_function_container);
        room.onBackPressed();
        idle();
        assertTrue(members.isHidden());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Board.control(3000, 5);
        idle();
        assertTrue(members.isVisible());
        members.getView().findViewById(R.id.tvClose).performClick();
        idle();
        assertTrue(members.isHidden());
        // With the panel closed, back asks before leaving. Cancel keeps the room open, and confirm
        // finishes it.
        room.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.findViewById(R.id.button_cancle_liveclass).performClick();
        assertFalse(room.isFinishing());
        room.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_confirm_liveclass).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void classEndedShowsExitDialog() {
        enterAsTeacher();
        // Control 1002 with 10 shows prompt_class_ended. Its ok button finishes the room.
        Board.control(1002, 10);
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(room.getString(R.string.prompt_class_ended),
                ((android.widget.TextView) exit.findViewById(R.id.tv_content)).getText().toString());
        exit.findViewById(R.id.tv_ok).performClick();
        assertTrue(room.isFinishing());
    }

    /** The teacher's status bar opens the sheet to end the class, call a break or leave. */
    private View exitSheet() {
        // The teacher's tv_exit opens a popup window, whose content view is returned.
        room.findViewById(R.id.tv_exit).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void teacherEndsTheClass() {
        enterAsTeacher();
        exitSheet().findViewById(R.id.finish_class).performClick();
        idle(); // lets the sheet's buttons (debounced) take clicks again
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Confirming the end sends [8] and finishes the room.
        assertTrue(controls().contains(List.of(8)));
        assertTrue(room.isFinishing());
    }

    @Test
    public void breakAndContinue() {
        enterAsTeacher();
        exitSheet().findViewById(R.id.break_class).performClick();
        idle();
        List<List<Object>> sent = controls();
        // Calling a break sends [4, "teacher1", 7, 1] and [25, 16]. The failure message prints
        // everything sent.
        assertTrue(sent.toString(), sent.contains(List.of(4, "teacher1", 7, 1)) && sent.contains(List.of(25, 16)));
        Dialog rest = ShadowDialog.getLatestDialog();
        rest.findViewById(R.id.tv_continue).performClick();
        sent = controls();
        // Continue sends [3, "teacher1", 7, 1] and [24, 16] and closes the dialog.
        assertTrue(sent.toString(), sent.contains(List.of(3, "teacher1", 7, 1)) && sent.contains(List.of(24, 16)));
        assertFalse(rest.isShowing());
    }

    @Test
    public void studentGetsTheClassBreak() {
        enterWithMembers("student1", "student123");
        // A student is shown the break dialog on 25 with 16, and it closes on 24 with 16.
        Board.control(25, 16);
        idle();
        Dialog rest = ShadowDialog.getLatestDialog();
        assertTrue(rest.isShowing());
        Board.control(24, 16);
        idle();
        assertFalse(rest.isShowing());
    }

    @Test
    public void studentBarAsksBeforeLeaving() {
        enterWithMembers("student1", "student123");
        // A student's tv_exit goes straight to the leave dialog, with no sheet.
        room.findViewById(R.id.tv_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_confirm_liveclass).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void themeFromTheBoardChangesSkin() {
        enterAsTeacher();
        // The room starts on skin 2. black_empty makes it dark and paints fl_container #1E2A24.
        assertEquals(2, SkinHelper.getCurrentSkin().id);
        Board.control(2000, "black_empty", "");
        idle();
        assertFalse(SkinHelper.getCurrentSkin().isWhiteSkin());
        android.graphics.drawable.ColorDrawable bg = (android.graphics.drawable.ColorDrawable) room.findViewById(R.id.fl_container).getBackground();
        assertEquals(android.graphics.Color.parseColor("#1E2A24"), bg.getColor());
    }

    @Test
    public void toastPreferencesAreKeptPerUser() {
        enterAsTeacher();
        // Each setting is stored under its key suffixed with the login name in "upime_settings".
        // The defaults passed to getBoolean are the opposite of the expected values, so a missing
        // key fails the test.
        Board.control(3001, 0);
        Board.control(3002, 1);
        SharedPreferences prefs = room.getSharedPreferences("upime_settings", 0);
        assertFalse(prefs.getBoolean("toastMessage_teacher1", true));
        assertTrue(prefs.getBoolean("onlineTips_teacher1", false));
    }

    @Test
    public void quizFromTheBoardEvent() {
        enterAsTeacher();
        // Control 3000 with 11 shows the quiz area with AnswerAndStatisticsFragment. Test message
        // 1 posts question q1 with options A and B, and message 2 records student1's answer B.
        Board.control(3000, 11);
        idle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.examLayout).getVisibility());
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.examLayout) instanceof AnswerAndStatisticsFragment);
        Board.call(Board.UPIME, "test", Board.ctrl(1, Board.map("id", "q1", "options", List.of("A", "B"))));
        Board.call(Board.UPIME, "test", Board.ctrl(2, Board.map("questionId", "q1", "loginName", "student1", "answer", "B")));
        idle();
        room.findViewById(R.id.tv_end_quiz).performClick();
        List<Object> results = Board.message(Board.last(Board.UPIME, "test"));
        // Ending the quiz sends test message 3 with per-option counts: A has 0 and B has 1.
        assertEquals(3, results.get(0));
        assertEquals(List.of(Map.of("option", "A", "count", 0), Map.of("option", "B", "count", 1)), results.get(1));
        room.findViewById(R.id.tv_hide).performClick();
        assertEquals(View.GONE, room.findViewById(R.id.examLayout).getVisibility());
    }

    @Test
    public void redPacketRainIsSetAndStarted() {
        enterAsTeacher();
        // Control 3000 with 13 opens the red-packet setup. Accepting its defaults sends [32, 3, 0,
        // 10000, 20, "teacher1"] and [32, 4].
        Board.control(3000, 13);
        idle();
        AlertDialog setup = ShadowAlertDialog.getLatestAlertDialog();
        setup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<List<Object>> sent = controls();
        assertTrue(sent.toString(), sent.contains(List.of(32, 3, 0, 10000, 20, "teacher1")) && sent.contains(List.of(32, 4)));
        // A 32 result with score 3 for student1 is stored on that user.
        Board.control(32, 1, List.of(Board.map("loginName", "student1", "name", "Li Lei", "score", 3)));
        idle();
        assertEquals(3, DataManager.getInstance().getUserByLoginName("student1").score);
    }

    @Test
    public void localFileGoesOntoTheBoard() throws Exception {
        enterAsTeacher();
        // Control 3000 with 7 opens the document picker. A three-byte file is returned as a file
        // Uri with the presentation type.
        Board.control(3000, 7);
        idle();
        Intent pick = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        java.io.File deck = new java.io.File(room.getCacheDir(), "lesson.pptx");
        java.nio.file.Files.write(deck.toPath(), new byte[]{1, 2, 3});
        shadowOf(room).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setDataAndType(
                android.net.Uri.fromFile(deck), "application/vnd.openxmlformats-officedocument.presentationml.presentation"));
        idle();
        Map<?, ?> insert = lastBoardTool();
        // The board is told to insertPPT with the file's path and its name as the title.
        assertEquals("insertPPT", insert.get("type"));
        assertEquals(deck.getPath(), insert.get("path"));
        assertEquals("lesson.pptx", insert.get("title"));
    }

    @Test
    public void boardGetsItsQuerySigned() {
        enterAsTeacher();
        // The board's getSignQuery is answered asynchronously, so the test waits for the reply.
        // The signed query must keep appId and op in front and carry a signature.
        Board.Reply sign = Board.call(Board.UPIME, "getSignQuery", Board.map("op", 1));
        AppTestSupport.waitFor(() -> sign.answered);
        String signed = String.valueOf(sign.value);
        assertTrue(signed, signed.startsWith("appId=briretix&op=1&") && signed.contains("&signature="));
    }

    @Test
    public void meetingConfigComesFromTheClass() {
        enterAsTeacher();
        // A new view model loads the class's meeting config. pv must come back as 1.
        UpimeViewModel model = new UpimeViewModel();
        model.getMeetingConfig();
        AppTestSupport.waitFor(() -> model.getLiveClassConfig().getValue() != null);
        assertEquals(1, model.getLiveClassConfig().getValue().getPv().intValue());
    }

    /** A tap on a tile, as the finger does it; the popup comes once no second tap follows. */
    private static android.widget.PopupWindow tap(View tile) {
        // Down and up 50 ms apart, then 500 ms of clock so the single-tap path runs. The method
        // returns the latest popup, which is the tile's only if the tap opened one.
        long t = android.os.SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        tile.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The teacher on stage with the AV engine joined, and student1 on stage. */
    private ViewGroup stripWithStudentOnStage() {
        enterAsTeacher();
        // The AV parameters come first, then status 7 for both users. The method waits until the
        // strip holds two tiles: the teacher's at 0 and student1's at 1.
        Board.control(8, Board.map("appId", "agora-app", "atype", 2, "id", "1", "token", "rtc", "chanel", "m701"));
        Board.control(1005, List.of(Board.map("loginName", "teacher1", "status", 7),
                Board.map("loginName", "student1", "status", 7)));
        ViewGroup strip = room.findViewById(R.id.ll_camera_list);
        AppTestSupport.waitFor(() -> strip.getChildCount() == 2);
        return strip;
    }

    @Test
    public void myMicCameraAndMirror() {
        ViewGroup strip = stripWithStudentOnStage();
        // On the teacher's own tile, voice sends [9, 0, 1] and clears the mic flag. Camera sends
        // [9, 0, 4], and mirror sends [3003, 1].
        View popup = tap(strip.getChildAt(0)).getContentView();
        popup.findViewById(R.id.ivVoice).performClick();
        assertTrue(controls().contains(List.of(9, 0, 1)));
        assertFalse(DataManager.getInstance().getMe().isMicroOpened());
        popup.findViewById(R.id.ivCamera).performClick();
        assertTrue(controls().contains(List.of(9, 0, 4)));
        popup.findViewById(R.id.ivMirror).performClick();
        assertTrue(controls().contains(List.of(3003, 1)));
    }

    @Test
    public void teacherControlsAStudentFromTheTile() {
        ViewGroup strip = stripWithStudentOnStage();
        // On a student's tile, each button sends [4, "student1", n, 1], with n being 1 for voice,
        // 4 for camera and 2 for ivHanler.
        View popup = tap(strip.getChildAt(1)).getContentView();
        popup.findViewById(R.id.ivVoice).performClick();
        popup.findViewById(R.id.ivCamera).performClick();
        popup.findViewById(R.id.ivHanler).performClick();
        List<List<Object>> sent = controls();
        assertTrue(sent.toString(), sent.contains(List.of(4, "student1", 1, 1)) && sent.contains(List.of(4, "student1", 4, 1))
                && sent.contains(List.of(4, "student1", 2, 1)));
    }

    @Test
    public void tileGoesFullScreenAndDocks() {
        ViewGroup strip = stripWithStudentOnStage();
        View tile = strip.getChildAt(1);
        // Full screen moves the tile into fl_content and out of the strip. switchFullScreen brings
        // it back and empties the floating layer.
        tap(tile).getContentView().findViewById(R.id.ivFullScreen).performClick();
        idle();
        ViewGroup floating = room.findViewById(R.id.fl_content);
        assertEquals(floating, tile.getParent());
        AppTestSupport.waitFor(() -> strip.getChildCount() == 1);
        ((com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView1609) tile).switchFullScreen();
        AppTestSupport.waitFor(() -> strip.getChildCount() == 2);
        assertEquals(0, floating.getChildCount());
    }

    private static Map<?, ?> lastBoardTool() {
        return (Map<?, ?>) Board.last(Board.UPIME, "dealtool").arguments;
    }

    @Test
    public void pictureFromGalleryIsInserted() throws Exception {
        enterAsTeacher();
        // Control 3000 with 9 opens the gallery. The picked JPEG's path goes to the board as
        // insertImage.
        Board.control(3000, 9);
        idle();
        Intent pick = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File picture = new java.io.File(room.getCacheDir(), "photo.jpg");
        writeJpeg(new java.io.FileOutputStream(picture));
        shadowOf(room).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));
        idle();
        Map<?, ?> insert = lastBoardTool();
        assertEquals("insertImage", insert.get("type"));
        assertEquals(picture.getPath(), insert.get("path"));
    }

    /** A 40x30 picture, as a camera or the crop screen writes one. */
    private static void writeJpeg(java.io.OutputStream out) throws java.io.IOException {
        // Closes the stream the caller opened, even if compress throws.
        try (out) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void photoFromTheCameraIsInserted() throws Exception {
        enterAsTeacher();
        // A camera activity is registered for IMAGE_CAPTURE so the capture intent resolves.
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        android.content.IntentFilter capture = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(room.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(room.getPackageManager()).addIntentFilterForActivity(camera, capture);
        Board.control(3000, 8);
        idle();
        Intent shot = shadowOf(room).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // the camera app writes the photo through the address it was handed
        writeJpeg(room.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // The result carries no data, so the room must read the photo from the output it handed
        // out. The width 40 comes from the written bitmap.
        shadowOf(room).receiveResult(shot, android.app.Activity.RESULT_OK, null);
        idle();
        Map<?, ?> insert = lastBoardTool();
        assertEquals("insertImage", insert.get("type"));
        assertTrue(String.valueOf(insert.get("path")).endsWith(".jpg"));
        assertEquals(40, insert.get("width"));
    }

    @Test
    public void screenshotOfTheBoardIsCroppedAndInserted() throws Exception {
        enterAsTeacher();
        // Control 3000 with 12 sends a screen_shot.jpg to the crop screen. The cropped output's
        // path is what gets inserted.
        Board.control(3000, 12);
        idle();
        Intent crop = shadowOf(room).getNextStartedActivity();
        assertEquals(com.soundcloud.android.crop.CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getData().getPath().endsWith("screen_shot.jpg"));
        // android-crop's screen writes the cropped picture to its output and answers with it
        android.net.Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new java.io.FileOutputStream(output.getPath()));
        shadowOf(room).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        idle();
        Map<?, ?> insert = lastBoardTool();
        assertEquals("insertImage", insert.get("type"));
        assertEquals(output.getPath(), insert.get("path"));
    }

    @Test
    public void problemReportIsUploadedOncePerFiveMinutes() {
        enterAsTeacher();
        // Control 3000 with 10 uploads a problem report, toasts success and records the send time.
        // A second request sets the log label.
        Board.control(3000, 10);
        idle();
        assertEquals(room.getString(R.string.android_problem_upload_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(room.getSendLogTime() > 0);
        Board.control(3000, 10);
        idle();
        assertTrue(room.getLogLabel());
    }

    @Test
    public void castingShowsTheMiniMap() {
        // A second display flagged as a presentation is added before entering, so the room starts
        // in cast mode. bt_cast then toggles view_map.
        org.robolectric.shadows.ShadowDisplayManager.addDisplay("w960dp-h540dp");
        android.hardware.display.DisplayManager dm = (android.hardware.display.DisplayManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DISPLAY_SERVICE);
        android.view.Display second = dm.getDisplays()[1];
        shadowOf(second).setFlags(android.view.Display.FLAG_PRESENTATION);
        enterAsTeacher();
        assertTrue(room.isCast);
        assertEquals(View.VISIBLE, room.findViewById(R.id.bt_cast).getVisibility());
        View map = room.findViewById(R.id.view_map);
        room.findViewById(R.id.bt_cast).performClick();
        assertEquals(View.GONE, map.getVisibility());
        room.findViewById(R.id.bt_cast).performClick();
        assertEquals(View.VISIBLE, map.getVisibility());
    }

    private static void touch(View view, int action, float x, float y, long at) {
        // Sends a single touch event with down and event time both set to at.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, action, x, y, 0));
    }

    @Test
    public void doubleTapFillsTheBoard() {
        ViewGroup strip = stripWithStudentOnStage();
        View tile = strip.getChildAt(1);
        // Two taps 100 ms apart count as a double tap. The tile moves into fl_content at the full
        // screen width.
        long t = android.os.SystemClock.uptimeMillis();
        touch(tile, android.view.MotionEvent.ACTION_DOWN, 5, 5, t);
        touch(tile, android.view.MotionEvent.ACTION_UP, 5, 5, t + 30);
        touch(tile, android.view.MotionEvent.ACTION_DOWN, 5, 5, t + 100);
        touch(tile, android.view.MotionEvent.ACTION_UP, 5, 5, t + 130);
        idle();
        assertEquals(room.findViewById(R.id.fl_content), tile.getParent());
        assertEquals(com.briretix.plasoliveclassandroidsdk.util.Res.getScreenWidth(room), tile.getLayoutParams().width);
    }

    @Test
    public void longPressLiftsATileOutOfTheStrip() {
        ViewGroup strip = stripWithStudentOnStage();
        View tile = strip.getChildAt(1);
        ViewGroup floating = room.findViewById(R.id.fl_content);
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        // A press held for a second on the floating layer at the tile's position, with no up,
        // lifts the tile into that layer.
        touch(floating, android.view.MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + 2, t);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(floating, tile.getParent());
    }

    @Test
    public void medalShowsOnTheStudentsTile() {
        ViewGroup strip = stripWithStudentOnStage();
        // A medal for student1 shows 1 on the student's tile and sets that user's score to 1.
        Board.control(19, Board.map("quiz", false, "scoreItemList",
                List.of(Board.map("id", "student1", "group", false, "score", 1))));
        android.widget.TextView medals = strip.getChildAt(1).findViewById(R.id.tvMedalCount);
        AppTestSupport.waitFor(() -> "1".equals(medals.getText().toString()));
        assertEquals(1, DataManager.getInstance().getUserByLoginName("student1").score);
    }
}
