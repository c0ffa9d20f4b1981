/*
 * Decides on each timed pass which camera-on listeners go off stage and which come on, moving at
 * most one off and every not-yet-rotated off-stage one on. shiftedListeners remembers who was
 * brought on in the current round, so each waiting listener gets a turn before the round starts
 * over. Moving a user sets User.isAppear, mutes or unmutes that user's video through AVManager,
 * and tells DataManager that the appear state changed. The list fields are read and written only
 * inside shift(), which runs on the handler's thread.
 */
package com.briretix.plasoliveclassandroidsdk.group;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Rotates which camera-on listeners are shown on stage, one pass per MSG_SHIFT message; each pass
 * re-posts itself after the class's shift interval (DataManager), so the loop runs until stop() removes the pending message.
 */
public class AppearScheduler {
    private static final String TAG = "AppearScheduler";

    public final static int DEFAULT_MIN_PLATFORM_ON_LISTENER_COUNT_FOR_SHIFT = 6;
    private final static int DEFAULT_SHIFT_INTERVAL = 30 * 1000;

    /**
     * Guards start() and stop(), so repeated calls neither queue a second pass nor try to remove
     * one twice.
     */
    private boolean isRunning = false;

    private static final int MSG_SHIFT = 0;

    /**
     * The caller's list is kept by reference, not copied, so users added to or removed from it are
     * seen on the next pass.
     */
    private List<User> listeners;
    /**
     * Users brought on stage in the current round. A user in here is skipped as an appear
     * candidate until the round is cleared, either because too few cameras are on or because
     * nobody is left to rotate.
     */
    private List<User> shiftedListeners;

    /**
     * Read once at construction from Globals. Rotation runs only when more camera-on listeners
     * than this exist, and someone is taken off only once at least this many are already on stage.
     */
    private int minPlatformOnListenerCountForShift = Globals.INSTANCE.getOnlineMode();

    public int getMinPlatformOnListenerCountForShift() {
        return minPlatformOnListenerCountForShift;
    }

    private int shiftInterval = DEFAULT_SHIFT_INTERVAL;

    AppearHandler appearHandler;

    /**
     * The AppearHandler is built with no explicit Looper, so it binds to the constructing thread's
     * Looper, and that thread must have one.
     */
    public AppearScheduler(@NonNull List<User> listeners) {
        this.listeners = listeners;
        shiftedListeners = new ArrayList<>();
        appearHandler = new AppearHandler(this);
    }

    /**
     * Cancels any pending pass and schedules the next one a full shift interval from now, which
     * restarts the countdown.
     */
    public void reTiming() {
        appearHandler.removeMessages(MSG_SHIFT);
        appearHandler.sendEmptyMessageDelayed(MSG_SHIFT, DataManager.getInstance().getShiftInterval());
    }

    /**
     * Removing first keeps at most one MSG_SHIFT queued. The first pass is posted with no delay,
     * so rotation begins as soon as the queue reaches it.
     */
    public void start() {
        if (isRunning == false) {
            appearHandler.removeMessages(MSG_SHIFT);
            appearHandler.sendEmptyMessage(MSG_SHIFT);
            isRunning = true;
        }
    }

    public void stop() {
        if (isRunning) {
            appearHandler.removeMessages(MSG_SHIFT);
            isRunning = false;
        }
    }

    /**
     * 移动上台和下台的听众
     */
    private void shift() {
        Log.d(TAG, "shift start");

        List<User> openedCameraListeners = new ArrayList<>();
        List<User> appearingListeners = new ArrayList<>();

        // One walk collects every camera-on listener and, among those, the ones already on stage.
        for (User listener : listeners) {
            if (listener.isCameraOpened()) {
                openedCameraListeners.add(listener);
                if (listener.isAppear) {
                    appearingListeners.add(listener);
                }
            }
        }

        //如果开摄像头的人不多于设定的人数，不轮换，稍后再检查
        if (openedCameraListeners.size() <= minPlatformOnListenerCountForShift) {
            // Resetting the round here means rotation starts from scratch once enough cameras come
            // back on.
            shiftedListeners.clear();
            appearHandler.sendEmptyMessageDelayed(MSG_SHIFT, DataManager.getInstance().getShiftInterval());
            return;
        }

        //获取一个需要下台的用户
        User needDisappearListener = null;
        // With a threshold of 6, 8 camera-on listeners and 6 of them on stage, the first on-stage
        // user not rotated in this round is picked to leave; with only 5 on stage, nobody leaves.
        if (appearingListeners.size() >= minPlatformOnListenerCountForShift) {
            for (User user : openedCameraListeners) {
                // Users brought on in this round are passed over, so a newcomer is not taken off
                // right after appearing.
                if (user.isAppear && !shiftedListeners.contains(user)) {
                    needDisappearListener = user;
                    break;
                }
            }
        }

        //获取一些需要上台的用户
        List<User> needAppearListeners = new ArrayList<>();
        // Every off-stage camera user not yet rotated in becomes a candidate, not just one;
        // appear() itself stops adding users once DataManager reports the stage full.
        for (User user : openedCameraListeners) {
            if (!user.isAppear && !shiftedListeners.contains(user)) {
                needAppearListeners.add(user);
            }
        }

        //如果不满足上台下台的条件，且有已经轮换过的用户，则重新来过
        if (needDisappearListener == null && needAppearListeners.isEmpty() && !shiftedListeners.isEmpty()) {
            shiftedListeners.clear();
            appearHandler.sendEmptyMessageDelayed(MSG_SHIFT, DataManager.getInstance().getShiftInterval());
            return;
        }

        // Taking someone off first means that user's isAppear is already false when appear()
        // checks whether the stage is full.
        if (needDisappearListener != null) {
            disappear(needDisappearListener);
        }
        for (User listener : needAppearListeners) {
            appear(listener);
            shiftedListeners.add(listener);
        }

        // Each exit from shift() re-posts MSG_SHIFT, which is what keeps the loop running.
        appearHandler.sendEmptyMessageDelayed(MSG_SHIFT, DataManager.getInstance().getShiftInterval());
    }

    private void appear(User listener) {
        // When the stage is full the user is left untouched: the flag is not changed, the video
        // stays muted, and DataManager is not notified.
        if (DataManager.getInstance().isAppearingListenersFull()) {
            return;
        }
        listener.isAppear = true;
        AVManager.getInstance().muteUserVideoStream(listener, false);
        DataManager.getInstance().listenerAppearStateChanged();
    }

    private void disappear(User listener) {
        listener.isAppear = false;
        AVManager.getInstance().muteUserVideoStream(listener, true);
        DataManager.getInstance().listenerAppearStateChanged();
    }

    private List<User> getAppearingListeners() {
        return null;
    }

    /**
     * A static class holds no implicit reference to the scheduler, and the WeakReference cannot
     * keep a discarded scheduler alive through queued messages. Once the scheduler is collected,
     * the message is ignored and the loop ends.
     */
    static class AppearHandler extends Handler {

        WeakReference<AppearScheduler> wfAppearScheduler;

        public AppearHandler(AppearScheduler appearScheduler) {
            wfAppearScheduler = new WeakReference<>(appearScheduler);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHIFT:
                    AppearScheduler appearScheduler = wfAppearScheduler.get();
                    if (appearScheduler != null) {
                        appearScheduler.shift();
                    }
                    break;
            }
        }

    }

}
