/*
 * Shows a small popup menu, anchored to a given view, with actions on one teacher group: open its
 * details, edit its name, its active period or its question limits, or delete it. The constructor
 * inflates the menu, sends each row's clicks to onClick and sets up an EasyDialog. Callers then
 * choose canOpera or cannotOpera, which sets the visible rows and the mIsNotCan flag. Finally show
 * sizes the menu from that flag and displays it.
 */
package com.briretix.student.lib.classfunction.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.briretix.student.lib.AppLike
import com.briretix.student.lib.R
import com.briretix.student.lib.activity.fragmentContainer
import com.briretix.student.lib.classfunction.activity.GroupListActivity
import com.briretix.student.lib.fragment.setGroupActiveFragment
import com.briretix.student.lib.fragment.setGroupInfoFragment
import com.briretix.student.lib.fragment.setGroupQAFragment
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.util.Res
import com.briretix.student.lib.view.confirmDialog
import com.briretix.student.lib.view.dialog.EasyDialog
import com.briretix.student.lib.service.DataService

/**
 * When running on a pad, init casts context to Activity, so a non-Activity context would throw
 * there.
 */
class ClassOperateDialog(
    val context: Context,
    val entity: TeacherGroupEntity,
    val targetView: View
) : View.OnClickListener {
    var layoutId = R.layout.dialog_group_function

    lateinit var mView: View

    var mDialog: EasyDialog? = null

    /**
     * 是否不可操作
     */
    var mIsNotCan = true

    init {
        // Inflating with a null parent drops the root's XML layout params, which is why params are
        // assigned by hand below.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_group_function, null)
        // This 144x176 dp size lasts only until show replaces it with a size chosen from
        // mIsNotCan.
        val relativeParams = ViewGroup.LayoutParams(
            Res.dp2px(context, 144.0f), Res.dp2px(context, 176.0f)
        )
        initView(view)

        // On a pad, this switches the host activity's whole window to fullscreen, not just the
        // popup.
        if (AppLike.getAppLike().isPad) {
            (context as Activity).window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        mView = view
        view.layoutParams = relativeParams
        mDialog = EasyDialog(context)
        // Touching outside dismisses the menu, so no click callback runs in that case.
        mDialog!!
            .setLayout(view)
            .setLocationByAttachedView(targetView)
            .setGravity(1)
            .setTouchOutsideDismiss(true)
            .setMarginLeftAndRight(24, 24)
            .setMatchParent(false)
            .setBackgroundColor(context.resources.getColor(R.color.white))
    }

    private fun initView(view: View) {
        view.findViewById<View>(R.id.ll_detail).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_modify_name).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_modify_valid).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_ask_count).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_delete_class).setOnClickListener(this)
    }

    /**
     * Makes all five rows visible and clears mIsNotCan, so show uses the 220 dp height. Returns
     * this so calls chain, e.g. ClassOperateDialog(...).canOpera().show().
     */
    fun canOpera(): ClassOperateDialog {
        mIsNotCan = false
        mView.findViewById<View>(R.id.ll_detail).visibility = View.VISIBLE
        mView.findViewById<View>(R.id.ll_modify_name).visibility = View.VISIBLE
        mView.findViewById<View>(R.id.ll_modify_valid).visibility = View.VISIBLE
        mView.findViewById<View>(R.id.ll_ask_count).visibility = View.VISIBLE
        mView.findViewById<View>(R.id.ll_delete_class).visibility = View.VISIBLE
        return this
    }

    /**
     * Leaves only the detail row and sets mIsNotCan, so show shrinks the menu to 44 dp, one row
     * tall.
     */
    fun cannotOpera(): ClassOperateDialog {
        mIsNotCan = true
        mView.findViewById<View>(R.id.ll_detail).visibility = View.VISIBLE
        mView.findViewById<View>(R.id.ll_modify_name).visibility = View.GONE
        mView.findViewById<View>(R.id.ll_modify_valid).visibility = View.GONE
        mView.findViewById<View>(R.id.ll_ask_count).visibility = View.GONE
        mView.findViewById<View>(R.id.ll_delete_class).visibility = View.GONE
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_detail ->
                goToDetail(entity)
            R.id.ll_modify_name ->
                modifyGroupName(entity)
            R.id.ll_modify_valid ->
                modifyGroupDate(entity)
            R.id.ll_ask_count ->
                modifyGroupAskTimes(entity)
            R.id.ll_delete_class ->
                deleteGroup(entity)
        }
        // Runs after every click, including ids not listed. After delete, the confirm dialog stays
        // open while the menu closes.
        mDialog?.dismiss()
    }

    /**
     * Width stays 144 dp. Height is 220 dp when operable and 44 dp otherwise. mIsNotCan starts
     * true, so calling show without canOpera gives the one-row height.
     */
    fun show() {
        var relativeParams = ViewGroup.LayoutParams(
            Res.dp2px(context, 144.0f), Res.dp2px(context, 220.0f)
        )
        if (mIsNotCan) {
            relativeParams = ViewGroup.LayoutParams(
                Res.dp2px(context, 144.0f), Res.dp2px(context, 44.0f)
            )
        }
        mView.layoutParams = relativeParams
        mDialog?.show()
    }

    private fun modifyGroupName(group: TeacherGroupEntity) {
        // Each edit action opens the shared fragment container with a different fragment class.
        // The string keys in these extras must match what that fragment expects.
        fragmentContainer.build(context)
            .putExtra("no_title_bar", true)
            .putExtra("fragment_content_class", setGroupInfoFragment::class.java)
            .putExtra("group_id", group.id)
            .putExtra("group_name", group.groupName)
            .putExtra("group_remarks", group.groupRemarks)
            .start()
    }

    /**
     * Passes the group's active start and end in milliseconds, as stored on the entity.
     */
    private fun modifyGroupDate(group: TeacherGroupEntity) {
        fragmentContainer.build(context)
            .putExtra("no_title_bar", true)
            .putExtra("fragment_content_class", setGroupActiveFragment::class.java)
            .putExtra("group_id", group.id)
            .putExtra("group_active_begin", group.activeStartMs)
            .putExtra("group_active_end", group.activeEndMs)
            .start()
    }

    private fun modifyGroupAskTimes(group: TeacherGroupEntity) {
        fragmentContainer.build(context)
            .putExtra("no_title_bar", true)
            .putExtra("fragment_content_class", setGroupQAFragment::class.java)
            .putExtra("group_id", group.id)
            .putExtra("group_question_per", group.questionPerDay)
            .putExtra("group_question_total", group.questionTotal)
            .start()
    }

    /**
     * The group is deleted only after the user confirms. onOk closes the prompt, then calls
     * delGroup with the app token and the group id. Cancel only closes the prompt.
     */
    private fun deleteGroup(group: TeacherGroupEntity) {
        val confirmDialog = confirmDialog(context, R.string.tip, R.string.dialog_del_confirm, R.string.ok, R.string.cancel)
        confirmDialog.setOnClickListener(object : confirmDialog.OnClickListener {

            override fun onOk(dlg: confirmDialog) {
                dlg.dismiss()
                DataService.getService().delGroup(AppLike.getAppLike().token, group.id)
            }

            override fun onCancel(dlg: confirmDialog) {
                dlg.dismiss()
            }
        })
        confirmDialog.show()
    }

    private fun goToDetail(group: TeacherGroupEntity) {
        // Opens the group list screen on its student list. Besides single fields, the whole entity
        // goes in as class_message, so TeacherGroupEntity must be a type Intent extras accept.
        val intent = Intent(context, GroupListActivity::class.java)
        intent.putExtra("fragment_content", "student_list")
        intent.putExtra("title", group.groupName)
        intent.putExtra("group_id", group.id)
        intent.putExtra("enablejoin", group.enableJoinNew)
        intent.putExtra("group_name", group.groupName)
        intent.putExtra("group_createrId", group.createrId)//传了班级创建者的用户ID
        intent.putExtra("no_title_bar", true)
        //传递进入班级的信息数据
        intent.putExtra("class_message", group)
        context.startActivity(intent)
    }

}
