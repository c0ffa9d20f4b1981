/*
 * Shows the contents of one material directory in a list and lets the user open subfolders, play
 * files, collect items or open a progress screen for an item. onCreate reads the directory id,
 * type, group and root directory from the arguments that newInstance packs. onViewCreated picks a
 * student or a teacher adapter by role, wires the click handlers, and observes the
 * MaterialViewModel's contentList and mErrorHandler before calling loadData. Each content emission
 * refreshes the adapter and is cached in fileCommons, which the click handlers index into. Folders
 * push a nested MaterialDeatil onto the back stack, files start the player with every non-folder
 * entry, and playing sets a flag so onResume reloads once.
 */
package com.briretix.student.lib.classfunction.fragment

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briretix.student.lib.R
import com.briretix.student.lib.activity.WebWrapper
import com.briretix.student.lib.api.response.CollectionResponse
import com.briretix.student.lib.api.response.FileCommon
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.DefalutHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.LoadingHandle
import com.briretix.student.lib.classfunction.adapter.MaterialStudentAdapter
import com.briretix.student.lib.classfunction.adapter.MaterialTeacherAdapter
import com.briretix.student.lib.classfunction.logic.MaterialViewModel
import com.briretix.student.lib.classfunction.view.SingleOperationDialog
import com.briretix.student.lib.fragment.BaseFragment
import com.briretix.student.lib.util.ConstDef
import com.briretix.student.lib.util.FontUtil
import com.briretix.student.lib.util.FragmentUtils
import com.briretix.student.lib.util.Res
import com.briretix.student.lib.view.MyToast
import com.briretix.student.lib.view.state.StateLayout
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

class MaterialDeatil : BaseFragment() {

    /**
     * Built directly on first access, which happens in onViewCreated, so its lifetime follows this
     * fragment instance.
     */
    val mMaterialModel : MaterialViewModel by lazy {
        MaterialViewModel()
    }

    /**
     * onViewCreated creates only one of these two adapters, chosen by role; the other stays null,
     * so every ?. call on it is skipped.
     */
    var mTAdapter: MaterialTeacherAdapter? = null
    var mSAdapter: MaterialStudentAdapter? = null

    /**
     * The directory shown here; loadData needs this, rootDirId and mGroupId all non-null before it
     * requests anything.
     */
    var id: String? = null
    var mType: Int = TYPE_WK
    var materialName: String? = null
    /**
     * Last list from contentList; item clicks look up beans here by adapter position, so it must
     * hold the same items in the same order as the adapter.
     */
    var fileCommons : List<FileCommon>? = null

