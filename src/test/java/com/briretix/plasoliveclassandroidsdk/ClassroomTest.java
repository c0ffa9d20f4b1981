/*
 * Opens the live classroom activity the way a host app does: it launches a class through
 * StyleUpime, then builds the started activity with Robolectric. The tests then drive the status
 * bar, member panel, chat, drawing tools, groups, breaks and shift rotation. Board plays the
 * board's side. Its control method pushes roster and command messages into the room; last, sent
 * and message read back what the room sent on the UPIME channel. Many updates are delivered
 * through io threads, so the helpers sleep and idle the main looper in rounds before each
 * assertion. tearDown finishes the activity and resets Board, so each test starts from an empty
 * session.
 */
package com.briretix.plasoliveclassandroidsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.briretix.Board;
import cn.briretix.bridge.DataManager;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.prtcw.Engines;
import cn.briretix.rtcs.agora.AgoraEngine;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.SignCallback;
import cn.briretix.upime.StyleUpime;
import com.briretix.plasoliveclassandroidsdk.group.UserListFragment;
import com.briretix.plasoliveclassandroidsdk.view.v2.MedalAnimationLayout;
import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The 4:3 classroom, opened as the host app does (StyleUpime.launchLiveClass with a 1024x768
 * board), with the board's part played through the Flutter stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {
    /**
     * The activity under test. open sets it and tearDown finishes it.
     */
    private upimefActivity room;
    /**
     * Kept so that a test can recreate the activity, as a screen rotation would.
     */
    private ActivityController<upimefActivity> controller;
    /**
     * Set only by the resource provider's showResourceCenter, so a test can tell that the room
     * asked the host app to show the resource center.
     */
    private boolean resourceCenterShown;

    /**
     * Grants the camera, microphone and storage permissions, then launches a video class with a
     * 1024x768 board and onlineMode=4. The activity is built from the intent the launcher started.
     * open then sends the same three-user roster and settles, so every test begins with one
     * speaker and two listeners.
     */
    private upimefActivity open(String role, String me) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StyleUpime upime = StyleUpime.create(app, "app", new IResourceProvider() {
            @Override public boolean supportResourceCenter() { return true; }
            @Override public void showResourceCenter() { resourceCenterShown = true; }
            @Override public void dismissResourceCenter() { }
            @Override public void signQuery(Map<String, Object> params, SignCallback callback) { }
            @Override public void getExtFileName(Object params, FileNameCallback callback) { }
        });
        ClassConfig config = new ClassConfig();
        config.classURL = "meetingId=m1&userType=" + role + "&loginName=" + me + "&mediaType=video&onlineMode=4&d_dimension=1024x768";
        config.userName = me;
        config.token = "tok";
        config.host = "https://board.test";
        config.inviteCode = "ABC123";
        // launchLiveClass only starts the activity. The test takes the started intent from the
        // application shadow and builds the activity itself.
        assertTrue(upime.launchLiveClass(config, null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(upimefActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(upimefActivity.class, intent);
        // setup takes the activity through create, start and resume, so its views and fragments
        // exist before the roster arrives.
        room = controller.setup().get();
        // Command 1004 is the roster. Teacher t1 has uid 1 and status 5, and listeners s1 and s2
        // have uids 21 and 22; all three are online.
        Board.control(1004, List.of(
                Board.map("loginName", "t1", "name", "Teacher", "role", "speaker", "uid", "1", "online", 1, "status", 5),
                Board.map("loginName", "s1", "name", "Ann", "role", "listener", "uid", "21", "online", 1),
                Board.map("loginName", "s2", "name", "Bob", "role", "listener", "uid", "22", "online", 1)));
        settle();
        return room;
    }

    /** Lets the streams (subscribed on io threads) and the main looper catch up. */
    private static void settle() {
        // Five rounds of 30 ms each, about 150 ms in all. Each round runs whatever the io threads
        // posted to the main looper.
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked, so tests can call the helper without
                // declaring a checked exception.
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs poke and then settle up to 100 times, and stops as soon as done holds. At about 150 ms
     * a round, a condition that never comes true fails the final assert after roughly 15 s.
     */
    private static void until(BooleanSupplier done, Runnable poke) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            poke.run();
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void click(View v) {
        // performClick runs the click listener at once; settle then lets any follow-up work from
        // the io threads reach the views.
        v.performClick();
        settle();
    }

    /**
     * Decodes the last control call the room sent on the UPIME channel into a list, for example
     * [3, "s1", 7, 1].
     */
    private static List<Object> lastControl() {
        return Board.message(Board.last(Board.UPIME, "control"));
    }

    private View view(int id) {
        return room.findViewById(id);
    }

    /**
     * Searches only the child fragments of the status bar fragment in fl_statusbar. A null tag
     * returns the first dialog fragment found; otherwise the tag must match exactly. Returns null
     * when none matches.
     */
    private Fragment dialog(String tag) {
        for (Fragment f : room.getSupportFragmentManager().findFragmentById(R.id.fl_statusbar).getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && (tag == null || tag.equals(f.getTag()))) return f;
        }
        return null;
    }

    @After
    public void tearDown() {
        // room is still null if open failed before the activity was built.
        if (room != null) room.finish();
        Board.reset();
    }

    @Test
    public void statusBarMemberListAndBadges() {
        open("speaker", "t1");
        // A hand raised by s1 (command 1005) and a class-wide chat message from s2 (command 1001)
        // each raise one badge in the status bar.
        Board.control(1005, List.of(Board.map("loginName", "s1", "online", 1, "handsUp", true)));
        Board.control(1001, Board.map("id", "s2", "name", "Bob", "text", "hi", "tag", "ALL"));
        settle();
        assertEquals("1", ((TextView) view(R.id.tvHandsUpCount)).getText().toString());
        assertEquals("1", ((TextView) view(R.id.tvMsgCount)).getText().toString());

        click(view(R.id.rlMember));
        UserListFragment members = (UserListFragment) dialog("UserListFragment");
        View panel = members.getView();
        // The 2/2 label counts both listeners. The teacher is kept out of it and appears in the
        // separate speaker list.
        assertEquals("2/2", ((TextView) panel.findViewById(R.id.tvListenerCount)).getText().toString());
        RecyclerView rows = panel.findViewById(R.id.rvMemberList);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) panel.findViewById(R.id.rvSpeakerList)).getAdapter().getItemCount());
        ((DialogFragment) members).dismiss();
        settle();

        click(view(R.id.rlMessage));
        // The chat opens as a popup window, not a dialog fragment, so it is found through the
        // application shadow's latest popup.
        View chat = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.message).getVisibility());
        click(chat.findViewById(R.id.tab_feedback));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.feedback).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.message).getVisibility());
    }

    @Test
    public void groupsAndAGroupsMembers() {
        open("speaker", "t1");
        // Command 27 sets up group g1 holding both listeners. Its middle argument is 1 here, while
        // groupMedalsStageAndDissolve uses 0.
        Board.control(27, 1, List.of(Board.map("groupId", "g1", "groupName", "Red", "color", "#FF0000",
                "list", List.of(Board.map("loginName", "s1"), Board.map("loginName", "s2")))));
        settle();
        click(view(R.id.rlMember));
        View panel = dialog("UserListFragment").getView();
        RecyclerView groups = panel.findViewById(R.id.rvGroupMemberList);
        layout(groups);
        // The view-members icon switches the same rvGroupMemberList to that group's members, which
        // is why the list is looked up again below.
        click(groups.getChildAt(0).findViewById(R.id.ivViewMembers));
        RecyclerView members = panel.findViewById(R.id.rvGroupMemberList);
        assertEquals("Red", ((TextView) ((View) members.getParent()).findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals(2, members.getAdapter().getItemCount());
        layout(members);
        click(members.getChildAt(0).findViewById(R.id.tvPlatformOn));
        // For one listener the last element is 1. Compare [3, "g1", 7, 2] in
        // groupMedalsStageAndDissolve, where a group id takes the place of the login name and the
        // last element is 2.
        assertEquals(List.of(3, "s1", 7, 1), lastControl());
    }

    @Test
    public void networkQualityAndClassCode() {
        open("listener", "s1");
        // Command 8 gives the room its RTC credentials: app id, atype 2, uid "21", token and the
        // channel under the key "chanel". After it, Engines.engine holds an AgoraEngine.
        Board.control(8, Board.map("appId", "agora-app", "atype", 2, "id", "21", "token", "rtc-token", "chanel", "room1"));
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.lastmileDelay = 120;
        stats.txPacketLossRate = 15;
        // Stats are reported again on each round, because the room subscribes to them on an io
        // thread and can miss early reports.
        Runnable report = () -> ((AgoraEngine) Engines.engine).mRtcEngine.handler.onRtcStats(stats);
        TextView detail = (TextView) view(R.id.tv_quality_detail);
        // The status bar detail must show the 120 delay before the popup is opened, so both views
        // are read from the same reports.
        until(() -> detail.getText().toString().contains("120"), report);

        click(view(R.id.llNetwork));
        View popup = dialog(null).getView();
        TextView code = popup.findViewById(R.id.tv_delay);
        until(() -> "120".contentEquals(code.getText()), report);
        // With a delay of 120 and an upload loss rate of 15, the popup's quality label is the bad
        // level.
        assertEquals(room.getString(R.string.network_level_bad), ((TextView) popup.findViewById(R.id.tv_quality)).getText().toString());
        click(popup.findViewById(R.id.rl_copy));
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the channel and the uid on the clipboard, joined by a colon:
        // room1:21.
        assertEquals("room1:21", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void medalCelebration() {
        open("speaker", "t1");
        List<View> shown = new java.util.ArrayList<>();
        // The medal animation is added straight into viewMain as a child, so a hierarchy listener
        // catches it as it appears.
        room.viewMain.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { shown.add(child); }
            @Override public void onChildViewRemoved(View parent, View child) { }
        });
        // Command 19 gives one point to s1. The tip then shows that listener's display name from
        // the roster.
        Board.control(19, Board.map("scoreItemList", List.of(Board.map("id", "s1", "score", 1))));
        settle();
        MedalAnimationLayout medal = (MedalAnimationLayout) shown.get(0);
        assertEquals(room.getString(R.string.general_congratulations_on_your_medal, "Ann"),
                ((TextView) medal.findViewById(R.id.tv_tip)).getText().toString());

        click(view(R.id.rlMember));
        RecyclerView rows = dialog("UserListFragment").getView().findViewById(R.id.rvMemberList);
        layout(rows);
        // The first row in the member list is s1, and it now shows a medal count of 1.
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.tvMedal)).getText().toString());
    }

    /**
     * Arguments of the last dealtool call sent to the board: a map with keys such as mode and
     * type.
     */
    private static Map<?, ?> lastTool() {
        return (Map<?, ?>) Board.last(Board.UPIME, "dealtool").arguments;
    }

    @Test
    public void drawingTools() {
        open("speaker", "t1");
        click(view(R.id.tb_choice));
        // The choice tool sends mode 0 and the focus tool sends mode 3. Pen, text and rubber are
        // told apart by type instead.
        assertEquals(0, lastTool().get("mode"));
        click(view(R.id.tb_focus));
        assertEquals(3, lastTool().get("mode"));
        click(view(R.id.tb_pen));
        assertEquals("setPen", lastTool().get("type"));
        click(view(R.id.tb_text));
        assertEquals("setText", lastTool().get("type"));
        click(view(R.id.tb_rubber));
        assertEquals("setRubber", lastTool().get("type"));
        // A second tap on the rubber, which is already selected, opens its options popup instead
        // of sending a tool again.
        click(view(R.id.tb_rubber));
        assertTrue(shadowOf(room.getApplication()).getLatestPopupWindow().isShowing());

        // The first tap selects the shape tool and the second opens the shape popup. Picking a
        // rectangle there sends mode 5.
        click(view(R.id.tb_shape));
        click(view(R.id.tb_shape));
        View shapes = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView();
        click(shapes.findViewById(R.id.iv_rectangle));
        assertEquals(5, lastTool().get("mode"));

        click(view(R.id.tb_pic));
        // The picture button opens PictureSelect as a dialog fragment under the toolbar fragment
        // in fl_toolbar, not under the status bar.
        assertTrue(dialogIn(R.id.fl_toolbar) instanceof com.briretix.plasoliveclassandroidsdk.fragment.PictureSelect);
        click(dialogIn(R.id.fl_toolbar).getView().findViewById(R.id.ll_gallery));
        // The gallery entry starts a GET_CONTENT intent from the activity.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(room).getNextStartedActivity().getAction());
    }

    @Test
    public void leavingAsksFirst() {
        open("speaker", "t1");
        click(view(R.id.tb_out));
        // Cancel keeps the room open. The back press then brings up the confirm dialog again.
        click(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_cancle_liveclass));
        assertFalse(room.isFinishing());
        room.onBackPressed();
        assertFalse(room.isFinishing());
        // Only the confirm button of that dialog finishes the activity.
        click(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_confirm_liveclass));
        assertTrue(room.isFinishing());
    }

    @Test
    public void settingsAndCloudButtons() {
        open("speaker", "t1");
        click(view(R.id.tb_setting));
        assertTrue(shadowOf(room.getApplication()).getLatestPopupWindow() instanceof com.briretix.plasoliveclassandroidsdk.view.v2.SettingPopupWindow);
        click(view(R.id.tb_cloud));
        // The cloud chooser is a fragment whose tag is the class name of ChooseFilePopupWindow.
        Fragment chooser = room.getSupportFragmentManager().findFragmentByTag(
                com.briretix.plasoliveclassandroidsdk.view.v2.ChooseFilePopupWindow.class.getName());
        click(chooser.getView().findViewById(R.id.tvDataCenter));
        // The data center entry reaches the host app's provider, which sets the flag.
        assertTrue(resourceCenterShown);
    }

    /**
     * Like dialog, but looks under whichever container is given and takes the first dialog
     * fragment found, whatever its tag.
     */
    private Fragment dialogIn(int container) {
        for (Fragment f : room.getSupportFragmentManager().findFragmentById(container).getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return f;
        }
        return null;
    }

    @Test
    public void breakAndContinue() {
        open("speaker", "t1");
        // Command 25 with 16 starts a break, and the rest dialog with a keep-class button shows at
        // once.
        Board.control(25, 16);
        settle();
        android.app.Dialog rest = ShadowDialog.getLatestDialog();
        assertTrue(rest.isShowing());
        TextView cont = rest.findViewById(R.id.tv_continue);
        assertEquals(room.getString(R.string.keep_class), cont.getText().toString());
        // When the break starts, the room has already sent [4, "t1", 7, 1] as its latest control.
        assertEquals(List.of(4, "t1", 7, 1), Board.message(Board.sent(Board.UPIME, "control").get(Board.sent(Board.UPIME, "control").size() - 1)));
        click(cont);
        assertFalse(rest.isShowing());
        List<io.flutter.plugin.common.MethodCall> sent = Board.sent(Board.UPIME, "control");
        // Continuing sends two controls, [3, "t1", 7, 1] and then [24, 16]. That is why the
        // second-to-last one is checked here.
        assertEquals(List.of(3, "t1", 7, 1), Board.message(sent.get(sent.size() - 2)));
        assertEquals(List.of(24, 16), lastControl());
    }

    @Test
    public void cameraListTiles() {
        open("speaker", "t1");
        // s1 now gets status 5, the same status the teacher has in the roster. s1 then joins the
        // camera list as the second tile, after the teacher.
        Board.control(1005, List.of(Board.map("loginName", "s1", "online", 1, "status", 5)));
        settle();
        RecyclerView tiles = (RecyclerView) view(R.id.video_list_view);
        until(() -> tiles.getAdapter().getItemCount() == 2, () -> { });
        // RecyclerView binds its rows only during layout, so the list is laid out before
        // getChildAt is used.
        layout(tiles);
        assertEquals("Teacher", ((TextView) tiles.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("Ann", ((TextView) tiles.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void studentTurnsTheCamera() {
        open("listener", "s1");
        Board.control(8, Board.map("appId", "agora-app", "atype", 2, "id", "21", "token", "rtc-token", "chanel", "room1"));
        click(view(R.id.rlSet));
        click(popup().findViewById(R.id.tv_switch_camera));
        // The engine records each call as a string, so "switchCamera()" in calls shows that the
        // tap reached the engine.
        assertTrue(((AgoraEngine) Engines.engine).mRtcEngine.calls.contains("switchCamera()"));
    }

    @Test
    public void teacherChangesTheBoardSkin() {
        open("speaker", "t1");
        click(view(R.id.rlSet));
        View skins = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView();
        click(skins.findViewById(R.id.ll_black_empty));
        // The black-empty skin sends command 2000 with the skin name and an empty string, and
        // SkinHelper then reports skin id 7.
        assertEquals(List.of(2000, "black_empty", ""), lastControl());
        assertEquals(7, com.briretix.plasoliveclassandroidsdk.skin.SkinHelper.getCurrentSkin().id);
    }

    /**
     * Measures and lays out the view at exactly 600x800. The tests call it before reading
     * RecyclerView rows, since getChildAt returns rows only after a layout pass.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 600, 800);
    }

    /**
     * Content of the most recent popup window recorded by the application shadow.
     */
    private View popup() {
        return shadowOf(room.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Opens the member panel from the status bar and returns the view of its UserListFragment.
     */
    private View memberPanel() {
        click(view(R.id.rlMember));
        return dialog("UserListFragment").getView();
    }

    @Test
    public void chatSendMuteOneAndMuteAll() {
        open("speaker", "t1");
        click(view(R.id.rlMessage));
        View chat = popup().findViewById(R.id.message);
        ((EditText) chat.findViewById(R.id.et_message)).setText("hello class");
        click(chat.findViewById(R.id.tv_send));
        // The sent chat is command 1001, with a map holding the text and the ALL tag for a message
        // to the whole class.
        assertEquals(1001, lastControl().get(0));
        assertEquals("hello class", ((Map<?, ?>) lastControl().get(1)).get("text"));
        assertEquals("ALL", ((Map<?, ?>) lastControl().get(1)).get("tag"));

        Board.control(1005, List.of(Board.map("loginName", "s1", "online", 1, "status", 256)));
        Board.control(1001, Board.map("id", "s1", "name", "Ann", "text", "hi", "tag", "ALL"));
        settle();
        RecyclerView rows = chat.findViewById(R.id.rvMessage);
        layout(rows);
        // There are two rows: the teacher's own message first, then s1's message.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Tapping s1's row opens a popup of actions for that user.
        click(rows.getChildAt(1));
        // Ann may chat (status 256), so the popup offers to mute her.
        TextView mute = popup().findViewById(R.id.tvForbidden);
        assertEquals(room.getString(R.string.forbidden_words), mute.getText().toString());
        click(mute);
        // Muting one user sends 256, the same status value that let s1 chat.
        assertEquals(List.of(4, "s1", 256, 1), lastControl());

        click(chat.findViewById(R.id.rl_message));
        // rl_message toggles muting for everyone. The first tap sends 12 and sets the forbidden
        // flag in DataManager; the second tap sends 11.
        assertEquals(List.of(12), lastControl());
        assertTrue(DataManager.getInstance().isForbiddenSendMessage());
        click(chat.findViewById(R.id.rl_message));
        assertEquals(List.of(11), lastControl());
    }

    @Test
    public void studentAsksAQuestion() {
        open("listener", "s1");
        click(view(R.id.rlMessage));
        View window = popup();
        click(window.findViewById(R.id.tab_feedback));
        click(window.findViewById(R.id.feedback).findViewById(R.id.tv_cannnot_listen));
        // The canned cannot-listen reply goes to teacher t1 as a question-tagged message, with the
        // localized text.
        Map<?, ?> asked = (Map<?, ?>) lastControl().get(1);
        assertEquals("t1", asked.get("to"));
        assertEquals(MessageInfo.TAG_QUESTION, asked.get("tag"));
        assertEquals(room.getString(R.string.cannot_listen), asked.get("text"));
    }

    @Test
    public void teacherRepliesToAQuestion() {
        open("speaker", "t1");
        // A QUESTION from s2 addressed to t1 starts a conversation in DataManager keyed by s2.
        Board.control(1001, Board.map("id", "s2", "name", "Bob", "to", "t1", "text", "why?", "tag", "QUESTION"));
        settle();
        click(view(R.id.rlMessage));
        View window = popup();
        click(window.findViewById(R.id.tab_feedback));
        View answers = window.findViewById(R.id.feedback);
        RecyclerView rows = answers.findViewById(R.id.rvFeedback);
        layout(rows);
        click(rows.getChildAt(0));
        // Opening the question row sets that conversation's unread count back to 0.
        assertEquals(0, DataManager.getInstance().getConversations().get("s2").getUnreadCount());
        ((EditText) answers.findViewById(R.id.et_message)).setText("because");
        click(answers.findViewById(R.id.tv_send));
        Map<?, ?> reply = (Map<?, ?>) lastControl().get(1);
        assertEquals("s2", reply.get("to"));
        assertEquals("because", reply.get("text"));
    }

    @Test
    public void teachersAndTheInviteCode() {
        open("speaker", "t1");
        // the teacher's microphone is off, so the first tap on it turns it on
        Board.control(1005, List.of(Board.map("loginName", "t1", "online", 1, "status", 4)));
        settle();
        View panel = memberPanel();
        RecyclerView teachers = panel.findViewById(R.id.rvSpeakerList);
        layout(teachers);
        assertEquals("Teacher", ((TextView) teachers.getChildAt(0).findViewById(R.id.tv_teacher_name)).getText().toString());
        click(teachers.getChildAt(0).findViewById(R.id.iv_audio));
        assertEquals(List.of(3, "t1", 1, 1), lastControl());

        // The invite dialog shows the invite code ABC123 that open put in the class config.
        click(panel.findViewById(R.id.tvInvite));
        TextView code = ShadowDialog.getLatestDialog().findViewById(R.id.tv_invite_code);
        assertTrue(code.getText().toString().contains("ABC123"));
    }

    @Test
    public void groupMedalsStageAndDissolve() {
        open("speaker", "t1");
        // The middle argument is 0 here, unlike the 1 in groupsAndAGroupsMembers. Row 0 shows the
        // group's name and its member count, 2.
        Board.control(27, 0, List.of(Board.map("groupId", "g1", "groupName", "Red", "color", "#FF0000",
                "list", List.of(Board.map("loginName", "s1"), Board.map("loginName", "s2")))));
        settle();
        View panel = memberPanel();
        RecyclerView groups = panel.findViewById(R.id.rvGroupMemberList);
        layout(groups);
        View row = groups.getChildAt(0);
        assertEquals("Red", ((TextView) row.findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tvMemberCount)).getText().toString());
        click(row.findViewById(R.id.tvMedalCount));
        // The medal tap sends command 19 with one score item: its id is the group id and group is
        // true.
        Map<?, ?> medal = (Map<?, ?>) ((List<?>) ((Map<?, ?>) lastControl().get(1)).get("scoreItemList")).get(0);
        assertEquals(19, lastControl().get(0));
        assertEquals("g1", medal.get("id"));
        assertEquals(true, medal.get("group"));

        click(row.findViewById(R.id.ivPlatform));
        // The platform icon sends the group id where one user's login name would go, and 2 as the
        // last element.
        assertEquals(List.of(3, "g1", 7, 2), lastControl());
        // on the platform with audio and video but no drawing: the writing icon grants drawing
        Board.control(1005, List.of(Board.map("loginName", "s1", "online", 1, "status", 5)));
        settle();
        // The row is laid out again after the status change, so the rebound row is the one that
        // gets clicked.
        layout(groups);
        click(groups.getChildAt(0).findViewById(R.id.ivWriting));
        assertEquals(List.of(3, "g1", 2, 2), lastControl());

        click(panel.findViewById(R.id.tvDismissGroup));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // Dissolving sends command 28 with 0 and an empty group list. DataManager then has no
        // group.
        assertEquals(List.of(28, 0, List.of()), lastControl());
        assertFalse(DataManager.getInstance().getGroupSetting().hasGroup());
    }

    @Test
    public void groupingMovesAListenerIntoAGroup() {
        open("speaker", "t1");
        // g1 holds only s1, so s2 is the only listener left unassigned.
        Board.control(27, 0, List.of(Board.map("groupId", "g1", "groupName", "Red", "color", "#FF0000",
                "list", List.of(Board.map("loginName", "s1")))));
        settle();
        View panel = memberPanel();
        click(panel.findViewById(R.id.tvGroupSetting));
        Fragment groupList = dialog("UserListFragment").getChildFragmentManager().findFragmentByTag("GroupListFragment");
        View editor = groupList.getChildFragmentManager().getFragments().get(0).getView();
        android.widget.ListView unassigned = editor.findViewById(R.id.lv_student);
        assertEquals(1, unassigned.getAdapter().getCount());
        // getView builds the single unassigned row, and clicking it picks s2.
        click(unassigned.getAdapter().getView(0, null, unassigned));
        // the pick reaches the group through a stream on an io thread
        until(() -> editor.findViewById(R.id.tv_clear).isEnabled(), () -> { });
        click(editor.findViewById(R.id.tv_sure));
        // Confirming sends command 28 with the whole group list. g1 now has two members, both in
        // the message and in DataManager.
        assertEquals(28, lastControl().get(0));
        Map<?, ?> g1 = (Map<?, ?>) ((List<?>) lastControl().get(2)).get(0);
        assertEquals(2, ((List<?>) g1.get("list")).size());
        assertEquals(2, DataManager.getInstance().getGroupSetting().findGroupById("g1").getList().size());
        // the editor, open while the screen is made again (a rotation), is made again too
        click(panel.findViewById(R.id.tvGroupSetting));
        // The only check here is that recreate and the settle after it finish without throwing.
        controller.recreate();
        settle();
    }

    @Test
    public void shiftRotatesListenersWithCamerasOn() {
        open("speaker", "t1");
        List<Object> everyone = new java.util.ArrayList<>();
        everyone.add(Board.map("loginName", "t1", "name", "Teacher", "role", "speaker", "uid", "1", "online", 1));
        for (int i = 1; i <= 5; i++) {
            // Five listeners, s1 to s5, each with status 4, so there are more candidates than the
            // four seats.
            everyone.add(Board.map("loginName", "s" + i, "name", "S" + i, "role", "listener", "uid", "2" + i, "online", 1, "status", 4));
        }
        Board.control(1004, everyone);
        settle();
        View panel = memberPanel();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.shiftLayout).getVisibility());
        android.widget.Spinner onOff = panel.findViewById(R.id.spShiftSwitch);
        onOff.setSelection(1);
        // Position 1 turns shift on. The listener is called directly instead of waiting for the
        // spinner to fire it.
        onOff.getOnItemSelectedListener().onItemSelected(onOff, null, 1, 1);
        settle();
        DataManager data = DataManager.getInstance();
        // four may be seen at once (onlineMode=4)
        assertTrue(data.isShiftOpen());
        assertTrue(data.getUserByLoginName("s1").isAppear);
        assertFalse(data.getUserByLoginName("s5").isAppear);
        // Moves the main looper's clock forward one shift interval at a time, at most three times,
        // until s5 is rotated on stage.
        for (int i = 0; i < 3 && !data.getUserByLoginName("s5").isAppear; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(data.getShiftInterval()));
        }
        assertTrue(data.getUserByLoginName("s5").isAppear);
        int onStage = 0;
        for (cn.briretix.data.User u : data.getListeners()) if (u.isAppear) onStage++;
        // The rotation swaps listeners rather than adding one, so the count on stage stays at
        // four.
        assertEquals(4, onStage);

        onOff.setSelection(0);
        onOff.getOnItemSelectedListener().onItemSelected(onOff, null, 0, 0);
        settle();
        // Position 0 turns shift off again.
        assertFalse(data.isShiftOpen());
    }
}
