/*
 * Keeps the parent's layout and replaces only the exit action.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.status;

import android.view.View;

import com.briretix.plasoliveclassandroidsdk.newupime.ExitClassPopupWindow1609;

/**
 * The 16:9 classroom's status bar for teachers: its exit button opens the sheet to end the class,
 * call a break or leave.
 */
public class StatusFragment1609T extends StatusFragment1609S {

    @Override
    protected void onExitClick(View exit) {
        // A new popup is built on each click and given the clicked view.
        new ExitClassPopupWindow1609(requireActivity()).show(exit);
    }
}
