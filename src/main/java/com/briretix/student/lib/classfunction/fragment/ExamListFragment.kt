/*
 * Lists the exams of one class, which arrives as a TeacherGroupEntity under "class_message". The
 * list is a pull-to-refresh view filtered by published or unpublished status (currentStatus) and,
 * on pads, by a type chosen from a popup (currentType). Every load goes through
 * ExamListViewModel.loadExamList. Results arrive on mExamList and feed TestDataAdapter, while
 * mErrorHandler drives the StateLayout and ends the refresh spinner. Row taps route by role,
 * device and status to a detail activity, an exam web page or the student's exam. The "more"
 * button offers report, recall or delete; those call DataService and reload on success. The first
 * page reloads on every onResume and on each REFRESH_EXAM_LIST broadcast received between onCreate
 * and onDestroy.
 */
package com.briretix.student.lib.classfunction.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubbleLayout
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.ExamList
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.DefalutHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.ErrorHandle
import com.briretix.student.lib.base.LoadingHandle
import com.briretix.student.lib.base.NetWorkErrorHandle
import com.briretix.student.lib.classfunction.activity.ClassPadDetailActivity
import com.briretix.student.lib.classfunction.activity.TestDetailActivity
import com.briretix.student.lib.classfunction.activity.TestReporterActivity
import com.briretix.student.lib.classfunction.adapter.TestDataAdapter
import com.briretix.student.lib.classfunction.logic.ExamListViewModel
import com.briretix.student.lib.classfunction.util.PublishOrDetail
import com.briretix.student.lib.classfunction.view.ClassNotStartDialog
import com.briretix.student.lib.classfunction.view.ExamListOperationDialog
import com.briretix.student.lib.classfunction.view.RecallTestDialog
import com.briretix.student.lib.classfunction.view.SelectedTypePopupWindow
import com.briretix.student.lib.classfunction.view.TestReportDialog
import com.briretix.student.lib.fragment.BaseFragment
import com.briretix.student.lib.fragment.pad.SingleUrlGetter
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.service.DataService
import com.briretix.student.lib.util.FontUtil
import com.briretix.student.lib.util.Res
import com.briretix.student.lib.util.ShapeUtil
import com.briretix.student.lib.view.AutoDismissDialog
import com.briretix.student.lib.view.state.StateLayout

/**
 * Broadcast action that makes each registered ExamListFragment reload its first page; initReciver
 * registers the same literal.
 */
const val REFRESH_EXAM_LIST = "refresh_exam_list"

