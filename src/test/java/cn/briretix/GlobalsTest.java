/*
 * Checks the Globals singleton: how it reads a session query into role, media, size and a User,
 * and how parse splits a query into a map. tearDown clears the meeting config and the class
 * config, so no state is left in the shared singleton between tests.
 */
package cn.briretix;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.briretix.data.User;
import cn.briretix.upime.ClassConfig;

/** Jobs 53-57. */
@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {

    @After
    public void tearDown() {
        Globals.INSTANCE.resetMeetingConfig();
        Globals.INSTANCE.setUpimeConfig(null);
    }

    @Test
    public void queryGivesSessionState() {
        Globals.INSTANCE.setHost("https://board.test/x");
        Globals.INSTANCE.setQuery("meetingId=m9&userType=visitor&loginName=v1&mediaType=video&d_dimension=1280x720&openFileMode=1");
        assertTrue(Globals.INSTANCE.isLiveClass());
        assertTrue(Globals.INSTANCE.isListener());
        assertTrue(Globals.INSTANCE.isVideo());
        // d_dimension=1280x720 gives 1280/720, which is 16/9.
        assertEquals(16.0 / 9, Globals.INSTANCE.flutterDimensionRatio(), 1e-9);
        assertEquals(80.0, Globals.INSTANCE.cameraHeight(), 0);
        User me = Globals.INSTANCE.toUser();
        assertEquals("board.test", me.env);
        assertEquals("v1", me.getLoginName());
        assertTrue(me.isListener());

        ClassConfig config = new ClassConfig();
        Globals.INSTANCE.setUpimeConfig(config);
        // With a fresh ClassConfig set, the mode read back is still 1, the value from the query.
        assertEquals(1, Globals.INSTANCE.getOpenFileMode());
    }

    @Test
    public void parseSplitsEachPieceAtItsFirstEquals() {
        // Each piece is split only at its first '=', so the trailing '==' stays in the value. A
        // piece with no '=' maps to an empty string.
        Map<String, String> query = Globals.INSTANCE.parse("sign=YWJj==&flag&meetingId=m1");
        assertEquals("YWJj==", query.get("sign"));
        assertEquals("", query.get("flag"));
        assertEquals("m1", query.get("meetingId"));
        assertEquals(Map.of("", ""), Globals.INSTANCE.parse(""));
    }
}
