/*
 * Checks MessageCenter in both directions. Control calls from Dart are decoded by command number
 * into typed messages and passed to the observers subscribed to that key, and an observer's answer
 * becomes the reply Dart sees. Lifecycle-bound subscriptions end when their owner is destroyed,
 * and messages sent by native code go out as "control" calls on UPIME.
 */
package cn.briretix.bridge.msg;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.briretix.Board;

/** Jobs 21-26: observers of Dart calls, control payloads, messages native code sends. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private final List<Message> got = new ArrayList<>();
    /**
     * The observer records every message and answers "seen" only when the message came with a
     * result to answer.
     */
    private final MessageObserver observer = (message, result) -> {
        got.add(message);
        if (result != null) result.success("seen");
        return true;
    };

    @Before
    public void setUp() {
        // Each test needs a started session, because the control calls go through the cached
        // engine.
        Board.start("meetingId=m1&userType=listener&loginName=u1");
    }

    @After
    public void tearDown() {
        // MessageCenter.INSTANCE outlives each test, so the observer must be removed or it would
        // receive the next test's messages.
        MessageCenter.INSTANCE.unsubscribe(observer);
        Board.reset();
    }

    @Test
    public void controlCommandsReachTheirObservers() {
        // A key with a class decodes the payload into that type. Key 2004 has no class, and its
        // message arrives as a CTMessage carrying the whole list.
        MessageCenter.INSTANCE.subscribe(observer, new CtrlMessageKey(1002, ConnectMessage.class),
                new CtrlMessageKey(3000, ExecEventMessage.class), new CtrlMessageKey(2004));

        assertEquals("seen", Board.control(1002, 10, "Tom").value);
        ConnectMessage connect = (ConnectMessage) got.get(0);
        assertEquals(10, connect.getReasonId());
        assertEquals("Tom", connect.getName());

        Board.control(3000, ExecEventMessage.MEMBERS);
        // The ExecEventMessage.MEMBERS argument is read back as event code 5.
        assertEquals(Integer.valueOf(5), ((ExecEventMessage) got.get(1)).getEventCode());

        Board.control(2004, 1, 2, 0, 0);
        assertEquals(List.of(2004, 1, 2, 0, 0), ((CTMessage) got.get(2)).getParams_2());

        // No observer is subscribed to 3001, yet Dart still gets an answer, with a null value, and
        // nothing is recorded.
        Board.Reply none = Board.control(3001, 1);
        assertTrue(none.answered);
        assertNull(none.value);
        assertEquals(3, got.size());
    }

    @Test
    public void observerOfDestroyedOwnerIsDropped() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity owner = controller.get();
        // This subscription is bound to the activity's lifecycle, so destroying the activity
        // removes it, and the second 37 command is not delivered.
        MessageCenter.INSTANCE.subscribe(owner, observer, new CtrlMessageKey(37, HeadVisibilityMessage.class));
        Board.control(37, 120);
        assertEquals(120.0, ((HeadVisibilityMessage) got.get(0)).getHeadHeight(), 0);
        controller.destroy();
        assertEquals(Lifecycle.State.DESTROYED, owner.getLifecycle().getCurrentState());
        Board.control(37, 0);
        assertEquals(1, got.size());
    }

    @Test
    public void messagesGoToTheBoard() {
        // Sending from native code produces a "control" call on UPIME whose message list is [37,
        // 80.0].
        new HeadVisibilityMessage(80.0).send();
        assertEquals(List.of(37, 80.0), Board.message(Board.last(Board.UPIME, "control")));

        MessageCenter.INSTANCE.subscribe(observer, new CtrlMessageKey(3002, OnlineToastMessage.class));
        // With send(true), a message built on native code also reaches the local observers, which
        // decode it as an OnlineToastMessage.
        new Message(MessageCenterKt.METHOD_CONTROL, Board.ctrl(3002, 1)).send(true);
        assertTrue(((OnlineToastMessage) got.get(0)).isEnabled());
    }
}
