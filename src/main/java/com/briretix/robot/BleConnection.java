package com.briretix.robot;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.robotpen.model.entity.DeviceEntity;
import cn.robotpen.pen.model.RobotDevice;
import cn.robotpen.pen.service.RobotRemotePenService;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection to the robot pen service: scans for pens, connects one (and the last one again
 * on autoConnectDevice) and hands the pen's events to the callbacks added.
 */
public class BleConnection implements ServiceConnection, RobotRemotePenService.Listener {

    public interface ICallBackDevice {
        void callBackAddr(DeviceEntity deviceEntity);

        void widthAndHeightChanged(float width, float height);

        void deviceStateChanged(String deviceUuid, int state);

        void pointChanged(double x, double y, int state, double pressure);

        void onPermissionChanged(boolean granted);
    }

    /** The pen's battery as reported. */
    public static class Battery {
        private final int percent;

        Battery(int percent) {
            this.percent = percent;
        }

        public Integer getALLBatteryType() {
            return percent;
        }
    }

    private static final String PREFS = "robot_pen";
    private static final String LAST_PEN = "last_pen";
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Activity activity;
    private final List<ICallBackDevice> callbacks = new ArrayList<>();
    private RobotRemotePenService.PenBinder pen;

    public BleConnection(Activity activity) {
        this.activity = activity;
    }

    public void addCallBackDevice(ICallBackDevice callBack) {
        callbacks.add(callBack);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof RobotRemotePenService.PenBinder) {
            pen = (RobotRemotePenService.PenBinder) service;
            pen.setListener(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        pen = null;
    }

    /** Scanning needs the location permission: without it, asks for it and reports it missing. */
    public void startScan() {
        boolean granted = true;
        for (String p : LOCATION) granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        for (ICallBackDevice cb : new ArrayList<>(callbacks)) cb.onPermissionChanged(granted);
        if (!granted) {
            ActivityCompat.requestPermissions(activity, LOCATION, 1);
        } else if (pen != null) {
            pen.startScan();
        }
    }

    public void stopScan() {
        if (pen != null) pen.stopScan();
    }

    /** Connects the pen connected last time, if any. */
    public void autoConnectDevice() {
        String last = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LAST_PEN, null);
        if (last != null) connectDevice(last);
    }

    public boolean connectDevice(String address) {
        if (pen == null || !pen.connect(address)) return false;
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(LAST_PEN, address).apply();
        return true;
    }

    public void disConnectDevice() {
        if (pen != null) pen.disconnect();
    }

    public RobotDevice getConnectedDevice() {
        return pen == null ? null : pen.getConnectedDevice();
    }

    public Battery getDeviceBattery() {
        RobotDevice device = getConnectedDevice();
        return new Battery(device == null ? 0 : device.getBattery());
    }

    public void onDestroy() {
        if (pen != null) {
            pen.stopScan();
            pen.setListener(null);
        }
        callbacks.clear();
    }

    // ---- the service's reports ----

    @Override
    public void onDeviceFound(DeviceEntity device) {
        for (ICallBackDevice cb : new ArrayList<>(callbacks)) cb.callBackAddr(device);
    }

    @Override
    public void onStateChanged(String address, int state) {
        for (ICallBackDevice cb : new ArrayList<>(callbacks)) cb.deviceStateChanged(address, state);
    }

    @Override
    public void onPageSize(float width, float height) {
        for (ICallBackDevice cb : new ArrayList<>(callbacks)) cb.widthAndHeightChanged(width, height);
    }

    @Override
    public void onPoint(double x, double y, int state, double pressure) {
        for (ICallBackDevice cb : new ArrayList<>(callbacks)) cb.pointChanged(x, y, state, pressure);
    }
}
