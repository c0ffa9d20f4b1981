/*
 * Base activity for board screens. It holds the shared Flutter module, the board fragment that
 * subclasses build and attach, and a handler that posts work to the main thread.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cn.briretix.bridge.BriretixFragment;
import cn.briretix.bridge.FlutterModule;

/**
 * The activity that hosts the Flutter board: the module, the board's fragment once built, and a
 * main-thread handler.
 */
public class BriretixFFActivity extends FragmentActivity {
    protected final FlutterModule flutterModule = FlutterModule.Companion.getMODULE();
    protected BriretixFragment upimeFragment;
    protected final Handler handler = new Handler(Looper.getMainLooper());
}
