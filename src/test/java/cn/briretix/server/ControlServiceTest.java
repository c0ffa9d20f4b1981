/*
 * Checks that control commands relayed by the board update DataManager and the streams in
 * SubjectManager. setUp starts a speaker session and loads three users: t1 as speaker, s1 online,
 * and s2 offline. The tests then apply user updates, device reports, groups, scores, chat, limits,
 * the timer, class delays, class state and quizzes. Each test subscribes TestObservers before it
 * sends a command, so the emissions the command causes are captured.
 */
package cn.briretix.server;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.briretix.Board;
import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;
import io.reactivex.rxjava3.observers.TestObserver;

/** Jobs 27-34, 52: server commands relayed by the board land in DataManager and its streams. */
@RunWith(RobolectricTestRunner.class)
public class ControlServiceTest {
    /**
     * The singleton is reset through Board.reset after each test, so the same reference stays
     * valid.
     */
    private final DataManager data = DataManager.getInstance();

    @Before
    public void setUp() {
        Board.start("meetingId=m1&userType=speaker&loginName=t1&mediaType=video&onlineMode=2");
        Board.control(1004, List.of(
                Board.map("loginName", "t1", "name", "Teacher", "role", "speaker", "uid", "1", "online", 1),
                Board.map("loginName", "s1", "name", "Ann", "role", "listener", "uid", "21", "online", 1),
                Board.map("loginName", "s2", "name", "Bob", "role", "listener", "uid", "22", "online", 0)));
    }

    @After
    public void tearDown() {
        Board.reset();
    }

    @Test
    public void usersFromStaticAndDynamicState() {
        assertEquals("t1", data.getMe().getLoginName());
        assertTrue(data.getMe().isSpeaker());
        assertEquals("Ann", data.getUserByLoginName("s1").getName());
        // Only s1 counts: t1 is the speaker, and s2 is offline.
        assertEquals(1, data.getOnlineListenerCount());

        TestObserver<User> status = SubjectManager.getInstance().subjectUserStatus().test();
        // A 1005 update merges into the existing user: s2 comes online, raises a hand, and status
        // 5 opens the camera and the microphone.
        Board.control(1005, List.of(Board.map("loginName", "s2", "online", 1, "handsUp", true, "status", 5)));
        User bob = data.getUserByLoginName("s2");
        assertTrue(bob.isOnline() && bob.handsUp && bob.isCameraOpened() && bob.isMicroOpened());
        // The stream emits the same User object that DataManager holds.
        status.assertValue(bob);
        assertEquals(1, data.getHandsUpCount());
        // The speaker stays first in the user list.
        assertEquals("t1", data.getUsers().get(0).getLoginName());
    }

    @Test
    public void enableReportsStateAndUpdatesMe() {
        // The report goes out as a control message with sendType 3, and our own status becomes 5.
        Board.control(3, "t1", 5, 1);
        List<Object> report = Board.message(Board.last(Board.UPIME, "control"));
        assertEquals(List.of(9, 1, 5), report);
        assertEquals(3, ((java.util.Map<?, ?>) Board.last(Board.UPIME, "control").arguments).get("sendType"));
        assertEquals(5, data.getMe().getStatus());

        // Command 4 reports [9, 0, 4], and our own status becomes 1.
        Board.control(4, "t1", 4, 1);
        assertEquals(List.of(9, 0, 4), Board.message(Board.last(Board.UPIME, "control")));
        assertEquals(1, data.getMe().getStatus());

        Board.control(3003, 1);
        assertTrue(data.getMe().isMirror());
    }

    @Test
    public void groupsScoresAndMarks() {
        TestObserver<GroupSetting> groups = SubjectManager.getInstance().subjectGroupInfo().test();
        // Both students join g1, but only s1 is online, so the group's online count is 1; the
        // stream emits once.
        Board.control(27, 1, List.of(Board.map("groupId", "g1", "groupName", "Red",
                "list", List.of(Board.map("loginName", "s1"), Board.map("loginName", "s2")))));
        GroupSetting setting = data.getGroupSetting();
        assertTrue(setting.isSplit());
        assertEquals("g1", data.getUserByLoginName("s1").groupId);
        assertEquals(1, setting.findGroupById("g1").getOnlineUserCount());
        groups.assertValueCount(1);

        // A group score of 2 goes to every member, and the group's medal count becomes 4, that is,
        // two members × 2.
        Board.control(19, Board.map("scoreItemList", List.of(Board.map("id", "g1", "group", true, "score", 2))));
        assertEquals(2, data.getUserByLoginName("s2").score);
        assertEquals(4, setting.findGroupById("g1").getMedalCount());

        Board.control(22, "s1");
        assertTrue(data.getUserByLoginName("s1").isMark);
        Board.control(23, "s1");
        assertFalse(data.getUserByLoginName("s1").isMark);

        // Command 28 with an empty list removes every group and clears each member's groupId.
        Board.control(28, 0, List.of());
        assertFalse(data.getGroupSetting().hasGroup());
        assertNull(data.getUserByLoginName("s1").groupId);
    }

