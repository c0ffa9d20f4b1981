/*
 * Shows the questions asked in one class. Most users see a pull-to-refresh list with status tabs
 * and a search box; teachers on phones see a DeckView of cards filled by one large request.
 * QaViewModel feeds three observers: mQaList fills mQaList for whichever view is active,
 * mErrorHandler switches StateLayout states, and mQaHistory fills the search-history chips.
 * loadOrSearchQa is the shared reload: it searches when the box has text and loads the plain list
 * otherwise. Tabs, broadcasts, deletions and delayed refreshes all go through it. Reply taps on
 * cards check group membership through DataService before opening the player.
 */
package com.briretix.student.lib.classfunction.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.appeaser.deckview.views.DeckChildView
import com.appeaser.deckview.views.DeckView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.briretix.student.lib.AppLike
import com.briretix.student.lib.R
import com.briretix.student.lib.activity.StudyCenterActivity
import com.briretix.student.lib.activity.WebWrapper
import com.briretix.student.lib.activity.ask
import com.briretix.student.lib.activity.qaDetail
import com.briretix.student.lib.adapter.qaListAdapterNew
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.ErrorHandle
import com.briretix.student.lib.base.LoadingHandle
import com.briretix.student.lib.base.NetWorkErrorHandle
import com.briretix.student.lib.classfunction.adapter.SeacherHistoryAdapter
import com.briretix.student.lib.classfunction.logic.ClassGroupViewModel
import com.briretix.student.lib.classfunction.logic.QaViewModel
import com.briretix.student.lib.classfunction.view.QaOperationDialog
import com.briretix.student.lib.fragment.BaseFragment
import com.briretix.student.lib.fragment.pad.SingleUrlGetter
import com.briretix.student.lib.fragment.questionFragment
import com.briretix.student.lib.model.QAListEntity
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.service.DataService
import com.briretix.student.lib.util.Res
import com.briretix.student.lib.util.ToastUtil
import com.briretix.student.lib.view.alertDialog
import com.briretix.student.lib.view.confirmDialog
import com.briretix.student.lib.view.state.StateLayout
import java.io.Serializable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import kotlin.math.ceil
import org.apache.log4j.Logger
import org.json.JSONObject

/**
 * Same values as the mStatus codes the three tabs pass to setStatus.
 */
const val QA_ALL : Int = 0
const val QA_ED : Int = 1
const val QA_UN : Int = 2

/**
 * 老师班级详情 问题界面（学生问答）
 */
