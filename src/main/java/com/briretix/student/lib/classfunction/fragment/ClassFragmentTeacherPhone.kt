/*
 * Lists the teacher's classes on a phone inside a StateLayout. The view model's error handler
 * switches the layout between loading, empty and content. Group data from ClassGroupViewModel
 * fills MyClassAdapterT and, when the host is two-pane, selects the first class. Tapping
 * more_image opens TeacherClassOperationDialog; any other tap opens the class detail through
 * ClassListHelper. Loading starts in onViewCreated and runs again on every class add, update or
 * delete, through a receiver kept until onDestroyView.
 */
package com.briretix.student.lib.classfunction.fragment

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briretix.student.lib.R
import com.briretix.student.lib.adapter.MyClassAdapterT
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.LoadingHandle
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.classfunction.logic.ClassGroupViewModel
import com.briretix.student.lib.classfunction.view.TeacherClassOperationDialog
import com.briretix.student.lib.fragment.BaseFragment
import com.briretix.student.lib.view.state.StateLayout

/**
 * 老师的班级列表：点班级看详情，班级创建者点“更多”打开班级操作（成员、改名、有效期、提问次数、删除）
 */
class ClassFragmentTeacherPhone : BaseFragment() {

    private var mOnMasterListener: OnMasterListener? = null
    private val mGroupModel by lazy { ClassGroupViewModel() }
    private lateinit var mAdapter: MyClassAdapterT
    private var mReceiver: BroadcastReceiver? = null

    fun setOnMasterListener(listener: OnMasterListener) {
        mOnMasterListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_class_teacher_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val slLayout = view.findViewById<StateLayout>(R.id.sl_error)
        // With no classes, tapping the empty view leads a teacher to create a class and anyone
        // else to join one.
        slLayout.getmEmptyView().setOnClickListener { ClassListHelper.openCreateOrJoin(mContext) }
        mAdapter = MyClassAdapterT(mContext)
        view.findViewById<RecyclerView>(R.id.rv_class).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        mAdapter.setListener { position, id, _ ->
            val group = mAdapter.data[position]
            // The listener's third argument is ignored. Only the clicked view id chooses between
            // the operation dialog and the detail page.
            if (id == R.id.more_image) {
                TeacherClassOperationDialog(mContext, group, true).setLocationAndHeight(0)
            } else {
                ClassListHelper.openDetail(mContext, mOnMasterListener, group)
            }
        }
        // Both observers use the fragment lifecycle that BaseFragment drives, so they stay active
        // until ON_DESTROY, not just until the view is destroyed.
        mGroupModel.groupsData.observe(this, Observer {
            // A null list clears the rows. selectFirst gets the raw value and skips null or empty
            // lists itself.
            mAdapter.setData(it ?: emptyList())
            ClassListHelper.selectFirst(mOnMasterListener, it)
        })
        mGroupModel.mErrorHandler.observe(this, Observer {
            when (it) {
                is LoadingHandle -> slLayout.showLoading()
                is EmptyHandle -> slLayout.showEmpty(it.msg)
                is ContentHandle -> slLayout.showContent()
            }
        })
        mGroupModel.getGroups()
        // The receiver is kept so that onDestroyView can unregister it. A recreated view registers
        // a new one.
        mReceiver = ClassListHelper.reloadOnGroupChange(mContext) { mGroupModel.getGroups() }
    }

    override fun onDestroyView() {
        mContext.unregisterReceiver(mReceiver)
        super.onDestroyView()
    }
}
