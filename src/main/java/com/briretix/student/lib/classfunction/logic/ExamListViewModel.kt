/*
 * Loads the paged exam list of one group and accumulates pages in examList. After each page, it
 * publishes a fresh copy of the whole list through mExamList. A change of status, or a request for
 * page 0, clears what has accumulated, and only page 0 shows the loading state. The empty-state
 * text depends on whether the user is a teacher, and failures map to network or generic error
 * states.
 */
package com.briretix.student.lib.classfunction.logic

import androidx.lifecycle.MutableLiveData

import com.briretix.student.lib.AppLike
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.ExamListReq
import com.briretix.student.lib.api.response.ErrorResp
import com.briretix.student.lib.api.response.ExamList
import com.briretix.student.lib.api.response.ExamListResp
import com.briretix.student.lib.base.BaseNonXViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ExamListViewModel : BaseNonXViewModel() {

    /**
     * Picks the teacher or student empty tip, based on the current role at the time the empty
     * state is shown.
     */
    private fun getEmptyMsg(): String{
        if (AppLike.getAppLike().isTeacher()) {
            return AppLike.getAppLike().applicationContext.getString(R.string.teacher_empty_tip)
        } else {
            return AppLike.getAppLike().applicationContext.getString(R.string.student_empty_tip)
        }
    }

    /**
     * Holds the status of the pages now accumulated; a different status clears examList so that
     * pages of different statuses never mix.
     */
    var examStatus : Int = 0
    var examList = mutableListOf<ExamList>()
    var mExamList = MutableLiveData<List<ExamList>>()

    fun loadExamList(groupid : Int, type: Int, status: Int, pageStart : Int) {
        if (examStatus != status) {
            examList.clear()
            examStatus = status
        }
        // Page 0 shows loading and restarts the list. Later pages are appended with no loading
        // state; for example, a status change at pageStart 2 clears the list silently.
        if (pageStart == 0) {
            showLoading()
            examList.clear()
        }
        val examListReq = ExamListReq()
        examListReq.groupId.add(groupid)
        examListReq.pageStart = pageStart
        examListReq.type = type
        examListReq.status = status
        RetrofitHelper.getService().getExamList(examListReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ExamListResp> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable?) {

                }

                override fun onNext(t: ExamListResp?) {

                    // A null response shows the empty state and returns without updating
                    // mExamList, so observers keep the last list.
                    if (t == null){
                        showEmpty(getEmptyMsg())
                        return
                    }

                    examList.addAll(t.res)
                    // Publishes a copy, so later appends to examList do not change a list that
                    // observers already hold.
                    var result = mutableListOf<ExamList>()
                    result.addAll(examList)
                    // An empty total still publishes the empty list, so observers clear what they
                    // showed before.
                    if (result.size == 0) {
                        showEmpty(getEmptyMsg())
                        mExamList.value = result
                    } else {
                        showContent()
                        mExamList.value = result
                    }
                }

                override fun onError(e: Throwable?) {
                    if (e is ErrorResp)
                        showNetError(e.code, "网络异常")
                    else
                        showError(e)
                }

            })
    }

}
