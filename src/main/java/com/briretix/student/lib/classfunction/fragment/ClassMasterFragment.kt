/*
 * Runs a class screen in one of two modes, chosen by whether the inflated layout contains
 * fl_container: one pane or master/detail. In one-pane mode it puts a role-specific master list
 * into fl_master straight away. In two-pane mode it first asks ClassGroupViewModel for groups. It
 * then shows the master list only when the model reports ContentHandle, or a custom empty view
 * whose tap opens create-group or join-group. The master list calls back through OnMasterListener,
 * and changeItemDetail swaps a ClassDetailFragment into fl_container. A receiver live from
 * onCreate to onDestroy re-queries groups on "group del" in two-pane mode.
 */
package com.briretix.student.lib.classfunction.fragment

import android.app.Fragment
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.briretix.student.lib.AppLike
import com.briretix.student.lib.R
import com.briretix.student.lib.activity.fragmentContainer
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.ErrorHandle
import com.briretix.student.lib.base.NetWorkErrorHandle
import com.briretix.student.lib.classfunction.logic.ClassGroupViewModel
import com.briretix.student.lib.fragment.BaseFragment
import com.briretix.student.lib.fragment.CreateGroupNameFragment
import com.briretix.student.lib.fragment.joinGroupFragment
import com.briretix.student.lib.fragment.myClassFragment
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.util.FragmentUtils
import com.briretix.student.lib.view.state.StateLayout

class ClassMasterFragment :BaseFragment(),OnMasterListener{
    var receiver : BroadcastReceiver?=null
    /**
     * The group whose detail fragment is now in fl_container; changeItemDetail uses it to skip
     * rebuilding the detail for the same group.
     */
    private var mCurTeacherGroup: TeacherGroupEntity?=null
    /**
     * True only when the layout has fl_container, so the mode follows the inflated resource, not
     * appLike.isPad().
     */
    var mIsPad =false
    /**
     * Assigned only in two-pane mode, so on one-pane layouts it stays null and every safe call on
     * it does nothing.
     */
    var mSlLayout :StateLayout?=null

    /**
     * Created on first use; initObserver subscribes to its mErrorHandler and checkIfEmpty triggers
     * its loads.
     */
    val  mGroupModel : ClassGroupViewModel by lazy { ClassGroupViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBroadcast()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  inflater?.inflate(R.layout.fragment_class_master, container, false)
        return  view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //处理逻辑问题
        //1判断是pad 还是 phone =》展示不同的状态
        //2请求班级列表即显示列表
        view?.let {
            // fl_container exists only in the two-pane layout variant; sl_error is looked up only
            // in that case.
            if (it.findViewById<FrameLayout>(R.id.fl_container) != null) {
                mIsPad = true
                mSlLayout = it.findViewById(R.id.sl_error)
            }
        }
        // The empty view is picked by role, and its tap opens CreateGroupNameFragment for teachers
        // or joinGroupFragment for others, both with the title bar hidden.
        mSlLayout?.setCustomEmptyView(getCustomEmptyLayout())?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (appLike.isTeacher()){
                    fragmentContainer.build(mContext).putExtra("no_title_bar",true).putExtra("fragment_content_class",
                            CreateGroupNameFragment::class.java).start()
                }else{
                    fragmentContainer.build(activity).putExtra("fragment_content_class",
                            joinGroupFragment::class.java).putExtra("no_title_bar",true).start()
                }
            }
        })
        // Two-pane waits for the group query before building the master list; one-pane builds it
        // at once.
        if (mIsPad){
            //显示对应内容
            checkIfEmpty()
        }else {
            showMasterFragment()
        }
        initObserver()
    }

    /**
     * Teachers get the create-class empty layout and everyone else the add-class one.
     */
    private fun getCustomEmptyLayout(): Int {
        return if (appLike.isTeacher()){
            R.layout.view_class_crate
        }else{
            R.layout.view_class_add
        }
    }

    override fun onResume() {
        super.onResume()
        mSlLayout?.let {
            // `and` is the non-short-circuit Boolean infix, so isEmpty() is evaluated even on
            // one-pane layouts. A reload happens only in two-pane mode while the empty state is
            // still showing.
            if (it.isEmpty() and mIsPad){
                checkIfEmpty()
            }
        }
    }
    /**
     * Replaces whatever fragment sits in fl_master with a new master list. Each ContentHandle
     * therefore rebuilds the list from scratch.
     */
    private  fun showMasterFragment(){
        val fragment = getMasterFragment()
        FragmentUtils.replace(childFragmentManager,R.id.fl_master,fragment)
    }

    private fun initObserver() {
        // EmptyHandle shows the custom empty view with the model's message, and ContentHandle
        // hides the state layout and rebuilds the master list. Network and other errors leave the
        // screen unchanged.
        mGroupModel.mErrorHandler.observe(this, Observer {
            when(it){
                is EmptyHandle->{
                    mSlLayout?.showEmptyCustom(it.msg)
                }
                is ContentHandle->{
                    mSlLayout?.showContent()
                    showMasterFragment()
                }
                is NetWorkErrorHandle->{
                }
                is ErrorHandle->{
                }
            }
        })

    }

    override fun onDestroy() {
        // Unregisters the receiver created in initBroadcast, so each instance registers and
        // unregisters exactly once.
        receiver?.let {
            context?.unregisterReceiver(it)
        }
        super.onDestroy()
    }
    /**
     * Only starts the group load; the outcome reaches the screen through the mErrorHandler
     * observer.
     */
    private fun checkIfEmpty(){
        mGroupModel.getGroups()
    }

    override fun changeItemDetail(teacherGroup: TeacherGroupEntity) {
        // Equality comes from TeacherGroupEntity.equals. Selecting the group already shown returns
        // before any fragment transaction.
        if (this.mCurTeacherGroup == teacherGroup){
            return
        }else{
            if (mCurTeacherGroup != teacherGroup){
                mCurTeacherGroup = teacherGroup
            }
        }
        // The group is passed under "class_message", the key ExamListFragment and QuestionFragment
        // read in onCreate.
        val fragment =  ClassDetailFragment().let {
            Bundle().apply{
                putSerializable("class_message",teacherGroup)
                it.arguments = this
            }
            it
        }
        FragmentUtils.replace(childFragmentManager, R.id.fl_container,fragment)
    }

    override fun  isTwoPane(): Boolean{
        return mIsPad
    }
    /**
     * Among the five registered actions, only "group del" does any work, and only in two-pane
     * mode, where it re-queries groups.
     */
    private fun initBroadcast() {
        receiver = object :BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                when(intent.action){
                    "group del"->{
                        if(mIsPad){//如果是pad 需要重新定位
                            checkIfEmpty()
                        }
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("group del")
        filter.addAction("group update")
        filter.addAction("group add")
        filter.addAction("get_group_by_teacher")
        filter.addAction("group del fail")
        // The third argument is a broadcast permission, so only senders holding that permission
        // reach this receiver.
        mContext.registerReceiver(receiver,filter, AppLike.getAppLike().permissionToken,null)
    }

    /**
     * Teachers get ClassFragmentTeacherPhone and others get myClassFragment. Both get this
     * fragment as their listener, so item taps come back to changeItemDetail and isTwoPane.
     */
    fun getMasterFragment(): Fragment {
        var fragment : Fragment
        if (appLike.isTeacher()) {
            fragment = ClassFragmentTeacherPhone().apply {
                this.setOnMasterListener(this@ClassMasterFragment)
            }
        }else{
            fragment = myClassFragment().apply {
                this.setOnMasterListener(this@ClassMasterFragment)
            }
        }
       return fragment
    }
}
