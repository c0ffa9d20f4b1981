/*
 * Shows the teaching-material packages of one group in a list, or a four-column grid on pads, and
 * lets the user open a package or its progress screen. The group id and two flags arrive as
 * arguments from newInstance and are read in onCreate. onViewCreated wires the adapter, click
 * listeners and two LiveData observers of MaterialViewModel, then calls loadData. Item taps push
 * MaterialDeatil onto the back stack. Taps on the more icon reach ProgressFragment through a popup
 * on pads or a bottom dialog on phones. needRefresh is set on item tap and consumed later by
 * onResume or refresh().
 */
package com.briretix.student.lib.classfunction.fragment

import android.app.Fragment
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.MaterialList
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.LoadingHandle
import com.briretix.student.lib.classfunction.adapter.TeachingListAdapter
import com.briretix.student.lib.classfunction.logic.MaterialViewModel
import com.briretix.student.lib.classfunction.view.SingleOperationDialog
import com.briretix.student.lib.fragment.BaseFragment
import com.briretix.student.lib.util.FontUtil
import com.briretix.student.lib.util.FragmentUtils
import com.briretix.student.lib.util.Res
import com.briretix.student.lib.view.state.StateLayout

class TeachingMaterialFragment : BaseFragment() {
    /**
     * Stays null when the fragment has no arguments; loadData then does nothing.
     */
    var mGroupId: Int? = null
    lateinit var mSlLayout: StateLayout
    var mTvPackageNums: TextView? = null
    /**
     * Set by the item click from mMaterialModel.needRefresh and cleared right after the next
     * loadData in onResume or refresh().
     */
    var needRefresh = false
    /**
     * Kept in a field so the progress entry inside the popup can dismiss it; each showPopWindow
     * call replaces it.
     */
    var popupWindow: PopupWindow? = null