class ExamListFragment: BaseFragment(), View.OnClickListener,
    PullToRefreshBase.OnRefreshListener<ListView>,
    PullToRefreshBase.OnLastItemVisibleListener {

    /**
     * While null, loadData and loadMore do nothing, but the tv_publish branch dereferences it with
     * !!.
     */
    var  entity: TeacherGroupEntity? = null
    val examListViewModel by lazy { ExamListViewModel()}

    /**
     * The pad-only views (rl, rl_status, tv_status, image_status, rl_parent) are assigned in
     * initView only when isPad, so reading them on a phone throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSlLayout: StateLayout
    var lvExamList: PullToRefreshListView? = null
    var adapter: TestDataAdapter? = null
    /**
     * Passed to every loadExamList call and to adapter.setData. It also decides whether a
     * teacher's tap opens the exam web page (2) or the detail activity.
     */
    var currentStatus: Int = 1//1已发布2未发布
    /**
     * Starts at 0 and changes only through a SelectedTypePopupWindow choice; it is sent with every
     * load.
     */
    var currentType: Int = 0
    lateinit var tv_publish: TextView
    lateinit var ll_exam_type: LinearLayout
    lateinit var tv_published_list: TextView
    lateinit var tv_unpublished: TextView
    /**
     * Non-null exactly while the type picker is attached to rl_parent, so it doubles as the
     * open/closed flag for the rl_status toggle.
     */
    var popupWindow: SelectedTypePopupWindow? = null
    lateinit var rl_status: RelativeLayout
    lateinit var rl: RelativeLayout
    lateinit var tv_status: TextView
    lateinit var image_status: ImageView
    lateinit var rl_parent: RelativeLayout

    /**
     * Rebuilt on every showPopWindow call, so these references always point at the most recent
     * popup.
     */
    var popupWindowMore: PopupWindow? = null
    var tvTestReport: TextView? = null
    var tvRecallTest: TextView? = null
    var bubbleLayout: BubbleLayout? = null

    var recv: BroadcastReceiver? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A safe cast, so a missing or absent argument leaves entity null instead of throwing.
        entity = arguments?.getSerializable("class_message") as TeacherGroupEntity?
        initReciver()

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made in the detail, publish or exam screens show up
        // on return.
        loadData(0)
    }



    override fun onDestroy() {
        if (recv != null) {
            context!!.unregisterReceiver(recv)
        }
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_test_list_teacher, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty view's background is tinted only if StateLayout has already created that view.
        mSlLayout = view!!.findViewById(R.id.sl_error)
        mSlLayout.setEmptyImage(R.drawable.bg_homework_empty)
        if (mSlLayout.getmEmptyView() != null){
            mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor("#F9FAFB"))
        }
        lvExamList = view.findViewById(R.id.lv_qa)
        lvExamList?.let{
            // The adapter is told the role through its Boolean flag.
            if (appLike.isTeacher()){
                adapter = TestDataAdapter(it.context,true)
            }else{
                adapter = TestDataAdapter(it.context,false)
            }

            it.setAdapter(adapter)
            it.setOnRefreshListener(this)
            it.setOnLastItemVisibleListener(this)
            adapter!!.setListener(object : TestDataAdapter.ClickListener {
                override fun click(position: Int, type: Int, v: View) {
                    val entity = adapter!!.data[position] as ExamList
                    // `type` is the id of the tapped child view. rl_more opens the operations
                    // popup on pads or the dialog on phones; any other id opens the exam.
                    if(type == R.id.rl_more){//产生弹窗
                        if(appLike.isPad()){
                            showPopWindow(v, adapter!!.data[position] as ExamList)
                        }else{
                            showDialog(adapter!!.data[position] as ExamList)
                        }
                    }else{
                        if (appLike.isTeacher()){
                            val testbean  = adapter!!.data[position] as ExamList
                            if (appLike.isPad()){
                                //pad版老师端，若是未发布的测验点列表内容，进入测验详情页，若是已发布的测验点列表内容，点击进入考试详情统计页面
                                if (currentStatus==2) {
                                    val url = SingleUrlGetter.examDetail(testbean.examId) + "&detailId=" + testbean._id
                                    PublishOrDetail.goToExam(it.context, url)
                                }else{
                                    // Published items on pads open ClassPadDetailActivity with the
                                    // ExamList under "exam_message".
                                    val intent = Intent(it.context, ClassPadDetailActivity::class.java)
                                    intent.putExtra("exam_message",testbean)
                                    it.context.startActivity(intent)

                                }
                            }else{//手机版
                                if (currentStatus==2) {
                                    val url = SingleUrlGetter.examDetail(testbean.examId) + "&detailId=" + testbean._id
                                    PublishOrDetail.goToExam(it.context,url )

                                }else{
                                    // Published items on phones open TestDetailActivity with the
                                    // same "exam_message" extra.
                                    val intent = Intent(it.context, TestDetailActivity::class.java)
                                    intent.putExtra("exam_message",testbean)
                                    it.context.startActivity(intent)
                                }
                            }


                        }else{
                            // 状态为70时不进入测验
                            if ((adapter!!.data[position] as ExamList).status != 70) {
                                // Students open their exam through a URL built from the item's _id
                                // and status.
                                PublishOrDetail.goToExam(
                                    it.context,
                                    SingleUrlGetter.studentDoExam(
                                        (adapter!!.data[position] as ExamList)._id,
                                        (adapter!!.data[position] as ExamList).status
                                    )
                                )
                            }

                        }

                    }

                }
            })
        }
        // Each emission stops the refresh spinner and hands the list to the adapter along with the
        // current status.
        examListViewModel.mExamList.observe(this, Observer<List<ExamList>> {
            lvExamList?.onRefreshComplete()
            showList(it)
        })
        // LoadingHandle changes nothing, and ErrorHandle only stops the spinner, so the previous
        // state stays visible.
        examListViewModel.mErrorHandler.observe(this, Observer<DefalutHandle> {
            when(it){
                is LoadingHandle -> {
                }
                is EmptyHandle -> {

                    mSlLayout?.showEmpty(it.msg)

                    lvExamList?.onRefreshComplete()
                }
                is ContentHandle ->{
                    mSlLayout?.showContent()
                    lvExamList?.onRefreshComplete()
                }
                is NetWorkErrorHandle ->{
                    mSlLayout?.showError()
                    lvExamList?.onRefreshComplete()
                }
                is ErrorHandle ->{
                    lvExamList?.onRefreshComplete()
                }
            }
        })
        initView(view)
    }


    /**
     * A null list is ignored and leaves the adapter untouched.
     */
    private fun showList(examList: List<ExamList>?) {
        examList?:return
        adapter?.setData(examList,currentStatus)

    }

    /**
     * Must run after lvExamList is assigned, because the student-phone branch reads its layout
     * params.
     */
    fun initView(view: View){
        tv_publish = view.findViewById(R.id.tv_publish)
        ll_exam_type =  view.findViewById(R.id.ll_exam_type)
        tv_published_list = view.findViewById(R.id.tv_published_list)
        tv_unpublished = view.findViewById(R.id.tv_unpublished)
        // rl_status opens the type picker; it exists and gets a listener only on pads.
        if (appLike.isPad()){
            rl =  view.findViewById(R.id.rl)
            rl_status= view.findViewById(R.id.rl_status)
            tv_status= view.findViewById(R.id.tv_status)
            image_status= view.findViewById(R.id.image_status)
            rl_parent= view.findViewById(R.id.rl_parent)
            rl_status.setOnClickListener(this)
        }
        if (!appLike.isTeacher()){//学生端隐藏发布页
            if(appLike.isPad()){
                // Students on pads lose the whole status/type row.
                rl.setVisibility(View.GONE)
            }else{
                tv_publish.setVisibility(View.GONE)
                ll_exam_type.setVisibility(View.GONE)
                // Students on phones lose the publish button and type bar, and the list is pulled
                // up 5dp through a negative top margin. The cast assumes the list's parent is a
                // RelativeLayout.
                var params =  lvExamList!!.getLayoutParams() as RelativeLayout.LayoutParams
                params.topMargin = Res.dp2px(context, -5f)
                lvExamList!!.setLayoutParams(params)
            }

        }
        // The published tab starts selected to match currentStatus = 1.
        tv_published_list!!.setSelected(true)
        tv_publish.setOnClickListener(this)
        tv_published_list.setOnClickListener(this)
        tv_unpublished.setOnClickListener(this)
    }


    /**
     * Always requests offset 0 whatever pageStart is, so every caller gets the first page.
     */
    fun loadData(pageStart:Int){

        if (entity != null) {
            examListViewModel.loadExamList(entity!!.id, currentStatus, currentType,0)
        }

    }

    /**
     * Passes pageStart through; onLastItemVisible supplies a page index, not an item offset.
     */
    fun loadMore(pageStart:Int){

        if (entity != null) {
            examListViewModel.loadExamList(entity!!.id, currentStatus, currentType,pageStart)
        }
    }



    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_published_list -> {
                // Tapping the tab that is already selected returns without reloading.
                if (currentStatus == 1)return
                currentStatus = 1
                checked(tv_published_list)
                loadData(0)
            }

            R.id.tv_unpublished -> {
                if (currentStatus == 2)return
                currentStatus = 2
                checked(tv_unpublished)
                loadData(0)
            }

            R.id.tv_publish -> {

                // If the class has not started yet, a dialog shows the start date. Otherwise the
                // publish web page opens with "&classId=" plus the class id appended.
                if (entity!!.activeStartMs > System.currentTimeMillis())
                {
                    var setTime = Res.getDate(entity!!.activeStartMs) //获取开始时间
                    var dialogNotStart = ClassNotStartDialog(context, setTime)
                    dialogNotStart.show()
                }else{
                    PublishOrDetail.goToExam(context,SingleUrlGetter.getExamUrl(0,"")+"&classId="+entity!!.id)
                }


            }

            R.id.rl_status -> {
                // rl_status gets a gradient-drawable background on every tap.
                rl_status.setBackgroundDrawable(
                    ShapeUtil.getGradientDrawable(1, Color.parseColor("#10BEA0"),20,
                        Color.parseColor("#ffffff")))
                // The first tap attaches the picker inside rl_parent and rotates the arrow 180
                // degrees; a second tap detaches it. Example at density 2 with a 1200px-wide
                // rl_parent: leftMargin is 1200 − 752 = 448px and topMargin is 112px.
                if (popupWindow == null){
                    image_status.setRotation(180f)
                    var con =getContext()
                    popupWindow = SelectedTypePopupWindow(con)
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp.leftMargin = rl_parent.getWidth()- Res.dp2px(con,376f)
                    lp.topMargin = Res.dp2px(con,56f)
                    rl_parent.addView(popupWindow,lp)
                    popupWindow!!.setType(currentType)
                    popupWindow!!.setSelectedType(object : SelectedTypePopupWindow.SelectedType{
                        // Picking a type closes the picker, shows its label, stores the type and
                        // reloads from offset 0.
                        override fun type(type: Int, value: String) {
                            rl_parent.removeView(popupWindow)
                            popupWindow = null
                            tv_status!!.setText(value)
                            currentType = type
                            image_status.setRotation(0f)
                            loadData(0)
                        }

                    })
                }else{
                    image_status.setRotation(0f)
                    rl_parent.removeView(popupWindow)
                    popupWindow = null
                }

            }
        }

    }
    /**
     * Clears both tabs and then selects the given one, so exactly one tab is selected.
     */
    fun checked(tv: TextView) {
        tv_published_list!!.setSelected(false)
        tv_unpublished!!.setSelected(false)
        tv.setSelected(true)
    }

    /**
     * Pages are 20 rows. With 40 rows, offset = 2 and 2 × 20 ≥ 40, so loadMore(2) runs. With 35
     * rows, offset = 1 and 20 < 35, so a short last page counts as the end and nothing loads. An
     * empty list returns early.
     */
    override fun onLastItemVisible()
    {
        val size = adapter!!.data.size
        if(size == 0)                          return
        val offset = size / 20
        if(offset * 20 >= size)loadMore(offset)
    }

    /**
     * The content view is forced visible so a pull from the empty or error state shows the list
     * while the reload runs.
     */
    override fun onRefresh(refreshView: PullToRefreshBase<ListView>?)
    {
        loadData(0)
        mSlLayout?.showContent()
    }

    /**
     * Builds a 112dp-wide bubble popup right-aligned 16dp from the screen edge. It opens below the
     * row when the space below exceeds its measured height, otherwise above with the arrow turned
     * down. Example: screen height 2000px, row top at 1800px, popup 300px tall → only 200px free,
     * so it is shown at y = 1500.
     */
    fun showPopWindow(view: View, examListBean: ExamList){
        val view1 = LayoutInflater.from(context).inflate(R.layout.layout_test_more_operation, null)
        tvTestReport = view1.findViewById(R.id.tvTestReport)
        tvRecallTest = view1.findViewById(R.id.tvRecallTest)
        bubbleLayout = view1.findViewById(R.id.bubbleLayout)
        popupWindowMore = PopupWindow(mContext)
        popupWindowMore!!.setContentView(view1)
        popupWindowMore!!.isFocusable = true
        popupWindowMore!!.isOutsideTouchable = true
        popupWindowMore!!.width = Res.dp2px(activity,112f)
        popupWindowMore!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindowMore!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Measuring with UNSPECIFIED specs fills measuredWidth and measuredHeight before the popup
        // is shown; the placement below needs both.
        view1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val tvloc = intArrayOf(1, 3)
        // Overwrites the placeholder values with the row's window coordinates; index 1 is the
        // row's top y.
        view.getLocationInWindow(tvloc)
        var view1w = FontUtil.getScreenWidth(context)
        var view1h = (FontUtil.getScreenHeight(context)-tvloc[1])

        if(view1h>view1.measuredHeight){
            popupWindowMore!!.showAtLocation(view, Gravity.TOP or Gravity.LEFT,
                view1w-view1.measuredWidth-Res.dp2px(context, 16f),tvloc[1]+view.height+Res.dp2px(context,0f))
        }else{
            popupWindowMore!!.showAtLocation(view, Gravity.TOP or Gravity.LEFT,
                view1w-view1.measuredWidth-Res.dp2px(context, 16f),
                tvloc[1]-view1.measuredHeight-Res.dp2px(context,0f))
            bubbleLayout!!.setArrowDirection(ArrowDirection.BOTTOM)
        }


        tvTestReport!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popupWindowMore!!.dismiss()
                if(appLike.isTeacher()) {
                    openReporter(examListBean._id)//老师端传testId
                }else{
                    openReporter(examListBean.examId)//学生端传examId
                }
            }
        })

        tvRecallTest!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popupWindowMore!!.dismiss()
                var dialog: RecallTestDialog? = null
                // Recall versus delete is decided from the button's current label, which the
                // status block below sets. The label is therefore the only record of which action
                // applies.
                if (TextUtils.equals(tvRecallTest!!.text.toString(), context!!.getString(R.string.recall_test))) {//撤回
                    dialog = RecallTestDialog(mContext, R.string.recall_test, R.string.recall_tip)
                    dialog.setListener(object : RecallTestDialog.OnClickListener {
                        override fun onOk() {
                            dialog!!.dismiss()
                            recallOperation(examListBean._id)
                        }
                        override fun onCancel() {
                            dialog!!.dismiss()
                        }
                    })
                } else {//删除
                    dialog = RecallTestDialog(mContext, R.string.delete_test, R.string.delete_tip)
                    dialog.setListener(object : RecallTestDialog.OnClickListener {
                        override fun onOk() {
                            dialog!!.dismiss()
                            deleteOperation(examListBean._id, currentStatus == 2)
                        }
                        override fun onCancel() {
                            dialog!!.dismiss()
                        }
                    })
                }
                dialog.show()
            }
        })

        // For teachers, status 30 hides the report and offers delete, status 50 offers recall, and
        // the unpublished tab always hides the report and offers delete. Any other status keeps
        // the layout's defaults.
        if (appLike.isTeacher()) {//隐藏按钮
            logger.debug("老师点击的测验列表状态  " + examListBean.status)
            when (examListBean.status) {
                30->{
                    tvTestReport!!.visibility = View.GONE
                    tvRecallTest!!.setText(R.string.delete_test)
                }
                50->{
                    tvRecallTest!!.setText(R.string.recall_test)
                }
            }
            if(currentStatus==2){
                tvTestReport!!.visibility = View.GONE
                tvRecallTest!!.setText(R.string.delete_test)
            }
        } else {
            logger.debug("学生点击的测验列表状态  " + examListBean.status)
            // For students, statuses 50 and 60 hide the recall/delete button, and 70 hides the
            // report and offers delete.
            when (examListBean.status) {
                50->{ tvRecallTest!!.visibility = View.GONE}
                60->
                {
                    tvRecallTest!!.visibility = View.GONE
                }
                70->{
                    tvTestReport!!.visibility = View.GONE
                    tvRecallTest!!.setText(R.string.delete_test)
                }
            }
        }


    }
    /**
     * Phone counterpart of showPopWindow: the dialog's three flags are chosen from role, tab and
     * status. Teachers on the unpublished tab always get the same flags. Statuses not listed leave
     * the dialog null, and the tap does nothing.
     */
    fun showDialog(examListBean: ExamList) {
        Log.e("测试状态",examListBean.status.toString())
        var mExamListOperationDialog: ExamListOperationDialog? =null
        if (appLike.isTeacher()) {
            //老师端
            if(currentStatus==2){
                mExamListOperationDialog = ExamListOperationDialog(mContext, false, false, true)
            }else{
                when (examListBean.status) {
                    10 -> mExamListOperationDialog = ExamListOperationDialog(mContext, true, true, false)
                    30->mExamListOperationDialog = ExamListOperationDialog(mContext, false, false, true)
                    50->mExamListOperationDialog = ExamListOperationDialog(mContext, true, true, false)
                }
            }

        } else {
            when (examListBean.status) {//学生
                50-> mExamListOperationDialog = ExamListOperationDialog(mContext, true, false, false)
                60-> mExamListOperationDialog = ExamListOperationDialog(mContext, true, false, false)
                70->mExamListOperationDialog = ExamListOperationDialog(mContext, false, false, true)
            }
        }
        if (mExamListOperationDialog==null){
            return
        }
        mExamListOperationDialog!!.setLocationAndHeight(0)
        mExamListOperationDialog.setOperation(object : ExamListOperationDialog.ExamListOperation {
            override fun report() {//点击查看成绩
                if(appLike.isTeacher()) {
                    openReporter(examListBean._id)//老师端传testId
                }else{
                    openReporter(examListBean.examId)//学生端传examId
                }

            }

            // Recall and delete each ask for confirmation before calling DataService; delete
            // passes true when the unpublished tab is active.
            override fun recall() {
                var recallTestDialog = RecallTestDialog(mContext, R.string.recall_test, R.string.recall_tip)
                recallTestDialog.setListener(object : RecallTestDialog.OnClickListener {
                    override fun onOk() {
                        recallTestDialog.dismiss()
                        recallOperation(examListBean._id)
                    }
                    override fun onCancel() {
                        recallTestDialog.dismiss()
                    }
                })
                recallTestDialog.show()
            }

            override fun delete() {
                var recallTestDialog = RecallTestDialog(mContext, R.string.delete_test, R.string.delete_tip)
                recallTestDialog.setListener(object : RecallTestDialog.OnClickListener {
                    override fun onOk() {
                        recallTestDialog.dismiss()
                            deleteOperation(examListBean._id, currentStatus == 2)
                    }
                    override fun onCancel() {
                        recallTestDialog.dismiss()
                    }
                })
                recallTestDialog.show()
            }
        })

    }

    /**
     * The result callback is posted to the UI thread through the activity; if the fragment is
     * detached, activity is null and the result is dropped. Success shows a self-dismissing dialog
     * and reloads the first page; failure only shows the failure dialog.
     */
    fun deleteOperation(testId: String, flag: Boolean) {
        DataService.getService().deleteTest(testId, flag, object : DataService.TestRecall {
            override fun succeed() {
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        var autoDismissDialog = AutoDismissDialog(mContext, R.style.customDialog, R.layout.dialog_delete_result_succeed)
                        autoDismissDialog.setCanceledOnTouchOutside(true)
                        autoDismissDialog.show()
                        loadData(0)
                    }
                })
            }
            override fun fail() {
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        var autoDismissDialog = AutoDismissDialog(mContext, R.style.customDialog, R.layout.dialog_delete_result_fail)
                        autoDismissDialog.setCanceledOnTouchOutside(true)
                        autoDismissDialog.show()
                    }
                })
            }
        })
    }
    /**
     * Same flow as deleteOperation but revokes the test, using the recall result layouts.
     */
    fun recallOperation(testId: String) {
        DataService.getService().revokeTest(testId, object : DataService.TestRecall {
            override fun succeed() {
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        var autoDismissDialog = AutoDismissDialog(mContext, R.style.customDialog, R.layout.dialog_recall_result_succeed)
                        autoDismissDialog.setCanceledOnTouchOutside(true)
                        autoDismissDialog.show()
                        loadData(0)
                    }
                })
            }
            override fun fail() {
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        var autoDismissDialog = AutoDismissDialog(mContext, R.style.customDialog, R.layout.dialog_recall_result_fail)
                        autoDismissDialog.setCanceledOnTouchOutside(true)
                        autoDismissDialog.show()
                    }
                })
            }
        })
    }

    /**
     * Pads show the report inside a TestReportDialog, and phones open TestReporterActivity with
     * the URL under "phone_test_reporter_url".
     */
    fun openReporter(examId: String) {
        val url = SingleUrlGetter.testReporter(examId)
        if (appLike.isPad()) {
            var mDialog = TestReportDialog(activity, url)
            mDialog.show()
        } else {
            var intent = Intent(mContext, TestReporterActivity::class.java)
            intent.putExtra("phone_test_reporter_url", url)
            startActivity(intent)
        }
    }


    /**
     * Registered in onCreate with a broadcast permission, so only senders holding it can trigger
     * the first-page reload; onDestroy unregisters it.
     */
    private fun initReciver() {
        recv = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("refresh_exam_list" == intent.action) {
                    loadData(0)
                }
            }
        }
        val intent = IntentFilter()
        intent.addAction("refresh_exam_list")
        context!!.registerReceiver(recv, intent, "com.briretix.P_lygksx", null)
    }
}
