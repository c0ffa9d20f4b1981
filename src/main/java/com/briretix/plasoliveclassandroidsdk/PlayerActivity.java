/*
 * Starts the board's lesson player on the recorded file named by the intent, then builds the board
 * fragment and places it in the container.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays a recorded mini lesson (the file at "extra_path") on the board.
 */
public class PlayerActivity extends BriretixFFActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_lesson);
        flutterModule.init(this, false);
        Map<String, Object> params = new HashMap<>();
        // getStringExtra gives null when the intent has no "extra_path", and that null is passed
        // on unchanged.
        params.put("path", getIntent().getStringExtra("extra_path"));
        flutterModule.startLessonPlayer(params);
        upimeFragment = flutterModule.buildUI();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_w, upimeFragment).commit();
    }
}