    /**
     * Filled with getInt, so a missing key yields 0 rather than null.
     */
    var mGroupId: Int? = null
    var rootDirId: String? = null
    /**
     * If arguments exist but lack the key, getBoolean returns false and overrides this default of
     * true.
     */
    var mCanOperate = true
    var mSlLayout: StateLayout? = null
    /**
     * Set by playFile and consumed once by onResume.
     */
    var mNeedReFresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments at all, every field keeps its declared default.
        arguments?.let {
            id = it.getString(ARGS_ID)
            mType = it.getInt(ARGS_TYPE)
            materialName = it.getString(ARGS_NAME)

            mGroupId = it.getInt(ARGS_GROUP_ID)
            rootDirId = it.getString(ARGS_DIR_ID)
            mCanOperate = it.getBoolean(ARGS_OPERATE)
        }

    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_material_detail, container, false)
    }

    /**
     * Kept as a field so the tv_progress click can dismiss it; each showPopWindow call replaces
     * it.
     */
    var popupWindow: PopupWindow? = null
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.let {
            view.findViewById<View>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    fragmentManager.popBackStack()
                }
            })
            view.findViewById<View>(R.id.ll_back)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    fragmentManager.popBackStack()
                }
            })

            val rv_material = view.findViewById<RecyclerView>(R.id.rv_material)


            // Linear by default; only pads used by a teacher or assistant get a 4-column grid.
            var manager: RecyclerView.LayoutManager = LinearLayoutManager(view.context)
            if (appLike.isPad() && (appLike.isTeacher() || appLike.isAssistant())) {
                manager = GridLayoutManager(view.context, 4)
            }

            // The else belongs to the inner isPad check, so phone students get a white background
            // and a hidden description, and teachers and assistants skip both.
            if (!appLike.isTeacher()&&!appLike.isAssistant())
                if (appLike.isPad())
                    it.findViewById<View>(R.id.cl_list)?.setBackgroundResource(R.drawable.bg_radiuds_left_top_white)
                else {
                    it.findViewById<View>(R.id.cl_list)?.setBackgroundColor(it.resources.getColor(R.color.white))
                    it.findViewById<View>(R.id.tv_desc)?.visibility = View.GONE
                }
            rv_material.layoutManager = manager

            if (!appLike.isTeacher() && !appLike.isAssistant()) {
                it.findViewById<View>(R.id.ll_order)?.visibility = View.VISIBLE
                it.findViewById<View>(R.id.ll_order)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // selected is the state before this click, so the first click turns on
                        // descending order and the second returns to ascending.
                        val selected = v!!.isSelected
                        v.isSelected = !selected
                        it.findViewById<View>(R.id.iv_collect)?.isSelected = !selected
                        if (!selected) {
                            it.findViewById<TextView>(R.id.tv_collect)?.text = it.context.getString(R.string.desc)
                        } else {
                            it.findViewById<TextView>(R.id.tv_collect)?.text = it.context.getString(R.string.asc)
                        }
                        // reverseLayout can only be given at construction here, so each toggle
                        // builds a new manager; the adapter data itself is never reordered.
                        val manager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, !selected)
                        if (!selected) {
                            manager.stackFromEnd = true
                        }
                        rv_material.layoutManager = manager
                    }
                })
            }
            // Both adapters start empty and receive their items later through setNewInstance in
            // the contentList observer.
            if (!appLike.isTeacher() && !appLike.isAssistant()) {
                mSAdapter = MaterialStudentAdapter(ArrayList<FileCommon>(), mType)
                rv_material.adapter = mSAdapter
            } else {
                mTAdapter = MaterialTeacherAdapter(ArrayList<FileCommon>(), mType)
                rv_material.adapter = mTAdapter
            }

            mSAdapter?.setCanOpera(mCanOperate)
            mTAdapter?.setCanOpera(mCanOperate)

            // Uses fileCommons rather than the adapter's data; the two stay in step because the
            // contentList observer sets them together.
            mTAdapter?.setOnItemClickListener { adapter, view, position ->
                fileCommons?.get(position)?.let { bean ->
                    if (isDir(bean))//文件夹
                        showDir(view, bean)
                    else
                        playFile(bean)
                }
            }
            mSAdapter?.setOnItemClickListener { adapter, view, position ->
                fileCommons?.get(position)?.let { bean ->
                    if (isDir(bean))//文件夹
                        showDir(view, bean)
                    else
                        playFile(bean)
                }
            }


            view.findViewById<TextView>(R.id.tv_title).text = materialName

            // Teachers get child clicks on the more button, students on the collect star.
            mTAdapter?.addChildClickViewIds(R.id.iv_more)
            mSAdapter?.addChildClickViewIds(R.id.iv_collect)

            // The star's isSelected marks the current collected state, and the bean and view flip
            // only when the LiveData emits. Cancelling needs the favorite id: without one the
            // click does nothing. Collecting stores the returned _id as that favorite id so a
            // later cancel can use it.
            mSAdapter?.setOnItemChildClickListener { adapter, view, position ->

                mSAdapter?.data?.get(position)?.let { bean ->
                    val selected = view!!.isSelected
                    if (selected) {//已收藏
                        if (TextUtils.isEmpty(bean.getFavId())) {
                            return@setOnItemChildClickListener
                        }
                        val fileId: String = bean.getFavId()
                        mMaterialModel.cancelCollect(fileId).observe(this@MaterialDeatil, object : Observer<Any> {
                            override fun onChanged(t: Any?) {
                                bean.setCollect(!selected)
                                view!!.isSelected = !selected
                                MyToast.makeText(it.context, getString(R.string.can_collection_succ), MyToast.InfoType.Success).show()
                            }
                        })
                    } else {
                        // rootDirId and id are asserted non-null here.
                        mMaterialModel.collect(rootDirId!!, id!!, bean.getMyid()).observe(this@MaterialDeatil, object : Observer<CollectionResponse> {
                            override fun onChanged(t: CollectionResponse?) {
                                bean.setCollect(!selected)
                                view!!.isSelected = !selected
                                bean.setFavId(t!!._id)
                                MyToast.makeText(it.context, getString(R.string.collection_succ), MyToast.InfoType.Success).show()
                            }
                        })
                    }
                }

            }

            // On a pad the popup is anchored to the row containing the button; on a phone a
            // SingleOperationDialog offers the progress entry and opens ProgressFragment for the
            // same bean.
            mTAdapter?.setOnItemChildClickListener { adapter, view, position ->
                mTAdapter?.data?.get(position)?.let { bean ->
                    if(appLike.isPad()){
                        val parent: ViewGroup = view.parent as ViewGroup
                        showPopWindow(parent, bean)
                    }else{
                        val singleOperationDialog = SingleOperationDialog(it.context, R.string.general_progress, R.drawable.ic_progress,false)
                        singleOperationDialog.setLocationAndHeight(154)
                        singleOperationDialog.operation = object : SingleOperationDialog.SingleOperationAdapter() {
                            override fun operation() {
                                showProgressFragment(bean)
                            }
                        }
                    }

                }
            }

            if (appLike.isAssistant() || appLike.isTeacher()){
                it.findViewById<View>(R.id.divider)?.visibility = View.INVISIBLE
            }

            // Switched between loading, empty and content by the mErrorHandler observer below.
            mSlLayout = it.findViewById<StateLayout>(R.id.sl_error)
            mSlLayout?.setEmptyImage(R.drawable.bg_homework_empty)
        }
        // Registered with the fragment as lifecycle owner; each emission is copied into a new
        // mutable list for the adapter.
        mMaterialModel.contentList.observe(this,object :Observer<List<FileCommon>>{
            override fun onChanged(t: List<FileCommon>?) {
                mSAdapter?.setNewInstance(t?.toMutableList())
                mTAdapter?.setNewInstance(t?.toMutableList())
                fileCommons = t
            }
        })
        // Only the three handle types shown change the state layout; any other DefalutHandle
        // leaves it as it is.
        mMaterialModel.mErrorHandler.observe(this,object :Observer<DefalutHandle>{
            override fun onChanged(t: DefalutHandle?) {
                if(t is LoadingHandle){
                    mSlLayout?.showLoading()
                }else if(t is EmptyHandle){
                    mSlLayout?.showEmpty(t.msg)
                }else if(t is ContentHandle){
                    mSlLayout?.showContent()
                }
            }
        })
        // On phone students tv_desc was hidden above, so this text is only seen in the other
        // layouts.
        val desc = arguments.getString(ARGS_DESC)
        if (desc != null && view != null) {
            view.findViewById<TextView>(R.id.tv_desc)?.text = desc
        }

        // Called after both observers are registered, so the first results reach them.
        loadData()

    }

    private fun isDir(bean: FileCommon): Boolean {
        return bean.getType() == ConstDef.CommonFileType.Dir.value
    }

    /**
     * The popup view is measured first so its size is known before placement. If the space from
     * the anchor's top to the screen bottom exceeds the popup height, the popup's right edge lines
     * up with the anchor's right edge: anchor x 500, width 200, popup width 150 gives x 550.
     * Otherwise it shifts up by its own height, with both coordinates offset by 44dp.
     */
    fun showPopWindow(view: View, materialDeatil: FileCommon) {
        val popView = LayoutInflater.from(context)
                .inflate(R.layout.pop_material_function, null)
        popView.findViewById<View>(R.id.tv_progress)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        popupWindow?.dismiss()
                        showProgressFragment(materialDeatil)
                    }
                })

        popupWindow = PopupWindow()
        popupWindow?.setContentView(popView)
        popupWindow?.setOutsideTouchable(true)
        popupWindow?.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val spaceBelow = FontUtil.getScreenHeight(context) - location[1]
        if (spaceBelow > popView.measuredHeight)
            popupWindow?.showAtLocation(view, Gravity.LEFT or Gravity.TOP, location[0] - popView.measuredWidth + view.width, location[1])
        else
            popupWindow?.showAtLocation(view, Gravity.LEFT or Gravity.TOP, location[0] - popView.measuredWidth + Res.dp2px(context, 44f), location[1] - popView.measuredHeight + Res.dp2px(context, 44f))

    }

    /**
     * The container is fl_container on a pad and cl_container otherwise. The fragment currently in
     * it goes to FragmentUtils.addBack with a ProgressFragment for the file id, name, group id and
     * this directory id; mGroupId and id are asserted non-null.
     */
    fun showProgressFragment(materialDeatil: FileCommon) {
        if (appLike.isPad()) {
            val findFragmentById = fragmentManager.findFragmentById(R.id.fl_container)
            FragmentUtils.addBack(
                    fragmentManager,
                    R.id.fl_container,
                    ProgressFragment.newInstance(materialDeatil.getMyid(), materialDeatil.getName(), mGroupId!!, id!!),
                    findFragmentById)
        } else {
            val findFragmentById = fragmentManager.findFragmentById(R.id.cl_container)
            FragmentUtils.addBack(
                    fragmentManager,
                    R.id.cl_container,
                    ProgressFragment.newInstance(materialDeatil.getMyid(), materialDeatil.getName(), mGroupId!!, id!!),
                    findFragmentById)
        }

    }


    /**
     * The clicked row's tv_count_duration text becomes the nested fragment's description. The
     * child keeps this type, group, root directory and operate flag, so rootDirId stays the same
     * however deep the folders go.
     */
    private fun showDir(view: View, it: FileCommon) {

        val task = view.findViewById<TextView>(R.id.tv_count_duration).text.toString().trim()
        if (appLike.isPad()) {
            val findFragmentById = getFragmentManager().findFragmentById(R.id.fl_container)
            FragmentUtils.addBack(
                    getFragmentManager(),
                    R.id.fl_container,
                    newInstance(it.getMyid(), it.getName(), mType, task, mGroupId!!, rootDirId!!,mCanOperate),
                    findFragmentById)
        } else {
            val findFragmentById = getFragmentManager().findFragmentById(R.id.cl_container)
            FragmentUtils.addBack(
                    getFragmentManager(),
                    R.id.cl_container,
                    newInstance(it.getMyid(), it.getName(), mType, task, mGroupId!!, rootDirId!!,mCanOperate),
                    findFragmentById)
        }
    }

    /**
     * Reloads only after a file was played, then clears the flag so the next resume does not
     * reload again.
     */
    override fun onResume() {
        super.onResume()
        if(mNeedReFresh){
            loadData()
            mNeedReFresh = false
        }
    }


    /**
     * The model's validity check decides whether anything happens at all.
     */
    private fun playFile(bean: FileCommon) {
        if(!mMaterialModel.isFileValidaty(bean)){
            return
        }

        // Set before launching so onResume reloads the list when the user comes back from the
        // player.
        mNeedReFresh = true

        val data = Intent()
        var array: JSONArray? = null
        var curObject: JSONObject? = null
        array = JSONArray()
        val jsonArray = ArrayList<JSONObject>()
        val directoryId = id
        val fileList = fileCommons
        if (fileList != null) {
            // Folders are left out, so the index counts files only. For [Dir, F1, F2] with F2
            // clicked, the array is [F1, F2] and the index is 1.
            for (item in fileList) {
                if (item.getType() != ConstDef.CommonFileType.Dir.value) {
                    val obj = JSONObject()
                    obj.put("fileId", item.getMyid())
                    // dirId is only added when this directory id is non-empty.
                    if (!TextUtils.isEmpty(directoryId))
                        obj.put("dirId", directoryId)
                    obj.put("lastProgress", item.getLastProgress())
                    obj.put("type", 1)
                    obj.put("title", item.getName())
                    array.put(obj)
                    jsonArray.add(obj)
                    if (bean.getMyid() == item.getMyid())
                        curObject = obj
                }
            }
        }
        // curObject is the same instance that was added to jsonArray, so indexOf finds it; if the
        // clicked bean was not in the list, playback starts at 0.
        val index = if (curObject == null) 0 else jsonArray.indexOf(curObject)
        var urlencode: String? = ""
        try {
            // The JSON text is URL-encoded as UTF-8 before it goes into the intent extra.
            urlencode = URLEncoder.encode(array!!.toString(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        data.putExtra("P403_list", urlencode)
        data.putExtra("p403index", index)
        //进入播放器
        data.putExtra("P403_LOCAL", true)
        WebWrapper.startP403Player(mContext, data)
    }



    /**
     * Does nothing unless all three ids are present; results arrive through contentList and
     * mErrorHandler, not as a return value.
     */
    private fun loadData(){
        if(id != null && rootDirId != null && mGroupId != null){
            mMaterialModel.getContent(id!!, rootDirId!!, mGroupId!!)
        }
    }



    /**
     * Argument keys shared by newInstance and onCreate.
     */
    companion object {

        const val ARGS_ID = "ARGS_ID"
        const val ARGS_TYPE = "ARGS_TYPE"
        const val ARGS_NAME = "ARGS_NAME"
        const val ARGS_DESC = "ARGS_DESC"
        const val TYPE_WK = 1//网课
        const val TYPE_DIR = 2//目录
        const val ARGS_GROUP_ID = "ARGS_GROUP_ID"
        const val ARGS_DIR_ID = "ARGS_DIR_ID"
        const val ARGS_OPERATE = "ARGS_OPERATE"

        /**
         * Packs every field onCreate reads; canOpera defaults to true.
         */
        fun newInstance(id: String, name: String, type: Int,desc:String,groupId:Int,dirId:String,canOpera:Boolean = true): Fragment =
                MaterialDeatil().apply {
                    arguments = Bundle().apply {
                        putString(ARGS_ID, id)
                        putString(ARGS_NAME, name)
                        putInt(ARGS_TYPE, type)
                        putString(ARGS_DESC, desc)
                        putInt(ARGS_GROUP_ID,groupId)
                        putString(ARGS_DIR_ID,dirId)
                        putBoolean(ARGS_OPERATE,canOpera)
                    }
                }

        /**
         * The returned fragment carries an empty Bundle, so onCreate reads null ids, type 0, group
         * 0 and mCanOperate false, and loadData sends no request because id is null.
         */
        fun newInstance(bundle: Bundle): Fragment {
            val fragment = MaterialDeatil()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }
}
