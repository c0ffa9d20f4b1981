/*
 * Checks how AVManager handles the Agora engine in a student video session. The AV notice (control
 * 8) joins the channel with audio muted. Device commands and user-state updates then change the
 * local mute state and the remote streams. After that, the tests cover video views and mirroring,
 * and statistics that reach subscribers. setUp first loads the users with 1004 and then joins, so
 * the uids in the notice match known users.
 */
package cn.briretix.rtcs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import autodispose2.ScopeProvider;
import cn.briretix.Board;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.prtcw.Engines;
import cn.briretix.rtcs.agora.AgoraEngine;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraTextureView;

/** Jobs 39-50: AV notice joins the Agora channel; devices, remote streams, views and stats. */
@RunWith(RobolectricTestRunner.class)
public class RtcTest {

    @Before
    public void setUp() {
        Board.start("meetingId=m1&userType=listener&loginName=s1&mediaType=video&onlineMode=1&d_sharpness=20");
        // The user list marks t1 as the speaker with uid "5" and s1, the session's own user, with
        // uid "21".
        Board.control(1004, List.of(
                Board.map("loginName", "t1", "role", "speaker", "uid", "5", "online", 1, "status", 5),
                Board.map("loginName", "s1", "role", "listener", "uid", "21", "online", 1)));
        // The receiver reads the channel from the key "chanel", spelled as it is here, and takes
        // our uid from "id".
        Board.control(8, Board.map("appId", "agora-app", "atype", 2, "id", "21", "token", "rtc-token", "chanel", "room1"));
    }

    @After
    public void tearDown() {
        Board.reset();
    }

    private RtcEngine agora() {
        return ((AgoraEngine) Engines.engine).mRtcEngine;
    }

    @Test
    public void avNoticeJoinsChannelMuted() {
        RtcEngine rtc = agora();
        assertEquals("agora-app", rtc.appId);
        assertEquals("room1", rtc.channel);
        assertEquals(21, rtc.uid);
        // The join uses the notice's token and channel and the uid parsed from "21".
        assertTrue(rtc.calls.contains("joinChannel(rtc-token, room1, null, 21)"));
        // A listener joins with its microphone muted and client role 2; after its devices are
        // enabled, the next test sees role 1.
        assertTrue(rtc.localAudioMuted);
        assertEquals(2, rtc.clientRole);
        assertEquals(960, rtc.videoEncoderConfiguration.dimensions.width);
        assertTrue(rtc.calls.contains("setChannelProfile(1)"));

        // A second AV notice while already joined is ignored: the channel stays "room1".
        Board.control(8, Board.map("appId", "other", "atype", 2, "id", "21", "token", "t", "chanel", "room2"));
        assertEquals("room1", agora().channel);
    }

    @Test
    public void teacherOpensMyDevicesAndRemoteStreamsFollowState() {
        // Enabling devices for our own login name unmutes the microphone and the camera, switches
        // the role to 1 and reports [9, 1, 5] on UPIME.
        Board.control(3, "s1", 5, 1);
        RtcEngine rtc = agora();
        assertFalse(rtc.localAudioMuted);
        assertFalse(rtc.localVideoMuted);
        assertEquals(1, rtc.clientRole);
        assertEquals(List.of(9, 1, 5), Board.message(Board.last(Board.UPIME, "control")));

        // the speaker's camera is on, so the stream is taken; when it goes off it is muted
        Board.control(1005, List.of(Board.map("loginName", "t1", "status", 5)));
        assertFalse(rtc.mutedRemoteVideo.contains(5));
        // With status 1, the speaker's video is muted but the audio is not.
        Board.control(1005, List.of(Board.map("loginName", "t1", "status", 1)));
        assertTrue(rtc.mutedRemoteVideo.contains(5));
        assertFalse(rtc.mutedRemoteAudio.contains(5));

        // Passing true for the big stream selects remote stream type 0.
        AVManager.getInstance().setRemoteBigVideoStream("5", true);
        assertEquals(Integer.valueOf(0), rtc.remoteStreamTypes.get(5));
        // Releasing AVManager leaves the channel and drops the engine from Engines.
        AVManager.getInstance().release();
        assertNull(Engines.engine);
        assertTrue(rtc.calls.contains("leaveChannel()"));
    }

    @Test
    public void videoViewsAndMirror() {
        // Our own user gets the engine's local renderer, an AgoraTextureView; setMirror with
        // "local" mirrors that view.
        View local = AVManager.getInstance().getVideoView(DataManager.getInstance().getMe());
        assertTrue(local instanceof AgoraTextureView);
        assertSame(local, agora().localRenderer);
        assertTrue(AVManager.getInstance().setMirror("local", true));
        assertTrue(((AgoraTextureView) local).isMirror());
        // A remote user gets a SurfaceView instead.
        View teacher = AVManager.getInstance().getVideoView(DataManager.getInstance().getUserByLoginName("t1"));
        assertTrue(teacher instanceof android.view.SurfaceView);
        assertTrue(AVManager.getInstance().switchCamera(false));
        assertFalse(AVManager.getInstance().isFrontCamera());
    }

    @Test
    public void networkAndVolumeStats() throws Exception {
        List<List<String>> stats = new ArrayList<>();
        List<Map<String, Integer>> volumes = new ArrayList<>();
        // UNBOUND keeps both subscriptions alive for the rest of the test.
        AVManager.getInstance().subscribeNetworkStats(ScopeProvider.UNBOUND, stats::add);
        AVManager.getInstance().subscribeVolumeStats(ScopeProvider.UNBOUND, volumes::add);

        IRtcEngineEventHandler.RtcStats s = new IRtcEngineEventHandler.RtcStats();
        s.lastmileDelay = 120;
        s.txPacketLossRate = 15;
        IRtcEngineEventHandler.AudioVolumeInfo v = new IRtcEngineEventHandler.AudioVolumeInfo();
        v.uid = 5;
        v.volume = 255;
        // the streams are subscribed on an io thread: report until the reports come through
        for (int i = 0; i < 100 && (stats.isEmpty() || volumes.isEmpty()); i++) {
            agora().handler.onRtcStats(s);
            agora().handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{v}, 255);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stats list holds lastmileDelay 120, the receive loss 0 and the send loss 15,
        // followed by "channel:uid", here "room1:21".
        assertEquals(List.of("4", "120", "0", "15", "room1:21"), stats.get(0));
        // A volume of 255 is scaled to 100.
        assertEquals(Integer.valueOf(100), volumes.get(0).get("5"));
    }
}
