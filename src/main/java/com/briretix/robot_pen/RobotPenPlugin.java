/*
 * Connects a Flutter method channel named "robot_pen" to a Bluetooth pen connection. Calls from
 * Dart arrive in onMethodCall and go to the BleConnection that is created when an activity
 * attaches. Events from that connection come back through callBackDevice, which turns each one
 * into a map and sends it to Dart with invokeMethod. The shared mBluetoothState code is recomputed
 * from location permission and adapter state and pushed as "bluetoothOpenOrNot".
 * onAttachedToEngine must run before onAttachedToActivity, because startBleService and the
 * permission checks need mContext.
 */
package com.briretix.robot_pen;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import cn.robotpen.model.entity.DeviceEntity;
import cn.robotpen.pen.model.RobotDevice;
import cn.robotpen.pen.service.RobotRemotePenService;

import com.briretix.robot.BleConnection;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * RobotPenPlugin
 * Android RobotPenSDK for flutter
 */
public class RobotPenPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler,ActivityAware {
    private String TAG = getClass().getSimpleName();
    private MethodChannel mMethodChannel;
    private Context mContext;
    private Activity mActivity;
    private BleConnection mBleConnection;

    /**
     * These codes are sent to Dart under the "bluetooth" key. A missing location permission
     * (BLUETOOTH_NOT_GRAND) takes priority over the adapter state wherever both are checked.
     */
    private final static int BLUETOOTH_NOT_OPEN = 0;
    private final static int BLUETOOTH_OPENED = 1;
    private final static int BLUETOOTH_NOT_GRAND = 2;
    /**
     * Holds BLUETOOTH_NOT_OPEN until onAttachedToEngine computes the real value. It is then
     * rewritten by the permission callback, the broadcast receiver and getBluetoothState.
     */
    private int mBluetoothState = BLUETOOTH_NOT_OPEN;

