/*
 * Updates the tag list after the server confirms a tag was deleted. The stored selection is reset
 * to the first tag, and the delete icon shows only if that tag has a teacher id. The activity's
 * current tag text is updated to match. On failure nothing changes.
 */
package com.briretix.student.lib.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.briretix.student.lib.adapter.TagAdapter;
import com.briretix.student.lib.api.response.AnnotationTagResp;
import com.briretix.student.lib.util.SpUtils;

class TagDeleteCallback implements CheckHomeWorkActivity.DeleteTagCallback {

    final CheckHomeWorkActivity activity;
    final TagAdapter tagAdapter;
    /**
     * Captured when the callback is made, so it is the index removed on success even if the
     * selection changes in the meantime.
     */
    final int curSelectIndex;
    final ImageView deleteIcon;

    TagDeleteCallback(CheckHomeWorkActivity activity, TagAdapter tagAdapter, int curSelectIndex, ImageView deleteIcon) {
        this.activity = activity;
        this.tagAdapter = tagAdapter;
        this.curSelectIndex = curSelectIndex;
        this.deleteIcon = deleteIcon;
    }

    @Override
    public void deleteTagSuccess() {
        // The selection is reset before the list is read again. For example, deleting index 2 of
        // three tags leaves two, and the tag at index 0 becomes the selected one.
        SpUtils.saveIntValue("current_select_tag_index", 0);
        tagAdapter.getDataList().remove(curSelectIndex);
        if (tagAdapter.getDataList() != null && tagAdapter.getDataList().size() <= 0) {
            deleteIcon.setVisibility(View.GONE);
        } else {
            AnnotationTagResp cur = (AnnotationTagResp)
                    tagAdapter.getDataList().get(SpUtils.getIntValue("current_select_tag_index"));
            // Only tags with a non-empty teacherId show the delete icon.
            if (cur != null && !TextUtils.isEmpty(cur.teacherId)) {
                deleteIcon.setVisibility(View.VISIBLE);
            } else {
                deleteIcon.setVisibility(View.GONE);
            }
            activity.tagText = cur.tag;
        }

        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteTagFailed() {

    }
}
