/*
 * A click listener that opens the activity's add-tag dialog with the stored tag list, then
 * dismisses the popup that holds the clicked view.
 */
package com.briretix.student.lib.activity;

import android.view.View;

import com.briretix.student.lib.view.tag.EasyPopup;

import java.util.List;

class AddTagClickListener implements  View.OnClickListener{

    final CheckHomeWorkActivity activity;
    final List annotationTagResp;
    final EasyPopup easyPopup;

    AddTagClickListener(CheckHomeWorkActivity activity, List annotationTagResp, EasyPopup easyPopup) {
        this.activity = activity;
        this.annotationTagResp = annotationTagResp;
        this.easyPopup = easyPopup;
    }

    @Override
    public void onClick(View v) {
        activity.showAddTagDialog(annotationTagResp);
        easyPopup.dismiss();
    }
}
