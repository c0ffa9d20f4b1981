/*
 * Registers a RobotRemotePenService binder for bindService and puts one RobotDevice in range. It
 * then starts Board with a listener query, attaches its UI, and drives the "robot_pen" channel.
 * Board.call sends a method to the plugin, and Board.last reads the latest event of a given name
 * that the plugin sent back. Each step therefore checks the event its call caused: Bluetooth
 * state, scan result, connection, device info, a stroke, then disconnect and autoConnect. tearDown
 * resets Board and clears the static pen list, so devices do not carry over into later tests.
 */
package com.briretix.robot_pen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.briretix.Board;
import cn.briretix.bridge.FlutterModule;
import cn.robotpen.pen.model.RobotDevice;
import cn.robotpen.pen.service.RobotRemotePenService;

/** The board's smart pen through the "robot_pen" channel. */
@RunWith(RobolectricTestRunner.class)
public class RobotPenPluginTest {

    @After
    public void tearDown() {
        Board.reset();
        RobotRemotePenService.clearPens();
    }

    @Test
    public void boardScansConnectsAndGetsPenStrokes() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions and an enabled adapter are set before the plugin is asked, matching
        // the bluetooth value 1 reported below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RobotRemotePenService service = Robolectric.setupService(RobotRemotePenService.class);
        RobotRemotePenService.PenBinder pen = (RobotRemotePenService.PenBinder) service.onBind(null);
        // Any bindService to RobotRemotePenService now receives this same PenBinder, so pen.write
        // below reaches the plugin the board connected through.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RobotRemotePenService.class), pen);
        // From the checks below, the third argument 15000 comes back as height, the fourth 22000
        // as width, and 80 as the string "80" for battery.
        RobotRemotePenService.penInRange(new RobotDevice("X8E-A5", "AA:BB:CC:DD:EE:01", 15000, 22000, 80));

        // the class shows the board: the engine's plugins get the activity
        FlutterModule module = Board.start("meetingId=m1&userType=listener&loginName=u1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module.buildUI()).commitNow();
        // commitNow attaches the fragment at once, and idling the main looper runs what it posted,
        // both before the first channel call.
        shadowOf(Looper.getMainLooper()).idle();

        // answered only says a handler replied; the state itself arrives as a separate
        // bluetoothOpenOrNot event with bluetooth 1.
        assertTrue(Board.call("robot_pen", "getBluetoothState", null).answered);
        assertEquals(1, ((Map<?, ?>) Board.last("robot_pen", "bluetoothOpenOrNot").arguments).get("bluetooth"));

        Board.call("robot_pen", "scanDeviceAll", null);
        Map<?, ?> found = (Map<?, ?>) Board.last("robot_pen", "findNewDevice").arguments;
        // The reported name is the device name, an underscore, and the first eight characters of
        // the address: "X8E-A5" + "_" + "AA:BB:CC".
        assertEquals("X8E-A5_AA:BB:CC", found.get("name"));
        assertEquals("AA:BB:CC:DD:EE:01", found.get("uuid"));

        assertEquals(true, Board.call("robot_pen", "connectDevice", "AA:BB:CC:DD:EE:01").value);
        assertEquals(RobotRemotePenService.STATE_CONNECTED, ((Map<?, ?>) Board.last("robot_pen", "deviceStateChanged").arguments).get("state"));
        Map<?, ?> info = (Map<?, ?>) Board.last("robot_pen", "deviceInfoReady").arguments;
        assertEquals(22000, info.get("width"));
        assertEquals(15000, info.get("height"));
        assertEquals("80", info.get("battery"));

        // Position and pressure are doubles here but arrive as whole numbers with the fraction
        // dropped: 120.7 becomes 120 and 300.5 becomes 300.
        pen.write(120.7, 80.2, 1, 300.5);
        Map<?, ?> point = (Map<?, ?>) Board.last("robot_pen", "penOriginPointChanged").arguments;
        assertEquals(120, point.get("x"));
        assertEquals(300, point.get("pressure"));

        // the pen connected last is found again by autoConnect after a disconnect
        Board.call("robot_pen", "disconnectDevice", null);
        assertEquals(RobotRemotePenService.STATE_DISCONNECTED, ((Map<?, ?>) Board.last("robot_pen", "deviceStateChanged").arguments).get("state"));
        // autoConnect gets no address, yet the state returns to connected, so the last pen is
        // remembered across the disconnect.
        Board.call("robot_pen", "autoConnect", null);
        assertEquals(RobotRemotePenService.STATE_CONNECTED, ((Map<?, ?>) Board.last("robot_pen", "deviceStateChanged").arguments).get("state"));
    }
}
