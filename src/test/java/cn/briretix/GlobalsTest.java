package cn.briretix;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.briretix.bridge.UpimeBoardDelegate;
import cn.briretix.data.User;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.OSSParams;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeObject;
import io.flutter.embedding.android.FlutterHelper;

/** Jobs 53-57 and the board handed to the host app. */
@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {

    @After
    public void tearDown() {
        Globals.INSTANCE.resetMeetingConfig();
        Globals.INSTANCE.setUpimeConfig(null);
        Globals.INSTANCE.setCurrentUpimeBoard(null);
    }

    @Test
    public void queryGivesSessionState() {
        Globals.INSTANCE.setHost("https://board.test/x");
        Globals.INSTANCE.setQuery("meetingId=m9&userType=visitor&loginName=v1&mediaType=video&d_dimension=1280x720&openFileMode=1");
        assertTrue(Globals.INSTANCE.isLiveClass());
        assertTrue(Globals.INSTANCE.isListener());
        assertTrue(Globals.INSTANCE.isVideo());
        assertEquals(16.0 / 9, Globals.INSTANCE.flutterDimensionRatio(), 1e-9);
        assertEquals(80.0, Globals.INSTANCE.cameraHeight(), 0);
        User me = Globals.INSTANCE.toUser();
        assertEquals("board.test", me.env);
        assertEquals("v1", me.getLoginName());
        assertTrue(me.isListener());

        ClassConfig config = new ClassConfig();
        Globals.INSTANCE.setUpimeConfig(config);
        assertEquals(1, Globals.INSTANCE.getOpenFileMode());
        config.teachToolTypes = 3;
        Map<String, Object> params = new HashMap<>();
        config.addConfigToMap(params);
        assertEquals(3, params.get("teachToolTypes"));
        assertEquals(1, params.get("files"));
    }

    @Test
    public void boardDelegateAndObjects() {
        UpimeObject[] inserted = {null};
        UpimeBoard board = new UpimeBoard() {
            public boolean insertObject(UpimeObject obj) { inserted[0] = obj; return true; }
            public boolean exit(String reason) { return false; }
        };
        UpimeBoardDelegate delegate = new UpimeBoardDelegate();
        UpimeObject pdf = new UpimeObject();
        pdf.type = UpimeObject.getSupportedType("application/pdf");
        assertFalse(delegate.insertObject(pdf));
        Globals.INSTANCE.setCurrentUpimeBoard(new WeakReference<>(board));
        assertTrue(delegate.insertObject(pdf));
        assertEquals(3, inserted[0].type);
        assertEquals(-1, UpimeObject.getSupportedType("text/x-nothing"));
        assertTrue(List.of(UpimeObject.getSupportedTypeArray()).contains("video/mp4"));
    }

    @Test
    public void tokenObjectsBecomeMaps() {
        OSSParams oss = new OSSParams("id", "key", "sts", "hz", "bk", "a/b.png", 1);
        assertTrue(oss.checkValidation());
        assertEquals("OBS", oss.toMap().get("provider"));
        Map<String, Object> map = FlutterHelper.objToMap(oss);
        assertEquals("id", map.get("ossId"));
        assertEquals("a/b.png", map.get("path"));
    }
}
