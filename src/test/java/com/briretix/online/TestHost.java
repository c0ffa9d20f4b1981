/*
 * Serves as the app's Application in the tests: it installs a paced silent microphone before the
 * app starts and releases the Flutter module after every test.
 */
package com.briretix.online;

import cn.briretix.bridge.FlutterModule;

import com.briretix.student.lib.AppLike;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Method;

/**
 * The app as the tests run it (robolectric.properties): each test is a new process of the app, so
 * the Flutter module that the app started is released when the test ends. Its microphone gives
 * silence as fast as a real one records (44.1 kHz, 16 bit, mono), not as fast as it is read.
 */
public class TestHost extends AppLike.Host implements TestLifecycleApplication {
    private static final ShadowAudioRecord.AudioRecordSource MICROPHONE = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            try {
                // At 88 bytes per millisecond (44100 two-byte samples a second), 8820 bytes take
                // 100 ms; reads under 88 bytes still wait 1 ms.
                Thread.sleep(Math.max(1, sizeInBytes / 88));
            } catch (InterruptedException e) {
                return 0;
            }
            return sizeInBytes;
        }
    };

    @Override
    public void onCreate() {
        // Set before super.onCreate, so anything the app records while starting already reads from
        // it.
        ShadowAudioRecord.setSource(MICROPHONE);
        super.onCreate();
    }

    /**
     * This hook and prepareTest have nothing to do but are required by the interface.
     */
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        FlutterModule.Companion.getMODULE().release(true);
    }
}
