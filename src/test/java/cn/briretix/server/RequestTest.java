/*
 * Drives the board through Board with a speaker's session and a roster of one speaker and three
 * online listeners. It then sends control requests and reads back the last message on the UPIME
 * control channel. EnableRequest's permission value is checked against the camera cap as listeners
 * go offline, and MirrorRequest's message and sendType are checked as they leave. Board.reset
 * after each test clears what start and control set up, so every test begins from the same four
 * users.
 */
package cn.briretix.server;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cn.briretix.Board;
import cn.briretix.server.req.control.EnableRequest;
import cn.briretix.server.req.control.MirrorRequest;

/** Jobs 35-37: control requests native code sends to the board and server. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Before
    public void setUp() {
        Board.start("meetingId=m1&userType=speaker&loginName=t1&mediaType=video&onlineMode=2");
        Board.control(1004, List.of(
                Board.map("loginName", "t1", "role", "speaker", "online", 1),
                Board.map("loginName", "s1", "role", "listener", "online", 1),
                Board.map("loginName", "s2", "role", "listener", "online", 1),
                Board.map("loginName", "s3", "role", "listener", "online", 1)));
    }

    @After
    public void tearDown() {
        Board.reset();
    }

    @Test
    public void enableRequestKeepsTheCameraCap() {
        new EnableRequest("s1", EnableRequest.SINGLE_USER).setAudioEnable().setDrawEnable().send();
        // Audio and draw together yield 3 in the message's third slot.
        assertEquals(List.of(3, "s1", 3, 1), Board.message(Board.last(Board.UPIME, "control")));
        assertEquals(1, ((Map<?, ?>) Board.last(Board.UPIME, "control").arguments).get("sendType"));

        // three listeners online, at most two cameras: the video bit is taken out
        new EnableRequest("s1", EnableRequest.SINGLE_USER).setAudioEnable().setVideoEnable().send();
        assertEquals(List.of(3, "s1", 1, 1), Board.message(Board.last(Board.UPIME, "control")));

        // With s2 and s3 offline only s1 is left listening, which is under the cap, so video alone
        // now passes as 4.
        Board.control(1005, List.of(Board.map("loginName", "s3", "online", 0), Board.map("loginName", "s2", "online", 0)));
        new EnableRequest("s1", EnableRequest.SINGLE_USER).setVideoEnable().send();
        assertEquals(List.of(3, "s1", 4, 1), Board.message(Board.last(Board.UPIME, "control")));
    }

    @Test
    public void mirrorRequestStaysOnTheBoard() {
        new MirrorRequest(1).send();
        assertEquals(List.of(3003, 1), Board.message(Board.last(Board.UPIME, "control")));
        assertEquals(2, ((Map<?, ?>) Board.last(Board.UPIME, "control").arguments).get("sendType"));
    }
}
