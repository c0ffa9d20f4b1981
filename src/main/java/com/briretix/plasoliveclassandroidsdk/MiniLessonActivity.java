/*
 * Lays out the recording screen, then gives the board its start parameters: draft folder, topic,
 * theme and the screen size in dp.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.os.Bundle;
import android.view.View;

import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a mini lesson on the board, with the drawing toolbar, into the draft folder
 * "extra_save_path" under the topic "extra_topic".
 */
public class MiniLessonActivity extends BaseUpimeActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.activity_mini_lesson);
        setupBaseUimpeUI(R.id.fl_toolbar, R.id.fl_container_w);
    }

    @Override
    protected Map<String, Object> getUpimeParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("savePath", getIntent().getStringExtra("extra_save_path"));
        params.put("topic", getIntent().getStringExtra("extra_topic"));
        // A skinId of -1 means no skin was chosen, so the default theme is set; otherwise the
        // theme of the chosen skin is used.
        if (skinId == -1) {
            SkinHelper.setDefaultTheme(params);
        } else {
            SkinHelper.setDefaultTheme(params, skinId);
        }
        params.put("screenWidth", screenWidthInDp);
        params.put("screenHeight", screenHeightInDp);
        return params;
    }

    @Override
    protected View getPreviewContainer() {
        // The PDF preview is shown inside this container.
        return findViewById(R.id.flPdfContainer);
    }
}
