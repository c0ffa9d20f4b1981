package com.briretix.student.lib.classfunction.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briretix.student.lib.AppLike
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.HideQaRequest
import com.briretix.student.lib.api.request.QaRequest
import com.briretix.student.lib.api.request.QaSearchRequest
import com.briretix.student.lib.api.request.UnReadNumReq
import com.briretix.student.lib.api.response.ErrorResp
import com.briretix.student.lib.api.response.UnReadQaNumResp
import com.briretix.student.lib.base.BaseNonXViewModel
import com.briretix.student.lib.model.QAListEntity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.reflect.Type

/**
 * Paged question-and-answer list plus a per-user search history kept in shared preferences as a
 * JSON array of at most 10 names.
 */
class QaViewModel : BaseNonXViewModel() {
    var qaStaus = 0
    var qaListEntity: MutableList<QAListEntity> = ArrayList()
    var mQaList: MutableLiveData<List<QAListEntity>> = MutableLiveData()
    var unReadQaNum: MutableLiveData<List<UnReadQaNumResp>> = MutableLiveData()

    var mSearchHistory: MutableList<String> = ArrayList()
    val mQaHistory: MutableLiveData<List<String>> = MutableLiveData()

    init {
        try {
            // The key depends on the logged-in user, so each login name reads its own history; a
            // missing entry parses as an empty list.
            val searchHistory = AppLike.getAppLike().shared.getString(searchHistoryTag, "[]")
            val type: Type = object : TypeToken<List<String>>() {}.type
            val list = Gson().fromJson<List<String>>(searchHistory, type)
            mSearchHistory.addAll(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    val searchHistoryTag: String
        get() = SEARCH_HISTORY + AppLike.getAppLike().userLoginName

    fun loadDataQA(start: Int, len: Int, status: Int, groupId: Int) {
        // A change of status starts a fresh list, so pages from different statuses never mix.
        if (qaStaus != status) {
            qaListEntity.clear()
            qaStaus = status
        }
        // Start 0 is a reload: the accumulated pages are dropped before the first page arrives.
        if (start == 0) {
            showLoading()
            qaListEntity.clear()
        }
        val qaRequest = QaRequest(start, len)
        qaRequest.status = status
        qaRequest.groupId = groupId
        RetrofitHelper.getService().getQAthreadForM(qaRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<QAListEntity>> {
                    override fun onSubscribe(d: Disposable?) {}
                    override fun onNext(t: List<QAListEntity>?) {
                        // A null page leaves both the list and the view state untouched.
                        if (t == null) return
                        qaListEntity.addAll(t)
                        // A copy is posted so observers never hold the list that later pages
                        // append to.
                        val data = ArrayList<QAListEntity>()
                        data.addAll(qaListEntity)
                        // Empty is judged on the accumulated total, so an empty later page still
                        // shows the rows already loaded.
                        if (data.size == 0) {
                            showEmpty(emptyMsg)
                            return
                        }
                        showContent()
                        mQaList.value = data
                    }

                    override fun onError(e: Throwable?) {
                        if (e is ErrorResp) {
                            showNetError(e.code, "网络异常")
                        } else {
                            showError(e)
                        }
                    }

                    override fun onComplete() {}
                })
    }

    fun searchQa(start: Int, len: Int, status: Int, groupId: Int, name: String) {
        if (qaStaus != status) {
            qaListEntity.clear()
            qaStaus = status
        }
        if (start == 0) {
            showLoading()
            qaListEntity.clear()
        }
        // The term is recorded before the request, so it stays in history even if the search
        // fails.
        addHistorySearch(name)
        // Start and len are not sent; they only decide whether the accumulated list is reset.
        val qaSearchRequest = QaSearchRequest(name)
        qaSearchRequest.status = status
        qaSearchRequest.groupId = groupId
        RetrofitHelper.getService().searchQa(qaSearchRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<QAListEntity>> {
                    override fun onSubscribe(d: Disposable?) {}
                    override fun onNext(t: List<QAListEntity>?) {
                        if (t == null) return
                        qaListEntity.addAll(t)
                        val data = ArrayList<QAListEntity>()
                        data.addAll(qaListEntity)
                        if (data.size == 0) {
                            showEmpty(AppLike.getAppLike().applicationContext
                                    .resources.getString(R.string.tutor_no_search))
                            return
                        }
                        showContent()
                        mQaList.value = data
                    }

                    override fun onError(e: Throwable?) {
                        if (e is ErrorResp) {
                            showNetError(e.code, "网络异常")
                        } else {
                            showError(e)
                        }
                    }

                    override fun onComplete() {}
                })
    }

    private fun addHistorySearch(name: String) {
        // Moving an existing term to the front keeps entries unique, newest first.
        if (mSearchHistory.contains(name)) mSearchHistory.remove(name)

        mSearchHistory.add(0, name)
        // One insert adds at most one entry, so removing a single tail item keeps the cap at 10;
        // with 10 stored, adding an 11th drops the oldest.
        if (mSearchHistory.size > 10) {
            mSearchHistory.removeLastOrNull()
        }
        if (mSearchHistory.size != 0) {
            val searchHistory = Gson().toJson(mSearchHistory)
            AppLike.getAppLike().shared.edit().putString(searchHistoryTag, searchHistory)
                    .commit()
        }

        // Posts a copy of the history through the getter, not the backing list.
        mQaHistory.value = searchHistory
    }

    /**
     * Failures are ignored here, so unReadQaNum keeps its previous value.
     */
    fun getUnreadNum(groupIds: List<Int>) {
        RetrofitHelper.getService().getUnreadNum(UnReadNumReq(groupIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<UnReadQaNumResp>> {
                    override fun onSubscribe(d: Disposable?) {}
                    override fun onNext(t: List<UnReadQaNumResp>?) {
                        if (t != null) {
                            val data = ArrayList<UnReadQaNumResp>()
                            data.addAll(t)
                            unReadQaNum.value = data
                        }
                    }

                    override fun onError(e: Throwable?) {}
                    override fun onComplete() {}
                })
    }

    private val emptyMsg: String
        get() = if (AppLike.getAppLike().isTeacher)
            AppLike.getAppLike().applicationContext.getString(R.string.empty_tutor_t)
        else
            AppLike.getAppLike().applicationContext.getString(R.string.tutor_no_content)

    val searchHistory: List<String>
        get() {
            val data = ArrayList<String>()
            data.addAll(mSearchHistory)
            return data
        }

    /**
     * An empty array is written rather than removing the key, so the next load parses it as an
     * empty history.
     */
    fun clearSearchHistory() {
        mSearchHistory.clear()
        mQaHistory.value = ArrayList()
        val searchHistory = Gson().toJson(mSearchHistory)
        AppLike.getAppLike().shared.edit().putString(searchHistoryTag, searchHistory).commit()
    }

    /**
     * Returns a fresh LiveData per call that emits 0 on success and -1 on any other body or on
     * error.
     */
    fun hideQa(qaId: Int): LiveData<Int> {
        val liveData: MutableLiveData<Int> = MutableLiveData()
        RetrofitHelper.getService().hideQa(HideQaRequest(qaId))
                // code 0 means the hide succeeded
                .map {
                    when {
                        it.code == 0 -> 0
                        else -> -1
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    override fun onError(e: Throwable?) {
                        liveData.value = -1
                    }

                    override fun onComplete() {}
                    override fun onNext(t: Int?) {
                        liveData.value = t
                    }

                    override fun onSubscribe(d: Disposable?) {
                    }

                })
        return liveData
    }
}

const val SEARCH_HISTORY = "SEARCH_HISTORY"
