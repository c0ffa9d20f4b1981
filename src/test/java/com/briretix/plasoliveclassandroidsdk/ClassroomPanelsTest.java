package com.briretix.plasoliveclassandroidsdk;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import cn.briretix.Board;
import cn.briretix.bridge.DataManager;
import cn.briretix.cmd.MessageInfo;
import com.briretix.plasoliveclassandroidsdk.group.GroupListFragment;
import com.briretix.plasoliveclassandroidsdk.group.GroupMemberListFragment;
import com.briretix.plasoliveclassandroidsdk.group.SpeakerListFragment;
import com.briretix.plasoliveclassandroidsdk.view.FeedbackView;
import com.briretix.plasoliveclassandroidsdk.view.MessageView;

/**
 * The 4:3 classroom's panels (chat, questions, members, groups) with the board played by the
 * Flutter stand-in. The panels are hosted in a plain activity until upimefActivity builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomPanelsTest {
    private FragmentActivity activity;
    private ActivityController<FragmentActivity> controller;

    private void startClass(String role, String me) {
        Board.start("meetingId=m1&userType=" + role + "&loginName=" + me + "&mediaType=video&onlineMode=4");
        Board.control(1004, List.of(
                Board.map("loginName", "t1", "name", "Teacher", "role", "speaker", "uid", "1", "online", 1),
                Board.map("loginName", "s1", "name", "Ann", "role", "listener", "uid", "21", "online", 1),
                Board.map("loginName", "s2", "name", "Bob", "role", "listener", "uid", "22", "online", 1)));
        if (controller != null) controller.destroy();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    private <T extends View> T show(T view) {
        activity.setContentView(view, new FrameLayout.LayoutParams(800, 1200));
        ShadowLooper.idleMainLooper();
        return view;
    }

    private View show(Fragment fragment) {
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root, new FrameLayout.LayoutParams(800, 1200));
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment.getView();
    }

    /** A tap, and the main looper run so the board gets the call and buttons take taps again. */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<Object> lastControl() {
        return Board.message(Board.last(Board.UPIME, "control"));
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 1200);
    }

    @After
    public void tearDown() {
        // the panels leave the window, so the chat no longer counts as read on sight
        controller.pause().stop().destroy();
        Board.reset();
    }

    @Test
    public void chatSendMuteOneAndMuteAll() {
        startClass("speaker", "t1");
        MessageView chat = show(new MessageView(activity, null));
        ((EditText) chat.findViewById(R.id.et_message)).setText("hello class");
        click(chat.findViewById(R.id.tv_send));
        Map<?, ?> sent = (Map<?, ?>) lastControl().get(1);
        assertEquals(1001, lastControl().get(0));
        assertEquals("hello class", sent.get("text"));
        assertEquals("ALL", sent.get("tag"));
        assertEquals("hello class", DataManager.getInstance().getMessages().get(0).text);

        Board.control(1005, List.of(Board.map("loginName", "s1", "online", 1, "status", 256)));
        Board.control(1001, Board.map("id", "s1", "name", "Ann", "text", "hi", "tag", "ALL"));
        ShadowLooper.idleMainLooper();
        RecyclerView rv = chat.findViewById(R.id.rvMessage);
        layout(rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        click(rv.getChildAt(1));
        // Ann may chat (status 256), so the popup offers to mute her.
        TextView mute = org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvForbidden);
        assertEquals(activity.getString(R.string.forbidden_words), mute.getText().toString());
        click(mute);
        assertEquals(List.of(4, "s1", 256, 1), lastControl());

        click(chat.findViewById(R.id.rl_message));
        assertEquals(List.of(12), lastControl());
        assertTrue(DataManager.getInstance().isForbiddenSendMessage());
        click(chat.findViewById(R.id.rl_message));
        assertEquals(List.of(11), lastControl());
    }

    @Test
    public void studentAsksAndTeacherReplies() {
        startClass("listener", "s1");
        FeedbackView questions = show(new FeedbackView(activity, null));
        click(questions.findViewById(R.id.tv_cannnot_listen));
        Map<?, ?> asked = (Map<?, ?>) lastControl().get(1);
        assertEquals("t1", asked.get("to"));
        assertEquals(MessageInfo.TAG_QUESTION, asked.get("tag"));
        assertEquals(activity.getString(R.string.cannot_listen), asked.get("text"));

        startClass("speaker", "t1");
        Board.control(1001, Board.map("id", "s2", "name", "Bob", "to", "t1", "text", "why?", "tag", "QUESTION"));
        FeedbackView answers = show(new FeedbackView(activity, null));
        RecyclerView rv = answers.findViewById(R.id.rvFeedback);
        layout(rv);
        click(rv.getChildAt(0));
        assertEquals(0, DataManager.getInstance().getConversations().get("s2").getUnreadCount());
        ((EditText) answers.findViewById(R.id.et_message)).setText("because");
        click(answers.findViewById(R.id.tv_send));
        Map<?, ?> reply = (Map<?, ?>) lastControl().get(1);
        assertEquals("s2", reply.get("to"));
        assertEquals("because", reply.get("text"));
    }

    @Test
    public void teachersListWithInviteCode() {
        startClass("speaker", "t1");
        cn.briretix.Globals.INSTANCE.setInviteCode("ABC123");
        View list = show(SpeakerListFragment.newInstance());
        RecyclerView rv = list.findViewById(R.id.rvSpeakerList);
        layout(rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Teacher", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_teacher_name)).getText().toString());
        click(list.findViewById(R.id.tvInvite));
        TextView code = ShadowDialog.getLatestDialog().findViewById(R.id.tv_invite_code);
        assertTrue(code.getText().toString().contains("ABC123"));
    }

    @Test
    public void groupsMedalsAndDissolve() {
        startClass("speaker", "t1");
        Board.control(27, 0, List.of(Board.map("groupId", "g1", "groupName", "Red", "color", "#FF0000",
                "list", List.of(Board.map("loginName", "s1"), Board.map("loginName", "s2")))));
        View groups = show(GroupListFragment.newInstance(true));
        RecyclerView rv = groups.findViewById(R.id.rvGroupMemberList);
        layout(rv);
        View row = rv.getChildAt(0);
        assertEquals("Red", ((TextView) row.findViewById(R.id.tvGroupName)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tvMemberCount)).getText().toString());
        click(row.findViewById(R.id.tvMedalCount));
        Map<?, ?> medal = (Map<?, ?>) ((List<?>) ((Map<?, ?>) lastControl().get(1)).get("scoreItemList")).get(0);
        assertEquals(19, lastControl().get(0));
        assertEquals("g1", medal.get("id"));
        assertEquals(true, medal.get("group"));

        click(row.findViewById(R.id.ivPlatform));
        assertEquals(List.of(3, "g1", 7, 2), lastControl());

        click(groups.findViewById(R.id.tvDismissGroup));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals(List.of(28, 0, List.of()), lastControl());
        assertFalse(DataManager.getInstance().getGroupSetting().hasGroup());
    }

    @Test
    public void aGroupsMembersGoOnStage() {
        startClass("speaker", "t1");
        Board.control(27, 0, List.of(Board.map("groupId", "g1", "groupName", "Red", "color", "#FF0000",
                "list", List.of(Board.map("loginName", "s1")))));
        View members = show(GroupMemberListFragment.newInstance(DataManager.getInstance().getGroupSetting().findGroupById("g1"), true));
        RecyclerView rv = members.findViewById(R.id.rvGroupMemberList);
        layout(rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        View ann = rv.getChildAt(0);
        assertEquals("Ann", ((TextView) ann.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Red", ((TextView) members.findViewById(R.id.tvGroupName)).getText().toString());
        click(ann.findViewById(R.id.tvPlatformOn));
        assertEquals(List.of(3, "s1", 7, 1), lastControl());
    }

    @Test
    public void groupingMovesAListenerIntoTheChosenGroup() {
        startClass("speaker", "t1");
        Board.control(27, 0, List.of(Board.map("groupId", "g1", "groupName", "Red", "color", "#FF0000",
                "list", List.of(Board.map("loginName", "s1")))));
        View list = show(GroupListFragment.newInstance(true));
        click(list.findViewById(R.id.tvGroupSetting));
        Fragment editor = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        android.widget.ListView unassigned = editor.getView().findViewById(R.id.lv_student);
        assertEquals(1, unassigned.getAdapter().getCount());
        click(unassigned.getAdapter().getView(0, null, unassigned));
        // the pick reaches the group through a stream on an io thread
        for (int i = 0; i < 50 && !editor.getView().findViewById(R.id.tv_clear).isEnabled(); i++) {
            sleepAndIdle();
        }
        click(editor.getView().findViewById(R.id.tv_sure));
        assertEquals(28, lastControl().get(0));
        Map<?, ?> g1 = (Map<?, ?>) ((List<?>) lastControl().get(2)).get(0);
        assertEquals(2, ((List<?>) g1.get("list")).size());
        assertEquals(2, DataManager.getInstance().getGroupSetting().findGroupById("g1").getList().size());
    }

    @Test
    public void teacherMicButtonFollowsTheTeachersState() {
        startClass("speaker", "t1");
        View list = show(SpeakerListFragment.newInstance());
        RecyclerView rv = list.findViewById(R.id.rvSpeakerList);
        layout(rv);
        // the teacher's microphone is off, so the first tap turns it on
        click(rv.getChildAt(0).findViewById(R.id.iv_audio));
        assertEquals(List.of(3, "t1", 1, 1), lastControl());
    }

    private static void sleepAndIdle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
    }
}
