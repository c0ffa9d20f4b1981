package com.briretix.online;

import cn.briretix.bridge.FlutterModule;

import com.briretix.student.lib.AppLike;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as the tests run it (robolectric.properties): each test is a new process of the app, so
 * the Flutter module that the app started is released when the test ends.
 */
public class TestHost extends AppLike.Host implements TestLifecycleApplication {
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