    companion object {
        const val ARGUMENT_GROUPID = "ARGUMENT_GROUPID"
        const val ARGUMENT_VALID = "ARGUMENT_VALID"
        const val ARGUMENT_OPERATE = "ARGUMENT_OPERATE"

        /**
         * canOpera and valid default to true, matching the defaults used when onCreate reads them
         * back.
         */
        fun newInstance(groupId: Int, canOpera: Boolean=true, valid: Boolean = true): Fragment {
            val args = Bundle()
            args.putInt(ARGUMENT_GROUPID, groupId)
            args.putBoolean(ARGUMENT_VALID, valid)
            args.putBoolean(ARGUMENT_OPERATE, canOpera)
            val fragment = TeachingMaterialFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var mGroupValid = true
    var mCanOpera = true
    val mAdapter by lazy { TeachingListAdapter(ArrayList()) }
    val mMaterialModel by lazy { MaterialViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // The key is always written by newInstance, so mGroupId is non-null whenever arguments
            // exist.
            mGroupId = args.getInt(ARGUMENT_GROUPID)
            mGroupValid = args.getBoolean(ARGUMENT_VALID, true)
            mCanOpera = args.getBoolean(ARGUMENT_OPERATE, true)
        }
    }

    /**
     * The reload is started before super.onResume, and the flag is cleared so that it happens once
     * per tap.
     */
    override fun onResume() {
        if (needRefresh) {
            loadData()
            needRefresh = false
        }
        super.onResume()
    }

    /**
     * Same check as onResume, for callers that need the pending reload outside the lifecycle.
     */
    fun refresh(){
        if (needRefresh) {
            loadData()
            needRefresh = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return  inflater!!.inflate(R.layout.fragment_teaching_material, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.apply {
            val rvTeachingMaterial = findViewById<RecyclerView>(R.id.rv_teaching_material)
            val linearLayoutManager = LinearLayoutManager(context)
            rvTeachingMaterial.layoutManager = if(appLike.isPad()) GridLayoutManager(context, 4) else linearLayoutManager
            rvTeachingMaterial.adapter = mAdapter
            mSlLayout = findViewById(R.id.sl_error)
            mSlLayout.setEmptyImage(R.drawable.bg_homework_empty)
            mTvPackageNums = findViewById(R.id.tv_material_num)
        }
        mAdapter.canOperate = mCanOpera
        // Registers the more icon so its taps go to the child click listener below instead of the
        // item listener.
        mAdapter.addChildClickViewIds(R.id.iv_more)
        mAdapter.setOnItemClickListener { _, v, position ->
            val materialDeatil = mAdapter.data[position] as MaterialList
            if (appLike.isPad()) {
                // Packages whose fromOrgId is 0 open with type 2, and all others with type 1. For
                // example, fromOrgId 0 gives 2 and fromOrgId 7 gives 1.
                val type = if (materialDeatil.fromOrgId == 0) 2 else 1
                // The summary is taken from the text the tapped row is showing, not recomputed
                // from the data.
                val summary = v.findViewById<TextView>(R.id.tv_count_duration).text.toString().trim()
                // Pads host screens in fl_container and phones in cl_container; the fragment
                // currently there is handed to addBack as the one being covered.
                val prevFragment = fragmentManager.findFragmentById(R.id.fl_container)
                FragmentUtils.addBack(fragmentManager, R.id.fl_container,
                                                        MaterialDeatil.newInstance(materialDeatil.dirId, materialDeatil.fileCommon.name,
                                                        type, summary, mGroupId!!, materialDeatil._id, mCanOpera),prevFragment)
            } else {
                val type = if (materialDeatil.fromOrgId == 0) 2 else 1
                val summary = v.findViewById<TextView>(R.id.tv_count_duration).text.toString().trim()
                val prevFragment = fragmentManager.findFragmentById(R.id.cl_container)
                FragmentUtils.addBack(fragmentManager, R.id.cl_container,
                                                        MaterialDeatil.newInstance(materialDeatil.dirId, materialDeatil.fileCommon.name,
                                                        type, summary, mGroupId!!, materialDeatil._id, mCanOpera),prevFragment)
            }
            // Evaluated after navigating away, so a true result makes the return to this fragment
            // reload the list.
            needRefresh = mMaterialModel.needRefresh(materialDeatil)
        }

        mAdapter.setOnItemChildClickListener { _, v, position ->
            val materialDeatil = mAdapter.data[position] as MaterialList
            if (appLike.isPad()) {
                showPopWindow(v.parent as ViewGroup, materialDeatil)
            } else {
                val progressDialog = SingleOperationDialog(context, R.string.general_progress, R.drawable.ic_progress, false)
                // setLocationAndHeight pins the dialog to the bottom and shows it; the operation is
                // set right after.
                progressDialog.setLocationAndHeight(154)
                // The dialog's single action opens the progress screen for the tapped package.
                progressDialog.operation = object : SingleOperationDialog.SingleOperationAdapter() {

                    override fun operation() {
                        showProgressFragment(materialDeatil)
                    }
                }
            }
        }

        // Each emission replaces the adapter data wholesale and writes the package count into the
        // material_dir format string.
        mMaterialModel.packageList.observe(this, Observer {
            mAdapter?.setNewInstance(it)
            mAdapter?.notifyDataSetChanged()
            mTvPackageNums?.apply {
                text = String.format(getString(R.string.material_dir), it.size)
            }
        })

        // Maps the model's state objects onto the StateLayout; any other handle type leaves the
        // layout unchanged.
        mMaterialModel.mErrorHandler.observe(this, Observer {
            when(it) {
                is LoadingHandle -> {
                    mSlLayout.showLoading()
                }

                is EmptyHandle -> {
                    mSlLayout.showEmpty(it.msg)
                }

                is ContentHandle -> {
                    mSlLayout.showContent()
                }
            }
        })
        loadData()
    }

    /**
     * Inside apply, this is the group id, and the return exits loadData. An invalid group shows
     * the model's empty message without fetching anything.
     */
    fun loadData() {
        mGroupId?.apply {
            if (!mGroupValid) {
                mSlLayout.showEmpty(mMaterialModel.packEmptyMsg)
                return
            }
            mMaterialModel.getPackagList(this)
        }
    }

    private fun showPopWindow(v: View, materialDeatil: MaterialList) {
        // The popup content is inflated fresh with no parent on every call.
        var mView = LayoutInflater.from(context).inflate(R.layout.pop_material_function, null)
        mView.findViewById<View>(R.id.tv_progress).setOnClickListener { v ->
            popupWindow?.apply {
                dismiss()
            }
            showProgressFragment(materialDeatil)
        }
        popupWindow = PopupWindow().apply {
            contentView = mView
            isOutsideTouchable = true
            width  = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Both measure specs are 0, which means UNSPECIFIED, so measuredWidth and measuredHeight
        // give the content size before the popup is shown.
        mView.measure(0, 0)
        var duplicateLoc = IntArray(2)
        v.getLocationInWindow(duplicateLoc)
        // Show below the anchor when there is room left on screen, otherwise above it
        val heightNum = FontUtil.getScreenHeight(context) - duplicateLoc[1]
        // For example, with a screen height of 1600, an anchor top of 1400 and a popup height of
        // 300, heightNum is 200. That is not more than 300, so the else branch places the popup
        // above the anchor.
        if (heightNum > mView.measuredHeight) {
            // The x value anchorX minus popupWidth plus anchorWidth lines up the popup's right
            // edge with the anchor's right edge, and the top sits at the anchor's top.
            popupWindow?.showAtLocation(v,
                    Gravity.TOP or Gravity.LEFT,
                    duplicateLoc.get(0) - mView.measuredWidth + v.width, duplicateLoc.get(1) )
            } else {
            // Here the x and y values are both shifted by 44dp from the anchor's top-left, and the
            // popup is raised by its own height so that it ends near the anchor.
            popupWindow?.showAtLocation(v,
                    Gravity.TOP or Gravity.LEFT,
                    duplicateLoc.get(0) - mView.measuredWidth+ Res.dp2px(context, 44f), duplicateLoc.get(1) - mView.measuredHeight+ Res.dp2px(context, 44f)  )
        }
    }

    /**
     * Picks the same container as the item click, so the progress screen stacks over whatever that
     * container is showing.
     */
    private fun showProgressFragment(materialDeatil: MaterialList) {
        if (appLike.isPad()) {
            val prevFragment = fragmentManager.findFragmentById(R.id.fl_container)
            FragmentUtils.addBack(fragmentManager, R.id.fl_container,
                    ProgressFragment.newInstance(materialDeatil.dirId, materialDeatil.fileCommon.name, mGroupId!!, materialDeatil.dirId), prevFragment)
        } else {
            val prevFragment = fragmentManager.findFragmentById(R.id.cl_container)
            FragmentUtils.addBack(fragmentManager, R.id.cl_container,
                    ProgressFragment.newInstance(materialDeatil.dirId, materialDeatil.fileCommon.name, mGroupId!!, materialDeatil.dirId), prevFragment)
        }
    }
}
