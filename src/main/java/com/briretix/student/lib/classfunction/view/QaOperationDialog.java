/*
 * Bottom dialog for a class whose click handling is handed off: clicks on its delete row and its
 * cancel area go to a listener set through setOnClickListener, and each click then dismisses the
 * dialog. It also holds helpers that act on a TeacherGroupEntity. Three open edit screens through
 * fragmentContainer with the group's current values as extras. One confirms and then asks
 * DataService to delete the group, and one opens GroupListActivity on the student list. Every
 * constructor binds the layout in init, clears the window background and stops touches outside
 * from closing the dialog.
 */
package com.briretix.student.lib.classfunction.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.activity.fragmentContainer;
import com.briretix.student.lib.classfunction.activity.GroupListActivity;
import com.briretix.student.lib.fragment.setGroupActiveFragment;
import com.briretix.student.lib.fragment.setGroupInfoFragment;
import com.briretix.student.lib.fragment.setGroupQAFragment;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.service.DataService;
import com.briretix.student.lib.util.Res;
import com.briretix.student.lib.view.confirmDialog;

import org.jetbrains.annotations.NotNull;

public class QaOperationDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    private RelativeLayout rl_cancel;
    private LinearLayout ll_modify_name;
    private LinearLayout ll_modify_valid;
    private LinearLayout ll_ask_count;
    private LinearLayout ll_delete_class;
    private LinearLayout ll_detail;
    private boolean isTeacher;
    /**
     * Set only by the constructor that takes an entity; the other constructors leave it null.
     */
    private TeacherGroupEntity entity;
    private View.OnClickListener onClickListener;

    protected QaOperationDialog(final Context context, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the window no longer closes the dialog.
        setCanceledOnTouchOutside(false);
    }

    public QaOperationDialog(final Context context, final int themeResId) {
        super(context, themeResId);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public QaOperationDialog(Context context) {
        super(context);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public QaOperationDialog(Context context, TeacherGroupEntity entity, boolean isTeacher) {
        super(context);
        this.entity = entity;
        this.isTeacher = isTeacher;
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    private void init(Context context) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        this.setContentView(R.layout.dialog_qa_operation);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        // The delete row and the cancel area are the only views routed to onClick.
        findViewById(R.id.ll_delete_qa).setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener receives the clicked view, so it can tell the delete row from the cancel
        // area by id. Without a listener the click only closes the dialog.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        dismiss();
    }

    private void modifyGroupName(TeacherGroupEntity entity) {
        // Opens setGroupInfoFragment without a title bar, preloaded with the group's id, name and
        // remarks.
        fragmentContainer.build(mContext).putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", setGroupInfoFragment.class)
                .putExtra("group_id", entity.getId())
                .putExtra("group_name", entity.getGroupName())
                .putExtra("group_remarks", entity.getGroupRemarks())
                .start();
    }

    private void modifyGroupDate(TeacherGroupEntity entity) {
        // Passes the start and end of the active period exactly as the entity holds them.
        fragmentContainer.build(mContext).putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", setGroupActiveFragment.class)
                .putExtra("group_id", entity.getId())
                .putExtra("group_active_begin", entity.getActiveStartMs())
                .putExtra("group_active_end", entity.getActiveEndMs())
                .start();
    }

    private void modifyGroupAskTimes(TeacherGroupEntity entity) {
        // Passes the daily and total question limits for editing.
        fragmentContainer.build(mContext).putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", setGroupQAFragment.class)
                .putExtra("group_id", entity.getId())
                .putExtra("group_question_per", entity.getQuestionPerDay())
                .putExtra("group_question_total", entity.getQuestionTotal())
                .start();
    }


    private void deleteGroup(TeacherGroupEntity entity) {
        // Nothing is deleted until the user confirms.
        confirmDialog confirmDialog = new confirmDialog(mContext, R.string.tip, R.string.dialog_del_confirm,
                R.string.ok, R.string.cancel);
        confirmDialog.setOnClickListener(new confirmDialog.OnClickListener() {
            @Override
            public void onOk(confirmDialog dialog) {
                dialog.dismiss();
                // The confirm dialog closes first; then the delete request is sent with the
                // current token and the group id.
                DataService.getService().delGroup(AppLike.getAppLike().getToken(), entity.getId());
            }

            @Override
            public void onCancel(confirmDialog dialog) {
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private void goToDetail(TeacherGroupEntity entity) {
        Intent intent = new Intent(mContext, GroupListActivity.class);
        intent.putExtra("fragment_content", "student_list");
        intent.putExtra("title", entity.getGroupName());
        intent.putExtra("group_id", entity.getId());
        intent.putExtra("enablejoin", entity.getEnableJoinNew());
        intent.putExtra("group_name", entity.getGroupName());
        intent.putExtra("group_createrId", entity.getCreaterId());
        intent.putExtra("no_title_bar", true);
        // The whole entity travels as an extra, which compiles only because TeacherGroupEntity is
        // Serializable or Parcelable. The extras above repeat some of its fields one by one.
        intent.putExtra("class_message", entity);
        mContext.startActivity(intent);
    }

    /**
     * Places the dialog like the exam list dialog but with a 16 dp bottom offset. height is in dp,
     * 0 keeps the current height, and the dialog is shown at the end.
     */
    public void setLocationAndHeight(int height) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (height != 0) {
            lp.height = Res.dp2px(mContext, height);
        }
        lp.y = Res.dp2px(mContext, 16);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        show();
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setOnClickListener(@NotNull View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
