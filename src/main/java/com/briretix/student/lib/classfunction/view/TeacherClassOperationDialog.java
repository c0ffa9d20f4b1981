/*
 * Builds a class-management menu from dialog_class_operation for one TeacherGroupEntity. Each row
 * is wired to onClick, which runs the matching action and then dismisses the dialog, and touches
 * outside do not cancel it. The detail row starts GroupListActivity. The three edit rows launch
 * fragmentContainer with a settings fragment class and the group's current values as extras.
 * Delete asks for confirmation before calling DataService.delGroup. When isTeacher is false, the
 * four editing and deleting rows are hidden.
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

public class TeacherClassOperationDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rl_cancel;
    private LinearLayout   ll_detail;
    private LinearLayout   ll_modify_name;
    private LinearLayout   ll_modify_valid;
    private LinearLayout   ll_ask_count;
    private LinearLayout   ll_delete_class;
    Context                mContext;
    /**
     * Defaults to false, so every constructor except the one taking a TeacherGroupEntity hides the
     * editing rows.
     */
    private boolean isTeacher;
    /**
     * Read by every action in onClick. Only the constructor taking a TeacherGroupEntity assigns
     * it; the other constructors leave it null.
     */
    private TeacherGroupEntity entity;

    protected TeacherClassOperationDialog(final Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the window leave the menu open. This call does not affect cancelling with
        // the back key.
        setCanceledOnTouchOutside(false);
    }

    public TeacherClassOperationDialog(final Context context, int themeResId) {
        super(context, themeResId);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public TeacherClassOperationDialog(final Context context) {
        super(context);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);

    }

    public TeacherClassOperationDialog(final Context context, TeacherGroupEntity entity, final boolean isTeacher) {
        super(context);
        // entity and isTeacher are stored before init because init reads isTeacher to hide rows.
        this.entity = entity;
        this.isTeacher = isTeacher;
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    private void init(final Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        setContentView(R.layout.dialog_class_operation);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        ll_modify_name = (LinearLayout) findViewById(R.id.ll_modify_name);
        ll_modify_valid = (LinearLayout) findViewById(R.id.ll_modify_valid);
        ll_ask_count = (LinearLayout) findViewById(R.id.ll_ask_count);
        ll_delete_class = (LinearLayout) findViewById(R.id.ll_delete_class);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        ll_detail.setOnClickListener(this);
        ll_modify_name.setOnClickListener(this);
        ll_modify_valid.setOnClickListener(this);
        ll_ask_count.setOnClickListener(this);
        ll_delete_class.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);

        // Hiding with GONE rather than INVISIBLE lets the remaining rows close up, since GONE
        // views take no layout space.
        if(!isTeacher){
            ll_modify_name.setVisibility(View.GONE);
            ll_modify_valid.setVisibility(View.GONE);
            ll_ask_count.setVisibility(View.GONE);
            ll_delete_class.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_detail:
                goToDetail(entity);
                break;
            case R.id.ll_modify_name:
                modifyGroupName(entity);
                break;
            case R.id.ll_modify_valid:
                modifyGroupDate(entity);
                break;
            case R.id.ll_ask_count:
                modifyGroupAskTimes(entity);
                break;
            case R.id.ll_delete_class:
                deleteGroup(entity);
                break;
        }
        // Runs after every tap, including rl_cancel, which has no case and so only closes the
        // menu. The screens or confirm dialog started above are separate windows and stay open.
        dismiss();
    }


    /**
     * Opens setGroupInfoFragment without a title bar and passes the group id, name and remarks as
     * extras.
     */
    private void modifyGroupName(TeacherGroupEntity groupEung) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", setGroupInfoFragment.class)
                .putExtra("group_id", groupEung.getId())
                .putExtra("group_name", groupEung.getGroupName())
                .putExtra("group_remarks", groupEung.getGroupRemarks())
                .start();
    }

    /**
     * Follows the same pattern with setGroupActiveFragment and passes the active start and end
     * values boxed with Long.valueOf.
     */
    private void modifyGroupDate(TeacherGroupEntity groupEung) {
        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", setGroupActiveFragment.class)
                .putExtra("group_id", groupEung.getId())
                .putExtra("group_active_begin", Long.valueOf(groupEung.getActiveStartMs()))
                .putExtra("group_active_end", Long.valueOf(groupEung.getActiveEndMs()))
                .start();
    }

    /**
     * Opens setGroupQAFragment with the per-day and total question limits taken from the entity.
     */
    private void modifyGroupAskTimes(TeacherGroupEntity groupEung) {

        fragmentContainer.build(mContext)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", setGroupQAFragment.class)
                .putExtra("group_id", groupEung.getId())
                .putExtra("group_question_per", groupEung.getQuestionPerDay())
                .putExtra("group_question_total", groupEung.getQuestionTotal())
                .start();
    }

    /**
     * Shows a confirmDialog titled from R.string.tip. Only OK sends the delete request, using the
     * token from AppLike and the group id. No result is handled here.
     */
    private void deleteGroup(TeacherGroupEntity entity) {
        final confirmDialog dialog = new confirmDialog(mContext, R.string.tip, R.string.dialog_del_confirm, R.string.ok, R.string.cancel);
        final TeacherGroupEntity groupEntity = entity;
        dialog.setOnClickListener(new confirmDialog.OnClickListener() {
            @Override
            public void onOk(confirmDialog dialog) {
                dialog.dismiss();
                DataService.getService().delGroup(AppLike.getAppLike().getToken(), groupEntity.getId());
            }

            @Override
            public void onCancel(confirmDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts GroupListActivity for this group's student list. It passes the group name twice, as
     * title and group_name, along with the id, the join setting, the creator id and the whole
     * entity under class_message.
     */
    private void goToDetail(TeacherGroupEntity entity) {
        Intent intent=new Intent(mContext, GroupListActivity.class);
        intent.putExtra("fragment_content", "student_list");
        intent.putExtra("title", entity.getGroupName());
        intent.putExtra("group_id", entity.getId());
        intent.putExtra("enablejoin", entity.getEnableJoinNew());
        intent.putExtra("group_name", entity.getGroupName());
        intent.putExtra("group_createrId", entity.getCreaterId());
        intent.putExtra("no_title_bar", true);
        intent.putExtra("class_message", entity);
        mContext.startActivity(intent);
    }


    /**
     * The height is in dp, and 0 keeps the current height. The window is anchored to the bottom,
     * raised by 16 dp, and shown.
     */
    public void setLocationAndHeight(final int height){
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        if (height != 0) {
            p.height = Res.dp2px(mContext, height);
        }
        p.y = Res.dp2px(mContext, 16.0F);
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        show();
    }
}
