/*
 * Shows the progress rows of one material. newInstance packs id, name, group id and directory id
 * into the arguments, and onCreate unpacks them. onViewCreated sets up a three-column grid on pads
 * or a vertical list on phones. It then observes MaterialViewModel.progressList into the adapter
 * and starts the load, and the back arrow pops the fragment back stack.
 */
package com.briretix.student.lib.classfunction.fragment

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briretix.student.lib.R
import com.briretix.student.lib.classfunction.adapter.ProgressListAdapter
import com.briretix.student.lib.classfunction.logic.MaterialViewModel
import com.briretix.student.lib.fragment.BaseFragment

/**
 * 进度详情Fragment
 */
class ProgressFragment : BaseFragment() {
    /**
     * The adapter starts empty; each progressList emission replaces its rows, so a view made again
     * from the back stack, which observes and loads once more, shows each row once.
     */
    val mAdapter: ProgressListAdapter by lazy { ProgressListAdapter(ArrayList()) }
    val mMaterialModel: MaterialViewModel by lazy { MaterialViewModel() }
    var materialName: String? = null
    /**
     * Filled with Bundle.getInt, which gives 0 for a missing key, so it is non-null after onCreate
     * whenever arguments exist.
     */
    var groupId: Int? = null
    var dirId: String? = null
    /**
     * lateinit, so reading it before onCreate has run with arguments throws.
     */
    lateinit var id: String

    companion object {
        const val ARGS_ID = "ARGS_ID"
        const val ARGS_NAME = "ARGS_NAME"
        const val ARGS_GROUP_ID = "ARGS_GROUP_ID"
        const val ARGS_DIRID = "ARGS_DIRID"
        /**
         * The only place that sets the four argument keys onCreate expects.
         */
        fun newInstance(id: String, name: String, groupId: Int, dirId: String): Fragment {
            val fragment = ProgressFragment()
            val args = Bundle()
            args.putString(ARGS_ID, id)
            args.putString(ARGS_NAME, name)
            args.putInt(ARGS_GROUP_ID, groupId)
            args.putString(ARGS_DIRID, dirId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            id = getString(ARGS_ID)
            materialName = getString(ARGS_NAME)
            groupId = getInt(ARGS_GROUP_ID)
            dirId = getString(ARGS_DIRID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_progress, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.let {
            it.findViewById<RecyclerView>(R.id.rv_progress).run {
                // Pads show a three-column grid and phones a single column.
                layoutManager = if (appLike.isPad()) {
                    GridLayoutManager(it.context, 3)
                } else {
                    LinearLayoutManager(it.context)
                }
                adapter = mAdapter
            }
            it.findViewById<TextView>(R.id.tv_title).text = materialName
            it.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                // Pops whatever is on top of this fragment manager's back stack, normally this
                // screen.
                fragmentManager.popBackStack()
            }
        }
        mMaterialModel.progressList.observe(this, Observer {
            mAdapter.setList(it)
        })
        loadData()
    }

    /**
     * The load starts only when group id and directory id came from the arguments; otherwise the
     * list stays empty.
     */
    private fun loadData() {
        if (groupId != null && id != null && dirId != null) {
            //获取详情
            mMaterialModel.loadProgress(groupId!!, id, dirId!!)
        }
    }


}