    /**
     * Registered on the BleConnection in startBleService. Every callback forwards through
     * mMethodChannel, so events can reach Dart only while the engine is attached.
     */
    private BleConnection.ICallBackDevice callBackDevice = new BleConnection.ICallBackDevice() {
        @Override
        public void callBackAddr(DeviceEntity deviceEntity) {
            Log.d(TAG, deviceEntity.getName() + "  callBackAddr : " + deviceEntity.getAddress());
            Map<String, Object> params = new HashMap<>();
            // The display name may get an address prefix added by getDeviceName, while "uuid"
            // carries the raw address.
            params.put("name", getDeviceName(deviceEntity.getAddress(), deviceEntity.getName()));
            params.put("uuid", deviceEntity.getAddress());
            mMethodChannel.invokeMethod("findNewDevice", params);
        }

        @Override
        public void widthAndHeightChanged(float width, float height) {
            RobotDevice device = mBleConnection.getConnectedDevice();
            Map<String, Object> params = new HashMap<>();
            // Puts the larger side in width. For example, (100.0, 200.0) gives width 200 and
            // height 100. The int casts below drop any fraction.
            float altWidth = width > height ? width : height;
            float altHeight = width > height ? height : width;
            Log.d(TAG, "widthAndHeightChanged: " + altWidth + " --- " + altHeight);
            if (null != device) {
                params.put("name", getDeviceName(device.getAddress(), device.getName()));
                params.put("uuid", device.getAddress());
                // Battery is sent as the toString form of getALLBatteryType, not as a number.
                params.put("battery", mBleConnection.getDeviceBattery().getALLBatteryType().toString());
                params.put("width", (int) altWidth);
                params.put("height", (int) altHeight);
                mMethodChannel.invokeMethod("deviceInfoReady", params);
            } else {
                Log.e(TAG, "getConnectedDevice is null.");
            }
        }

        @Override
        public void deviceStateChanged(String deviceUuid, int state) {
            Map<String, Object> params = new HashMap<>();
            params.put("uuid", deviceUuid);
            params.put("state", state);
            mMethodChannel.invokeMethod("deviceStateChanged", params);
        }

        @Override
        public void pointChanged(double x, double y, int state, double pressure) {
            Map<String, Object> params = new HashMap<>();
            params.put("state", state);
            // Pressure and coordinates are cut to int toward zero, so 12.9 becomes 12.
            params.put("pressure", (int) pressure);
            params.put("x", (int) x);
            params.put("y", (int) y);
            mMethodChannel.invokeMethod("penOriginPointChanged", params);
        }

        @Override
        public void onPermissionChanged(boolean granted) {
            // This path uses the granted flag it is given instead of calling isLocationEnabled. A
            // grant still falls back to checking whether the adapter is on.
            if (!granted) {
                mBluetoothState = BLUETOOTH_NOT_GRAND;
            } else {
                if (!isBluetoothOpened()) {
                    mBluetoothState = BLUETOOTH_NOT_OPEN;
                } else {
                    mBluetoothState = BLUETOOTH_OPENED;
                }
            }
            Map<String, Object> params = new HashMap<>();
            params.put("bluetooth", mBluetoothState);
            mMethodChannel.invokeMethod("bluetoothOpenOrNot", params);
            Log.d(TAG, "onPermissionChanged: " + mBluetoothState);
        }
    };

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        Log.d(TAG, "onAttachedToEngine.");
        // Dart must use the same channel name for calls and handlers to match.
        mMethodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "robot_pen");
        mMethodChannel.setMethodCallHandler(this);
        mContext = flutterPluginBinding.getApplicationContext();

        // The receiver is registered here and unregistered in onDetachedFromEngine, so its
        // lifetime follows the engine.
        statusFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(mStatusReceiver, statusFilter);

        // Permission is checked first. Without location permission the state is
        // BLUETOOTH_NOT_GRAND even when the adapter is on.
        if (!isLocationEnabled()) {
            mBluetoothState = BLUETOOTH_NOT_GRAND;
        } else if (!isBluetoothOpened()) {
            mBluetoothState = BLUETOOTH_NOT_OPEN;
        } else {
            mBluetoothState = BLUETOOTH_OPENED;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("bluetooth", mBluetoothState);
        // Dart gets the starting state as soon as the channel exists, before any activity
        // attaches.
        mMethodChannel.invokeMethod("bluetoothOpenOrNot", params);
        Log.d(TAG, "Bluetooth is: " + mBluetoothState);
    }

    /**
     * A non-null statusFilter is one of the conditions onDetachedFromEngine checks before it
     * unregisters the receiver.
     */
    private IntentFilter statusFilter;
    private BroadcastReceiver mStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Only STATE_ON and STATE_OFF change the state. Transitional values such as
                    // STATE_TURNING_ON, and the default of 0, leave the previous value in place.
                    int status = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    Log.d(TAG, "Bluetooth status: " + status);
                    switch (status) {
                        case BluetoothAdapter.STATE_ON:
                            mBluetoothState = BLUETOOTH_OPENED;
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            mBluetoothState = BLUETOOTH_NOT_OPEN;
                            break;
                    }
                    break;
            }
            // A missing location permission overrides the adapter result here too, even right
            // after STATE_ON.
            if (!isLocationEnabled()) {
                mBluetoothState = BLUETOOTH_NOT_GRAND;
            }
            // Every broadcast is reported, even one that leaves mBluetoothState unchanged.
            if (mMethodChannel != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("bluetooth", mBluetoothState);
                mMethodChannel.invokeMethod("bluetoothOpenOrNot", params);
            } else {
                Log.e(TAG, "mMethodChannel is null.");
            }

        }
    };

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if (call.method.equals("scanDeviceAll")) {
            // Until an activity is attached (startBleService), mBleConnection is null and these
            // calls do nothing while still reporting success.
            if (null != mBleConnection) {
                mBleConnection.startScan();
            }
            result.success(null);
        } else if (call.method.equals("autoConnect")) {
            if (null != mBleConnection) {
                mBleConnection.autoConnectDevice();
            }
            result.success(null);
        } else if (call.method.equals("stopScanDevice")) {
            if (null != mBleConnection) {
                mBleConnection.stopScan();
            }
            result.success(null);
        } else if (call.method.equals("connectDevice")) {
            // The cast expects Dart to pass a single string. The reply is the boolean from
            // connectDevice, or false when no connection object exists yet.
            String params = (String) call.arguments;
            boolean ret = null != mBleConnection ? mBleConnection.connectDevice(params) : false;
            result.success(ret);
        } else if (call.method.equals("disconnectDevice")) {
            if (null != mBleConnection) {
                mBleConnection.disConnectDevice();
            }
            result.success(null);
        } else if (call.method.equals("getBluetoothState")) {
            // Uses the same order of checks as onAttachedToEngine. The state reaches Dart as a
            // "bluetoothOpenOrNot" event, and the direct reply carries only null.
            if (!isLocationEnabled()) {
                mBluetoothState = BLUETOOTH_NOT_GRAND;
            } else if (!isBluetoothOpened()) {
                mBluetoothState = BLUETOOTH_NOT_OPEN;
            } else {
                mBluetoothState = BLUETOOTH_OPENED;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("bluetooth", mBluetoothState);
            mMethodChannel.invokeMethod("bluetoothOpenOrNot", params);
            Log.d(TAG, "Get bluetooth is: " + mBluetoothState);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        Log.d(TAG, "onDetachedFromEngine...");
        // Clearing the handler stops further Dart calls from reaching onMethodCall.
        mMethodChannel.setMethodCallHandler(null);
        if (null != mBleConnection) {
            mBleConnection.onDestroy();
        }
        // Both the receiver and the filter are set in onAttachedToEngine, so this skips
        // unregistering when engine attach never ran.
        if (null != mContext && null != mStatusReceiver && null !=statusFilter) {
            mContext.unregisterReceiver(mStatusReceiver);
        }
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        Log.d(TAG, "onAttachedToActivity.");
        // The activity is kept only so BleConnection can be built from it in startBleService.
        mActivity = binding.getActivity();
        startBleService();
    }

    private void startBleService() {
        // Each activity attach builds a new BleConnection. It also serves as the
        // ServiceConnection, so unbindService must receive this same object.
        mBleConnection = new BleConnection(mActivity);
        mBleConnection.addCallBackDevice(callBackDevice);
        Intent serviceIntent = new Intent(mContext, RobotRemotePenService.class);
        // BIND_AUTO_CREATE starts the pen service if it is not running. Binding goes through the
        // application context, not the activity.
        mContext.bindService(serviceIntent, mBleConnection, Context.BIND_AUTO_CREATE);
    }

    private void stopBleService() {
        // The connection is shut down before it is unbound from the service.
        if (null != mBleConnection)
            mBleConnection.onDestroy();
        if (null != mContext && null != mBleConnection) {
            mContext.unbindService(mBleConnection);
        }
    }

    /**
     * If the name equals "X8E-A5" ignoring case, the first eight characters of the address are
     * added after an underscore. For example, "x8e-a5" with "AA:BB:CC:DD:EE:FF" gives
     * "x8e-a5_AA:BB:CC". An address of eight or fewer characters leaves shortCode empty, giving
     * "x8e-a5_". Any other name, including null, is returned unchanged.
     */
    private String getDeviceName(String addr, String name) {
        String shortCode = "";
        if (!TextUtils.isEmpty(addr) && addr.length() > 8) {
            shortCode = addr.substring(0, 8);
        }
        if (!TextUtils.isEmpty(name)) {
            if ("X8E-A5".equalsIgnoreCase(name)) {
                return name + "_" + shortCode;
            }
        }
        return name;
    }

    /**
     * Configuration changes leave the BLE connection running. Only onDetachedFromActivity tears it
     * down.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
        Log.d(TAG, "onDetachedFromActivityForConfigChanges.");
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        Log.d(TAG, "onReattachedToActivityForConfigChanges.");
    }

    @Override
    public void onDetachedFromActivity() {
        Log.d(TAG, "onDetachedFromActivity.");
        stopBleService();
    }

    private boolean isBluetoothOpened() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * 检测是否授权
     */
    public boolean isLocationEnabled() {
        // Both fine and coarse location must be granted. The single & evaluates both checks every
        // time.
        return (checkPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) & checkPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    /**
     * Checks the permission for this process's pid and uid under the app's own package name.
     */
    private boolean checkPermissionGranted(String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = mContext.getPackageName();
        int result = PermissionChecker.checkPermission(mContext, permission, pid, uid, packageName);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
