/*
 * Shows one class, taken from the class_message argument, under three tabs. Tapping a tab that is
 * not selected swaps the child fragment in the container. Each switch first empties the child back
 * stack, closing any pages pushed from the previous tab, and then replaces the container content.
 * The container id is chosen by whether the app runs on a tablet.
 */
package com.briretix.student.lib.classfunction.fragment

import android.app.Fragment
import android.app.FragmentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.briretix.student.lib.R
import com.briretix.student.lib.classfunction.logic.ClassGroupViewModel
import com.briretix.student.lib.fragment.BaseFragment
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.util.FragmentUtils

/**
 * 班级详情（参数 class_message）：测验、问答、教材三个标签页。标签页放在 fl_container（平板）或
 * cl_container（手机）里，教材目录、进度等页面再压栈到同一个容器。
 */
class ClassDetailFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /** 班级页的新手引导走到下一步时发出的广播 */
        val GUIDE_NEXT = "class_detail_guide_next"
    }

    private var entity: TeacherGroupEntity? = null
    private val mGroupModel by lazy { ClassGroupViewModel() }
    private val tabIds = intArrayOf(R.id.tv_tab_exam, R.id.tv_tab_question, R.id.tv_tab_material)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entity = arguments?.getSerializable("class_message") as TeacherGroupEntity?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_class_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabIds.forEach { view.findViewById<View>(it).setOnClickListener(this) }
        // After a restore, the child fragment manager brings back the fragment that was shown, so
        // the exam tab is opened only on first creation.
        if (savedInstanceState == null) showTab(R.id.tv_tab_exam)
    }

    override fun onClick(v: View) {
        if (!v.isSelected) showTab(v.id)
    }

    private fun showTab(id: Int) {
        // Without class_message nothing is shown, and no tab is marked selected.
        val group = entity ?: return
        tabIds.forEach { view.findViewById<View>(it).isSelected = it == id }
        // Any id other than the question or material tab, including the exam tab, falls through to
        // ExamListFragment.
        val fragment: Fragment = when (id) {
            R.id.tv_tab_question -> QuestionFragment()
            R.id.tv_tab_material -> TeachingMaterialFragment.newInstance(group.id,
                mGroupModel.canOperaClass(group), mGroupModel.isValid(group))
            else -> ExamListFragment()
        }
        // Arguments that newInstance has already set are kept. Fragments without arguments get the
        // class under class_message.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply { putSerializable("class_message", group) }
        }
        // 切换标签时先退出在上一个标签里打开的页面
        childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        FragmentUtils.replace(childFragmentManager,
            if (appLike.isPad()) R.id.fl_container else R.id.cl_container, fragment)
    }
}
