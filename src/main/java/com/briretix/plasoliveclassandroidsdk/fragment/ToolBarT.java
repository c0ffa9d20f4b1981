/*
 * Shapes the base toolbar for teachers. Every button stays visible, the five drawing tools plus
 * focus are registered as normal buttons, and the picture button is placed in a separate operate
 * map.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The teachers' drawing toolbar: the students' tools plus focus and inserting pictures.
 */
public class ToolBarT extends ToolBar {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNormalButtonMap.put(tb_choice.getId(), tb_choice);
        mNormalButtonMap.put(tb_pen.getId(), tb_pen);
        mNormalButtonMap.put(tb_text.getId(), tb_text);
        mNormalButtonMap.put(tb_rubber.getId(), tb_rubber);
        mNormalButtonMap.put(mTbShape.getId(), mTbShape);
        mNormalButtonMap.put(mTbFocus.getId(), mTbFocus);
        // Only the picture button goes to mOperateButtonMap, which keeps it apart from the normal
        // drawing tools.
        mOperateButtonMap.put(tb_pic.getId(), tb_pic);
    }
}