    @Test
    public void chatLimitsTimerDelayAndClassState() {
        Board.control(1001, Board.map("id", "s1", "name", "Ann", "text", "hi", "tag", "ALL"));
        // A QUESTION sent to t1 goes into a conversation keyed by the sender, s2, while the ALL
        // message goes to the main list.
        Board.control(1001, Board.map("id", "s2", "name", "Bob", "to", "t1", "text", "why?", "tag", "QUESTION"));
        assertEquals("hi", data.getMessages().get(0).text);
        assertEquals("why?", data.getConversations().get("s2").messages.get(0).text);
        assertEquals(2, data.getUnreadMessageCount());
        data.setAllMessagesRead();
        // After setAllMessagesRead, one of the two unread messages is still counted.
        assertEquals(1, data.getUnreadMessageCount());

        TestObserver<Boolean> forbidden = SubjectManager.getInstance().subjectMsgSendForbidden().test();
        Board.control(6, 1);
        assertTrue(data.isForbiddenSendMessage());
        Board.control(1003, Board.map("record", 1, "chat", true));
        // Command 6 with 1 forbids sending messages, and a 1003 update with chat set to true lifts
        // the ban, so the stream emits true and then false.
        forbidden.assertValues(true, false);

        TestObserver<Object> timer = SubjectManager.getInstance().subjectTimerInfo().map(t -> (Object) t.seconds).test();
        Board.control(14, Board.map("status", 1, "seconds", 60));
        timer.assertValue(60);

        Globals.INSTANCE.setQuery("meetingId=m1&userType=speaker&loginName=t1&endTime=1000");
        TestObserver<Integer> delay = SubjectManager.getInstance().subjectClassDelay().test();
        // A delay of 5 adds 300 to the query's endTime of 1000, so the getter returns 1300 × 1000.
        Board.control(13, 5);
        assertEquals(Long.valueOf(1300 * 1000L), Globals.INSTANCE.getEndTimeInMillis());
        delay.assertValue(5);

        TestObserver<Boolean> classStatus = SubjectManager.getInstance().subjectClassStatus().test();
        Board.control(24, 16);
        Board.control(25, 17);
        Board.control(25, 1);
        // Command 24 emits false and the first 25 emits true; the second 25, with argument 1,
        // emits nothing more.
        classStatus.assertValues(false, true);

        TestObserver<List<Object>> red = SubjectManager.getInstance().subjectRedPacketMessage().test();
        Board.control(32, 1, 30);
        // The whole command list, including its number, is passed on unchanged.
        red.assertValue(List.of(32, 1, 30));

        Board.control(1000, 2, "t1-server");
        // Command 1000 replaces our own login name with the one given by the server.
        assertEquals("t1-server", data.getMe().getLoginName());
    }

    @Test
    public void quizOverTestMethod() {
        // The quiz arrives over the "test" method with the same {"message": [...]} payload: 1
        // starts it, 2 records an answer, and 3 posts the results and ends it.
        Board.call(Board.UPIME, "test", Board.ctrl(1, Board.map("id", "q1", "options", List.of("A", "B"))));
        assertTrue(data.getQuiz().isStarting());
        Board.call(Board.UPIME, "test", Board.ctrl(2, Board.map("questionId", "q1", "loginName", "s1", "answer", "A")));
        assertEquals("A", data.getQuiz().getAnswers().get(0).answer);
        Board.call(Board.UPIME, "test", Board.ctrl(3, List.of(Board.map("option", "A", "count", 1, "correct", true))));
        assertFalse(data.getQuiz().isStarting());
        assertTrue(data.getQuiz().getResults().get(0).correct);
    }
}