class QuestionFragment : BaseFragment() , View.OnClickListener, DeckChildView.Listenner, AdapterView.OnItemClickListener
    , PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    override fun getName(): String? {
        return "新问题"
    }

    var logger = Logger.getLogger(questionFragment::class.java)
    private var entity: TeacherGroupEntity? = null
    val ACTION_REFRESH_QA = "refresh_teacher_qa"
    // Single row store for both the ListView adapter and the deck callback; showQAList clears and
    // refills it on each emission. The more_image handler indexes it by row position.
    var mQaList = mutableListOf<QAListEntity>()
    var mLvQa: PullToRefreshListView? = null
    var adapterNew: qaListAdapterNew? = null
    // 0, 1 and 2 follow the tv_all_qa, tv_qaed and tv_unqa tabs; deck mode forces 2 in loadData.
    var mStatus = 0
    var mSelectId = R.id.tv_all_qa
    var mEtSearch: EditText? = null
    var mFlLayout: FrameLayout? = null
    var mSearchAdapter: SeacherHistoryAdapter? = null
    var mRvHistory: RecyclerView? = null
    var mClSearchHistory: View? = null
    var mIvSearchEtDel: View? = null
    var mIvHistoryClear: ImageView? = null
    // True after searchQa. It switches the empty image to the search one and stops
    // onLastItemVisible from paging.
    var mIsSearch = false
    var deckViewCbNew: DeckView.Callback<QAListEntity>? = null
    var deckViewNew: DeckView<QAListEntity>? = null
    var no_content: View? = null
    var qaListEntityList: ArrayList<QAListEntity>? = null
    var recv: BroadcastReceiver? = null
    var qaListEntity: QAListEntity? = null
    lateinit var mSlLayout: StateLayout
    val mQaViewModel: QaViewModel by lazy {
        QaViewModel()
    }

    val mClassGroupViewModel: ClassGroupViewModel by lazy {
        ClassGroupViewModel()
    }
    var popWindow: PopupWindow? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBroadcaset()
        entity = arguments?.getSerializable("class_message") as TeacherGroupEntity?
    }

    private fun showData() {
        qaListEntityList = ArrayList(DataService.getService().dataNewQ as Collection<QAListEntity>)
        Collections.reverse(qaListEntityList)
        deckViewNew?.notifyDataSetChanged()
        showContent(qaListEntityList!!.isEmpty() == false)
    }

    // Only "get_qa_success" and "get_qa_detail" trigger a reload; the other registered actions
    // reach onReceive and are ignored. The permission argument limits senders to holders of the
    // app's permission token.
    fun initBroadcaset() {
        recv = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if ("get_qa_success" == action || "get_qa_detail" == action) {
                    loadOrSearchQa()
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("action show news tutor")
        filter.addAction("get_question")
        filter.addAction("deal_qa_error_stu_list")
        filter.addAction("refresh_teacher_qa")
        filter.addAction("hide_qa")
        filter.addAction("hide_qa_fail")
        filter.addAction("get_qa_detail")
        filter.addAction("get_qa_success")
        context.registerReceiver(recv, filter, appLike.getPermissionToken(),
            null)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        if (recv != null) {
            // The receiver is registered in onCreate and unregistered in onDestroy, once per
            // fragment instance.
            context!!.unregisterReceiver(recv)
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Closes the pad delete popup so it does not stay on screen after the fragment pauses.
        if (popWindow != null) {
            if (popWindow!!.isShowing) {
                if (popWindow != null) popWindow!!.dismiss()
            }
        }
        super.onPause()
    }

    // A non-empty list hides mFlLayout and shows content; an empty one shows mFlLayout and the
    // tutor empty message. The deck follows the same visibility.
    private fun showContent(show: Boolean) {
        if (show) {
            if (mFlLayout != null) {
                mFlLayout!!.visibility = View.GONE
            }
            mSlLayout.showContent()
        } else {
            if (mFlLayout != null) {
                mFlLayout!!.visibility = View.VISIBLE
            }

            mSlLayout.showEmpty(R.string.empty_tutor_t)
        }
        deckViewNew?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_question_class, container, false)
    }

    override fun onViewCreated(rootView: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        mSlLayout = rootView!!.findViewById<View>(R.id.sl_error) as StateLayout
        mSlLayout.setEmptyImage(R.drawable.bg_homework_empty)
        mEtSearch = rootView.findViewById<View>(R.id.et_search) as EditText?
        if (mEtSearch != null) {
            mEtSearch!!.imeOptions = EditorInfo.IME_ACTION_SEARCH
        }
        // Makes the search box non-focusable at start, so the keyboard and history panel stay
        // hidden until the box is tapped; the et_search click turns focus back on.
        cancleSearch()
        mClSearchHistory = rootView.findViewById(R.id.cl_search_history)
        if (mClSearchHistory != null) {
            mClSearchHistory!!.visibility = View.GONE
        }
        mIvSearchEtDel = rootView.findViewById(R.id.iv_search_del)
        if (mIvSearchEtDel != null) {
            mIvSearchEtDel!!.setOnClickListener(this)
        }
        val llAskQa = rootView.findViewById<View>(R.id.ll_ask_qa)
        llAskQa?.setOnClickListener(this)

        val ivSearchDel = rootView.findViewById<View>(R.id.iv_search_del)
        ivSearchDel?.setOnClickListener(this)

        val tvCancel = rootView.findViewById<View>(R.id.tv_cancel)
        tvCancel?.setOnClickListener(this)

        // cl_search gets its listener now but stays non-clickable until the search box gains
        // focus, so it works only as a tap-away target during search.
        rootView.findViewById<View>(R.id.cl_search).setOnClickListener(this)
        rootView.findViewById<View>(R.id.cl_search).isClickable = false


        mRvHistory= rootView.findViewById<View>(R.id.rv_search) as RecyclerView?

        if (mRvHistory != null) {

            // Flexbox wraps the history chips from the left edge.
            val layoutManager = FlexboxLayoutManager(mRvHistory!!.context)
            layoutManager.justifyContent = JustifyContent.FLEX_START
            mRvHistory!!.layoutManager = layoutManager
            mSearchAdapter = SeacherHistoryAdapter()
            mRvHistory!!.adapter = mSearchAdapter
        }

        // Tapping a history chip puts its text in the box and searches immediately.
        mSearchAdapter?.mItemClickListener = (object : SeacherHistoryAdapter.OnItemClickListener {
            override fun onItemClick(v: View, content: String) {
                mEtSearch?.setText(content)
                searchQa(content)
            }
        })


        mLvQa = rootView.findViewById<View>(R.id.lv_qa) as PullToRefreshListView?
        if (mLvQa != null) {
            adapterNew = qaListAdapterNew(mLvQa!!.getContext())
            adapterNew?.setListener(this)
            mLvQa!!.setAdapter(adapterNew)
            mLvQa!!.setOnItemClickListener(this)
            mLvQa!!.setOnRefreshListener(this)
            mLvQa!!.setOnLastItemVisibleListener(this)
        }
        if (appLike.isTeacher()) {
            val llAskQa = rootView.findViewById<View>(R.id.ll_ask_qa)
            llAskQa?.visibility = View.GONE
        }
        initDeckViewNew()

        // Each emission stops the refresh spinner and passes the rows to showQAList.
        mQaViewModel.mQaList.observe(this, androidx.lifecycle.Observer {
            mLvQa?.onRefreshComplete()
            showQAList(it)
        })

        // EmptyHandle hides the list and picks the search or homework image from mIsSearch.
        // ContentHandle shows the list again, and errors only stop the spinner.
        mQaViewModel.mErrorHandler.observe(this, Observer { handle ->
            when (handle) {
                is LoadingHandle -> {
                    mSlLayout.showLoading()
                }

                is EmptyHandle -> {
                    var handle = handle as EmptyHandle
                    if (mIsSearch) {
                        mSlLayout.setEmptyImage(R.drawable.bg_search_empty)
                    } else {
                        mSlLayout.setEmptyImage(R.drawable.bg_homework_empty)
                    }
                    mSlLayout.showEmpty(handle.msg)
                    mLvQa?.onRefreshComplete()
                    mLvQa?.visibility = View.GONE
                }

                is ContentHandle -> {
                    mLvQa?.visibility = View.VISIBLE
                    mSlLayout.showContent()
                    mLvQa?.onRefreshComplete()
                }

                is NetWorkErrorHandle -> {
                    mLvQa?.onRefreshComplete()
                }

                is ErrorHandle -> {
                    mLvQa?.onRefreshComplete()
                }

            }
        })

        mQaViewModel.mQaHistory.observe(this, Observer {
            mSearchAdapter?.setData(it)
            showOrHideHistoryClear(it);
        })




        mEtSearch?.setOnClickListener(this)

        // Emptying the box leaves search mode and reloads the plain list. The iv_search_del
        // handler's setText("") reaches the reload through this watcher.
        mEtSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    if (p0.length > 0) {
                        mIvSearchEtDel?.visibility = View.VISIBLE
                    }else{
                        mIvSearchEtDel?.visibility = View.GONE
                        mIsSearch = false
                        loadData()
                    }

                }

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        // Gaining focus shows the keyboard, the history panel and its clear button, and makes
        // cl_search clickable. Losing focus hides the panel and the cancel button and makes
        // cl_search inert again.
        mEtSearch?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, hasFocus: Boolean) {

                if (hasFocus) {
                    Res.focusShowKeyboard(context)
                    rootView.findViewById<View>(R.id.cl_search_function).isSelected = true
                    if (mClSearchHistory != null) {
                        mClSearchHistory!!.visibility = View.VISIBLE
                    }
                    rootView.findViewById<View>(R.id.cl_search)?.isClickable = true
                    loadHistoryData();
                } else {
                    if (mClSearchHistory != null) {
                        mClSearchHistory!!.visibility = View.GONE
                    }
                    rootView.findViewById<View>(R.id.tv_cancel)?.visibility = View.GONE
                    rootView.findViewById<View>(R.id.cl_search)?.isClickable =false
                }
                mClSearchHistory?.isSelected = hasFocus
            }
        }



        // The keyboard's search key runs the shared reload and consumes the event; other editor
        // actions pass through.
        mEtSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadOrSearchQa();
                    return true;
                }
                return false;
            }
        });
        mIvHistoryClear = rootView.findViewById(R.id.iv_history_clear)
        mIvHistoryClear?.setOnClickListener(this)
        rootView.findViewById<View>(R.id.tv_all_qa)?.setOnClickListener(this)
        rootView.findViewById<View>(R.id.tv_qaed)?.setOnClickListener(this)
        rootView.findViewById<View>(R.id.tv_unqa)?.setOnClickListener(this)
        setSelectId(mSelectId)
        // Deck mode hides the list and the search bar, so search and paging apply only to the list
        // mode.
        if (isDeckViewNeed()) {
            deckViewNew?.visibility = View.VISIBLE
            mLvQa?.visibility = View.GONE
            rootView.findViewById<View>(R.id.cl_search)?.visibility = View.GONE
        }

        // On phones, teachers and assistants lose the search bar.
        if (!appLike.isPad()) {
            if (appLike.isTeacher()) {
                val  clSearchFunction =  rootView.findViewById<View>(R.id.cl_search_function)
                clSearchFunction.visibility = View.GONE
            } else if (appLike.isAssistant()) {
                val  clSearchFunction =  rootView.findViewById<View>(R.id.cl_search_function)
                clSearchFunction.visibility = View.GONE
            }
        }
        loadData()
    }



    fun loadOrSearchQa() {
        var etText = mEtSearch?.text.toString()
       if (!TextUtils.isEmpty(etText)) {
           searchQa(etText!!)
       }else {
           cancleSearch()
           loadData()
       }
    }

    // Requests the first 10 matches for the current tab and marks search mode; nothing happens
    // without a class entity.
    private fun searchQa(etText:String) {
        if (entity!= null) {
            cancleSearch()
            mQaViewModel.searchQa(0, 10, mStatus, entity!!.id, etText)
            mIsSearch = true
        }

    }

    // Fills the chips from the model's stored history directly, without waiting for an mQaHistory
    // emission.
    private fun loadHistoryData() {
        var search = mQaViewModel.searchHistory
        mSearchAdapter?.setData(search)
        showOrHideHistoryClear(search);
    }
    private fun showOrHideHistoryClear(historys :List<String>?) {
        if (historys != null && historys.isEmpty() == false) {
            mIvHistoryClear?.visibility  = View.VISIBLE
        } else {
            mIvHistoryClear?.visibility  = View.GONE
        }
    }


    // Unselects all three tabs, then selects the given one and remembers it in mSelectId.
    private fun setSelectId(selId: Int) {
        view?.findViewById<View>(R.id.tv_all_qa)?.isSelected = false
        view?.findViewById<View>(R.id.tv_qaed)?.isSelected = false
        view?.findViewById<View>(R.id.tv_unqa)?.isSelected = false
        view?.findViewById<View>(selId)?.isSelected = true
        mSelectId = selId
    }

    private fun goToQuestionActivity() {
        val intent = Intent(context,ask::class.java)
        intent.putExtra("class_message", entity as Serializable?)
        startActivity(intent)
    }

    // A null list is ignored. The deck only needs notifyDataSetChanged because its callback copies
    // mQaList each time it asks for data.
    private fun showQAList(qaList: List<QAListEntity>?) {
        if (qaList == null) return;
        mQaList.clear()
        mQaList.addAll(qaList)
        if (isDeckViewNeed()) {
            deckViewNew?.notifyDataSetChanged()
        } else {
            adapterNew?.setData(mQaList)
            mLvQa?.onRefreshComplete()
        }

    }

     // Only teachers on phones get the deck view.
     private fun isDeckViewNeed() :Boolean{
         if (!appLike.isPad() && appLike.isTeacher()) {
             return true
         }
         return  false
     }

    // Deck mode fetches up to 999 rows in one request with status forced to 2; list mode fetches
    // the first 10 rows for the current tab.
    fun loadData() {

        if (entity!= null) {
            if (isDeckViewNeed()) {
                mStatus = 2
                mQaViewModel.loadDataQA(0, 999, mStatus, entity!!.id)
            } else {
                mQaViewModel.loadDataQA(0, 10, mStatus, entity!!.id)
            }

        }


    }

    // view is already set when onViewCreated calls this, so the !! holds there. getData hands the
    // deck a copy of mQaList, and loadViewData binds each card to this fragment so reply and play
    // taps reach clickedQuoteOrReply and clickedPlay.
    fun initDeckViewNew() {
        deckViewNew = view!!.findViewById(R.id.dv_qa)
        if (deckViewNew != null) {
            deckViewCbNew = object : DeckView.Callback<QAListEntity> {
                override fun getData(): ArrayList<QAListEntity> {
                    val qaList: ArrayList<QAListEntity> = ArrayList<QAListEntity>()
                    qaList.addAll(mQaList)
                    return qaList
                }

                override fun loadViewData(
                    dcv: WeakReference<DeckChildView<QAListEntity>>,
                    item: QAListEntity,
                ) {
                    dcv.get()!!.setListenner(this@QuestionFragment)
                    dcv.get()!!.onDataLoadedNew(item)
                }

                override fun unloadViewData(item: QAListEntity) {}
                override fun onViewDismissed(item: QAListEntity) {}
                override fun onItemClick(item: QAListEntity) {
                }

                override fun onNoViewsToDeck() {
                }
            }
            deckViewNew?.initialize(deckViewCbNew)
        }
    }

    override fun onClick(v: View) {
        when (v!!.id) {
            // Both leave search mode but keep the typed text, so the next reload with text in the
            // box searches again.
            R.id.cl_search,R.id.tv_cancel ->
            {
                cancleSearch()
                mIsSearch = false
            }

            R.id.et_search ->
            {
            mEtSearch!!.isFocusable = true
            mEtSearch!!.isFocusableInTouchMode = true
            mEtSearch!!.requestFocus()
            mEtSearch!!.findFocus()
        }

            R.id.iv_history_clear -> {
                mQaViewModel.clearSearchHistory()
            }
            R.id.iv_search_del -> {
                mEtSearch?.setText("")
                cancleSearch()
                mIsSearch = false
            }

            R.id.ll_ask_qa -> {
                entity?.let {
                    if (mClassGroupViewModel.checkClassValidatyWithHint(context!!, entity!!)) {
                        goToQuestionActivity()
                    }
                }
            }
            // The row's position is read from tag_position and indexes mQaList. Pads show a delete
            // popup anchored under the button, and phones show QaOperationDialog; both pass the
            // thread id as an Int to deleteConfirm.
            R.id.more_image -> {
                val pos = v.getTag(R.id.tag_position) as Int
                val qaEntity = mQaList[pos]

                if (appLike.isPad()) {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.popup_delete, null)
                    popWindow = PopupWindow(view)
                    popWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    popWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    popWindow?.isOutsideTouchable = true
                    popWindow?.showAsDropDown(v)
                    view.setOnClickListener { deleteConfirm(qaEntity.thread.id.toInt()) }
                }else {
                    var dialog = QaOperationDialog(context)
                    dialog.setLocationAndHeight(154)
                    dialog.setOnClickListener(object: View.OnClickListener{
                        override fun onClick(v: View?) {
                            if (v!!.id == R.id.ll_delete_qa) {
                                deleteConfirm(qaEntity.thread.id.toInt())
                            }
                        }
                    })
                    dialog.show()
                }


            }
            // setStatus reloads only when the status actually changes, while the tab highlight is
            // updated every time.
            R.id.tv_all_qa -> {
                setStatus(0)
                setSelectId(v.id)
            }

            R.id.tv_qaed -> {
                setStatus(1)
                setSelectId(v.id)
            }
            R.id.tv_unqa -> {
                setStatus(2)
                setSelectId(v.id)
            }
        }
    }

    // hideQa returns a LiveData, and each confirmation adds a new observer to it. A result of 0
    // reloads the list, and any other value or null shows the failure toast.
    private fun deleteConfirm(qaId :Int) {
        val dialog = confirmDialog(mContext, R.string.tip,
            R.string.dialog_del_confirm, R.string.ok, R.string.cancel)
        dialog.setOnClickListener(object : confirmDialog.OnClickListener {
            override fun onOk(dialog: confirmDialog) {
                dialog.dismiss()
                if (popWindow != null) popWindow!!.dismiss()
                mQaViewModel.hideQa(qaId)
                    .observe(this@QuestionFragment, Observer { t ->
                        if (t != null)  {
                            if (t == 0) {
                                loadOrSearchQa()
                            } else {
                                ToastUtil.showShort(context,"删除失败")
                            }
                        } else {

                            ToastUtil.showShort(context,"删除失败")
                        }
                    })
            }

            override fun onCancel(dialog: confirmDialog) {
                dialog.dismiss()
                if (popWindow != null) popWindow!!.dismiss()
            }
        })
        dialog.show()
    }

    // Forces focus onto the given field and sets the window's soft input mode to always visible.
    fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    // Drops search focus: the box becomes non-focusable, the keyboard is hidden and the search bar
    // is unselected, while the typed text stays.
    private fun cancleSearch() {
        if (mEtSearch != null) {
            mEtSearch!!.isFocusable = false;
        }
        Res.hideKeyboard(activity)
        view?.findViewById<View>(R.id.cl_search_function)?.isSelected = false

    }

    private fun setStatus(status: Int) {
        if (mStatus == status) return
        mStatus = status
        loadOrSearchQa()
    }


    override fun clickedQuoteOrReply(entity: QAListEntity) {
        qaListEntity = entity
        DataService.getService().isStudentInGroupWhenGroupIsValid(AppLike.getAppLike().token, entity.thread.studentId,
            entity.thread.groupId, object : DataService.StudentInGroupWhenGroupIsValidCallback {
                override fun inGroupOrGroupExits(isInGroup: Boolean, isGroupExist: Boolean) {
                    // The callback may arrive off the main thread, so the dialogs and navigation
                    // are posted to the UI thread. If the fragment is no longer attached when it
                    // arrives, the reply is dropped.
                    activity?.runOnUiThread {
                        if (isGroupExist && isInGroup) {
                            if (qaListEntity != null) {
                                enterPlayer(qaListEntity!!)
                            }
                        } else {
                            if (!isGroupExist) {
                                alertDialog(context, R.string.dialog_default_title,
                                    R.string.dialog_group_expire, R.string.ok).show()
                            } else {
                                alertDialog(context, R.string.dialog_default_title,
                                    R.string.dialog_group_student_not_exists, R.string.ok).show()
                            }
                        }
                    }
                }
            })

    }

    // Playing skips the group-membership check that clickedQuoteOrReply performs.
    override fun clickedPlay(entity: QAListEntity) {
        enterPlayer(entity)

    }

    // The first detail item's _id serves as both player URL and file id, so detail must not be
    // empty. The JSON name is student name, "-", topic and the MMdd update date; for example, "A",
    // topic "B" and 5 March give "A-B0305". If building the JSON throws, an empty string is passed
    // instead.
    internal fun enterPlayer(entity : QAListEntity){
        var intent = Intent()
        intent.putExtra("p403url", entity.detail.get(0)._id)
        intent.putExtra("P403_COMMON_FILE_ID", entity.detail.get(0)._id)
        intent.putExtra("p403title", entity.thread.topic)
        intent.putExtra("extra_qa", entity as Serializable)
        var miniupdateName = ""
        try {
            var jsonObject = JSONObject()
            jsonObject.put("miniRootId", appLike.user.myMini)
            jsonObject.put("type", 2)
            jsonObject.put("name", entity.thread.sname+"-"+entity.thread.topic+formatTime(entity.thread.updateTime))
            miniupdateName =  jsonObject.toString()
        }catch (e:Exception) {
            e.toString()
        }
        intent.putExtra("saveUpime", miniupdateName)
        WebWrapper.startP403Player(activity as Context, intent)
    }
    // Formats with the default locale and time zone; a timestamp on 5 March gives "0305".
    private fun formatTime(time:Long):String {
        val date = Date(time)
        var simpleDateFormat = SimpleDateFormat("MMdd");
        var fileCode = simpleDateFormat.format(date);
        Log.e("时间",fileCode)
        return fileCode
    }
    fun loadMore(start: Int, len: Int) {
        if (entity!= null) {
            mQaViewModel.loadDataQA(start, len, mStatus, entity!!.id)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // PullToRefreshListView counts its refresh header in the position, so adapter row 0
        // arrives as position 1.
        var item = adapterNew!!.getItem(position - 1) as QAListEntity
        if (entity != null) {
            // Pads open the detail web page in StudyCenterActivity, and students on phones open
            // qaDetail. Teachers on phones get no navigation.
            if (appLike.isPad()) {
                val url = SingleUrlGetter.qaListDetail(
                    item!!.getThread().id,
                    entity!!.id)
                val intent = Intent(context, StudyCenterActivity::class.java)
                intent.putExtra("fragment_content", "COMMON_FRAGMENT")
                intent.putExtra("no_title_bar", false)
                intent.putExtra("extra_exam_path", url)
                context!!.startActivity(intent)

            } else if (!appLike.isTeacher()) {// 教师端不需要跳转到问题详情页
                val intent = Intent(context, qaDetail::class.java)
                intent.putExtra("qa_list_detail", item as Serializable)
                startActivity(intent)
            }
            // The 2-second refresh runs only for a teacher or assistant on a status-6 thread, or
            // for any other role on a status-9 thread. Example: teacher with status 6 → the
            // negated test is false → refresh. Student with status 9 → passes all three returns →
            // refresh. Teacher with status 3 → returns.
            if (!((appLike.isTeacher()
                || appLike.isAssistant()) && item.getThread().status == 6)) {
                if (appLike.isTeacher()) {
                    return
                }
                if (appLike.isAssistant()) {
                    return
                }
                if (item.getThread().status != 9) {
                    return
                }
            }
            // 延迟2秒后刷新问答列表
            val handler = Handler()
            // Handler() binds to the calling thread's looper, here the main thread, so the reload
            // runs on the UI thread.
            handler.postDelayed(object:Runnable{
                override fun run() {
                    loadOrSearchQa();
                }

            }, 2000)

        }

    }

    // Pull-to-refresh reruns the search or the plain load, whichever the box state calls for, and
    // forces the content view visible meanwhile.
    override fun onRefresh(refreshView: PullToRefreshBase<ListView>?) {
        loadOrSearchQa()
        mSlLayout.showContent();

    }

    // No paging during search. The start offset rounds the adapter's row count up to a multiple of
    // 10: 23 rows → ceil(2.3) = 3 → start 30, and 20 rows → start 20.
    override fun onLastItemVisible() {
        if (mIsSearch) return
        if (mQaList.size > 0)
        loadMore(10 * ceil((adapterNew!!.getData().size/10.0)).toInt(), 10)
    }



}
