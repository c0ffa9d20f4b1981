/*
 * Shapes the base toolbar for students. After the base toolbar has set up its buttons, this hides
 * the picture and focus buttons and registers the five drawing tools as normal buttons.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The students' drawing toolbar: pen, text, eraser, shapes and select; no pictures to insert.
 */
public class ToolBarS extends ToolBar {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tb_pic.setVisibility(View.GONE);
        mTbFocus.setVisibility(View.GONE);
        // The map is keyed by view id. The hidden picture and focus buttons are also left out of
        // it.
        mNormalButtonMap.put(tb_choice.getId(), tb_choice);
        mNormalButtonMap.put(tb_pen.getId(), tb_pen);
        mNormalButtonMap.put(tb_text.getId(), tb_text);
        mNormalButtonMap.put(tb_rubber.getId(), tb_rubber);
        mNormalButtonMap.put(mTbShape.getId(), mTbShape);
    }
}
