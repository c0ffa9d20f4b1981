/*
 * Keeps the class-group screen's data for the current user. It fetches the user's groups or one
 * group's details from the remote service on an IO thread and delivers each result on the main
 * thread into LiveData. For the group list, it also switches the page between loading, empty,
 * content and error states through the base view model. It sends the join setting of a group to
 * the server and broadcasts when that finishes. It also decides, locally, whether the user created
 * a class and whether the class has started yet.
 */
package com.briretix.student.lib.classfunction.logic

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.briretix.student.lib.AppLike
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.EnableJoinRequest
import com.briretix.student.lib.api.request.GroupInfoReq
import com.briretix.student.lib.api.request.GroupReq
import com.briretix.student.lib.api.response.BasicResp
import com.briretix.student.lib.api.response.ErrorResp
import com.briretix.student.lib.base.BaseNonXViewModel
import com.briretix.student.lib.classfunction.view.ClassNotStartDialog
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.util.Res

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ClassGroupViewModel : BaseNonXViewModel() {

    var groupsData = MutableLiveData<List<TeacherGroupEntity>>()

    var groupInfo = MutableLiveData<TeacherGroupEntity>()

    fun getGroups() {
        // With no user set, nothing is requested and no loading state is shown; the user's myid is
        // the only request key.
        AppLike.getAppLike().user?.let {
            showLoading()
            RetrofitHelper.getService().getGroups(GroupReq(it.myid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<TeacherGroupEntity>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable?) {

                    }

                    override fun onNext(t: List<TeacherGroupEntity>?) {
                        // The LiveData is set before the page state changes, even for a null or
                        // empty result, so observers also receive empty data.
                        groupsData.value = t
                        // A null or zero-size list shows the empty state with role-dependent text;
                        // anything else shows the content.
                        if(t == null || t.size == 0)
                            showEmpty(getClassEmptyDsc())
                        else showContent()
                    }

                    override fun onError(e: Throwable?) {
                        // ErrorResp failures carry a code that is passed to showNetError with a
                        // fixed message; any other throwable goes to showError.
                        if (e is ErrorResp)
                            showNetError(e.code, "网络异常")
                        else
                            showError(e)
                    }

                })
        }
    }

    /**
     * The teacher text is loaded first and replaced for every non-teacher, so students see the
     * join-class hint instead.
     */
    fun getClassEmptyDsc() : String{
        var emptyTxt = AppLike.getAppLike().applicationContext.resources.getString(R.string.empty_no_class)
        if (AppLike.getAppLike().isTeacher().not()) {
            emptyTxt = AppLike.getAppLike().applicationContext.resources.getString(R.string.join_class_null)
        }
        return emptyTxt
    }

    fun setEnableJoin(groupId : Int, enableJoin : Int) {
        RetrofitHelper.getService().setEnableJoin(EnableJoinRequest(groupId, enableJoin))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BasicResp<Any>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable?) {

                }

                // The response body is not inspected; any emitted response sends the "group
                // update" broadcast action.
                override fun onNext(t: BasicResp<Any>?) {
                    AppLike.getAppLike().applicationContext.sendBroadcast(Intent("group update"))
                }

                override fun onError(e: Throwable?) {
                    // Failure sends the same action as success, so receivers cannot tell the two
                    // outcomes apart from the intent.
                    AppLike.getAppLike().applicationContext.sendBroadcast(Intent("group update"))
                }
            })
    }

    fun getGroupInfo(groupId : Int) {
        RetrofitHelper.getService().groupInfo(GroupInfoReq(mutableListOf(groupId)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<TeacherGroupEntity>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable?) {

                }

                override fun onNext(t: List<TeacherGroupEntity>?) {
                    // Only a result of exactly one entity updates groupInfo; null, empty or
                    // multi-entity results leave the previous value, as do errors.
                    if (t != null && t.size == 1) {
                        groupInfo.value = t[0]
                    }
                }

                override fun onError(e: Throwable?) {

                }
            })
    }

    fun canOperaClass(entity: TeacherGroupEntity) : Boolean{
        // True only when the group's creator id equals the current user's briretixUserId.
        return entity.createrId == AppLike.getAppLike().briretixUserId
    }

    fun isValid(entity: TeacherGroupEntity) : Boolean {
        // The start time is inclusive: with activeStartMs equal to now the class is valid, and
        // with now plus 1000 it is not.
        return entity.activeStartMs <= System.currentTimeMillis()
    }
    /**
     * 校验是否在有效的班级之内
     */
    fun checkClassValidatyWithHint(context: Context, entity: TeacherGroupEntity) : Boolean {
        val valid = isValid(entity)
        if(valid.not()){
            // The dialog appears only for a class that has not started and shows its formatted
            // start time; the caller still gets the boolean.
            ClassNotStartDialog(context, Res.getDate(entity.activeStartMs)).show()
        }
        return valid
    }

}
