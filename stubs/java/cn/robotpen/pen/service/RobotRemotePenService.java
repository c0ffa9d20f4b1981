// Stand-in for the RobotPen SDK's pen service (the pen is a Bluetooth device; its SDK is not on Maven Central): no radio, pens are put in range by penInRange and write through PenBinder.write.
package cn.robotpen.pen.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.robotpen.model.entity.DeviceEntity;
import cn.robotpen.pen.model.RobotDevice;

import java.util.LinkedHashMap;
import java.util.Map;

public class RobotRemotePenService extends Service {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 2;

    /** What the service reports to the one who bound it. */
    public interface Listener {
        void onDeviceFound(DeviceEntity device);

        void onStateChanged(String address, int state);

        void onPageSize(float width, float height);

        void onPoint(double x, double y, int state, double pressure);
    }

    private static final Map<String, RobotDevice> inRange = new LinkedHashMap<>();

    /** A pen switched on near the device, as the radio would see it. */
    public static synchronized void penInRange(RobotDevice pen) {
        inRange.put(pen.getAddress(), pen);
    }

    public static synchronized void clearPens() {
        inRange.clear();
    }

    private final PenBinder binder = new PenBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class PenBinder extends Binder {
        private Listener listener;
        private RobotDevice connected;

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public void startScan() {
            synchronized (RobotRemotePenService.class) {
                for (RobotDevice pen : inRange.values()) {
                    if (listener != null) listener.onDeviceFound(new DeviceEntity(pen.getName(), pen.getAddress()));
                }
            }
        }

        public void stopScan() {
        }

        /** Connects the pen at address; false when no such pen is in range. */
        public boolean connect(String address) {
            RobotDevice pen;
            synchronized (RobotRemotePenService.class) {
                pen = inRange.get(address);
            }
            if (pen == null) return false;
            if (connected != null) disconnect();
            connected = pen;
            if (listener != null) {
                listener.onStateChanged(address, STATE_CONNECTED);
                listener.onPageSize(pen.getWidth(), pen.getHeight());
            }
            return true;
        }

        public void disconnect() {
            if (connected == null) return;
            String address = connected.getAddress();
            connected = null;
            if (listener != null) listener.onStateChanged(address, STATE_DISCONNECTED);
        }

        public RobotDevice getConnectedDevice() {
            return connected;
        }

        /** The connected pen moves on its paper (state: 0 up, 1 down). */
        public void write(double x, double y, int state, double pressure) {
            if (connected != null && listener != null) listener.onPoint(x, y, state, pressure);
        }
    }
}
