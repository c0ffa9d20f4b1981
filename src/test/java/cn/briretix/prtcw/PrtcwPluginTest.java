/*
 * Drives the prtcw plugin channel through Board's call helper, the way Dart would, and checks the
 * RTC engine state kept in Engines.engine. setUp starts a listener session and tearDown resets
 * Board, so each test begins with no engine. The second test feeds stats and volume callbacks
 * straight into the engine's event handler, then polls until the events sent back to Dart are
 * recorded. The third test registers the plugin through the older Registrar entry point instead.
 */
package cn.briretix.prtcw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cn.briretix.Board;
import cn.briretix.rtcs.agora.AgoraEngine;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;

/** Dart drives the RTC engine over the "prtcw" plugin channel. */
@RunWith(RobolectricTestRunner.class)
public class PrtcwPluginTest {

    @Before
    public void setUp() {
        Board.start("meetingId=m1&userType=listener&loginName=s1");
    }

    @After
    public void tearDown() {
        Board.reset();
    }

    @Test
    public void dartCreatesJoinsAndControlsEngine() {
        assertTrue(Board.call("prtcw", "getPlatformVersion", null).value.toString().startsWith("Android"));
        // Before createEngine runs, join answers with an error, code -1 and a message, and no
        // value.
        assertEquals("-1:Engine is not created yet", Board.call("prtcw", "join", List.of("1", "t", "c")).error);

        assertEquals(true, Board.call("prtcw", "createEngine", List.of("app", 2)).value);
        // The calls follow Dart's order: create the engine, init it, then join.
        Board.call("prtcw", "initEngine", List.of("", "speaker", true));
        assertTrue(Board.call("prtcw", "join", List.of("7", "tok", "room")).answered);
        RtcEngine rtc = ((AgoraEngine) Engines.engine).mRtcEngine;
        assertEquals("room", rtc.channel);
        // The uid is sent as the string "7" and is read back from the engine as the integer 7.
        assertEquals(7, rtc.uid);

        Board.call("prtcw", "muteLocalAudioStream", List.of(false));
        assertFalse(rtc.localAudioMuted);
        Board.call("prtcw", "muteRemoteVideoStream", List.of("12", true));
        assertTrue(rtc.mutedRemoteVideo.contains(12));
        Board.call("prtcw", "setRemoteBigStream", List.of("12", false));
        // setRemoteBigStream with false records stream type 1 for uid 12.
        assertEquals(Integer.valueOf(1), rtc.remoteStreamTypes.get(12));
        assertNull(Board.call("prtcw", "switchCamera", null).value);
        assertEquals(false, Board.call("prtcw", "isFrontCamera", null).value);
        assertTrue(Board.call("prtcw", "nope", null).notImplemented);

        // The view factory registered as prtcwview on the cached recorder_engine is called with
        // "7", the uid joined above. The view it makes is the engine's local renderer.
        PlatformView view = FlutterEngineCache.getInstance().get("recorder_engine").getPlatformViewRegistry()
                .getFactory("prtcwview").create(Board.context(), 1, "7");
        assertSame(rtc.localRenderer, view.getView());

        Board.call("prtcw", "releaseEngine", null);
        // releaseEngine clears the shared Engines.engine, so any later call finds no engine.
        assertNull(Engines.engine);
    }

    @Test
    public void channelAndVolumeEventsGoBackToDart() throws Exception {
        Board.call("prtcw", "createEngine", List.of("app", 2));
        Board.call("prtcw", "initEngine", List.of("", "listener", false));
        Board.call("prtcw", "join", List.of("7", "tok", "room"));
        Board.call("prtcw", "subscribeVolumeEvents", null);
        Board.call("prtcw", "subscribeChannelEvents", null);
        // The main looper is idled so the subscription replies are handled before any stats are
        // reported.
        shadowOf(Looper.getMainLooper()).idle();

        RtcEngine rtc = ((AgoraEngine) Engines.engine).mRtcEngine;
        IRtcEngineEventHandler.RtcStats s = new IRtcEngineEventHandler.RtcStats();
        s.lastmileDelay = 40;
        s.rxPacketLossRate = 12;
        IRtcEngineEventHandler.AudioVolumeInfo v = new IRtcEngineEventHandler.AudioVolumeInfo();
        v.uid = 9;
        v.volume = 51;
        // the streams are subscribed on an io thread: report until the reports come through
        for (int i = 0; i < 100 && (Board.last("prtcw", "onChannelStats") == null || Board.last("prtcw", "onVolumeStats") == null); i++) {
            // The same reports are sent again on each round, because reports sent before the
            // io-thread subscriptions are in place are not passed on.
            rtc.handler.onRtcStats(s);
            rtc.handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{v}, 51);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // rtt comes from lastmileDelay 40. Both loss fields read 12, which is the only loss rate
        // set.
        Map<?, ?> channel = (Map<?, ?>) Board.last("prtcw", "onChannelStats").arguments;
        assertEquals(40, channel.get("rtt"));
        assertEquals(12, channel.get("upLoss"));
        assertEquals(12, channel.get("downLoss"));
        // The volume for uid 9 arrives keyed by the string "9" and is 20, not the raw reading of
        // 51.
        assertEquals(20, ((Map<?, ?>) Board.last("prtcw", "onVolumeStats").arguments).get("9"));
    }

    @Test
    public void legacyRegistrationServesTheAudioRouteAndChannelEvents() {
        // registerWith uses only the messenger and the context here.
        PrtcwPlugin.registerWith(new PluginRegistry.Registrar() {
            @Override public BinaryMessenger messenger() { return Board.dart(); }

            @Override public Context context() { return Board.context(); }
        });
        // The audio-route answer is a map, and the channel-event subscription is answered even
        // though no engine was created in this test.
        assertTrue(Board.call("prtcw", "getCurrentAudioRouteOutput", null).value instanceof Map);
        assertTrue(Board.call("prtcw", "subscribeChannelEvents", null).answered);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
