/*
 * Loads course material for a class group from the REST service and exposes it to the UI through
 * LiveData. Each loader builds a request, fetches on the IO scheduler and adjusts the response
 * items (image URLs, expiry days, favourites, progress, student names). It then switches to the
 * main thread, publishes a copied list and sets the loading, content or empty state inherited from
 * BaseNonXViewModel. Whether the user is a teacher or assistant, read from AppLike, decides which
 * group ids, empty-state text and label rules apply. Favourite actions return a fresh LiveData per
 * call instead of using a shared field.
 */
package com.briretix.student.lib.classfunction.logic

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.briretix.student.lib.AppLike
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.CollectRequest
import com.briretix.student.lib.api.request.FavRemoveRequest
import com.briretix.student.lib.api.request.GroupListReq
import com.briretix.student.lib.api.request.PackageListRequest
import com.briretix.student.lib.api.request.ProgressRequest
import com.briretix.student.lib.api.request.SIdReq
import com.briretix.student.lib.api.request.WatchProgressRequest
import com.briretix.student.lib.api.response.CollectionResponse
import com.briretix.student.lib.api.response.FavRequest
import com.briretix.student.lib.api.response.FileCommon
import com.briretix.student.lib.api.response.FileProgressResp
import com.briretix.student.lib.api.response.GroupListResp
import com.briretix.student.lib.api.response.MaterialList
import com.briretix.student.lib.api.response.ProgressResponse
import com.briretix.student.lib.base.BaseNonXViewModel
import com.briretix.student.lib.util.ConstDef
import com.briretix.student.lib.util.PrePath
import com.briretix.student.lib.util.Res

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

/**
 * Holds packageList, contentList and progressList; each is replaced with a new list on every
 * successful load rather than changed in place.
 */
class MaterialViewModel : BaseNonXViewModel() {

    //获取教材包列表
    val packageList = MutableLiveData<MutableList<MaterialList>>()
    /**
     * Fetches the material packages for one group, resolves each cover image and computes how many
     * days remain before the package expires for this group.
     */
    fun getPackagList(groupId:Int) {
        showLoading()
        val map = mutableListOf<Int>()
        map.add(groupId)
        RetrofitHelper.getService()
            .getPackageList(PackageListRequest(map))
            .map {
                //处理图片链接
                it.forEach { material ->
                    material.coverImg = Res.getRealImgUrl(material.coverImg)?:""
                    // Stays 0 when no group entry matches groupId; if several entries match, the
                    // last one wins.
                    var expireDay = 0
                    // Students read their expiry from studentGroupIds, teachers and assistants
                    // from teacherGroupIds.
                    if(!AppLike.getAppLike().isTeacher &&!AppLike.getAppLike().isAssistant){
                        material.studentGroupIds?.forEach { group ->
                            if(group.id==groupId){
                                expireDay = getExpireDay(group.expireDate)

                            }
                        }
                    }else{
                        material.teacherGroupIds?.forEach { group ->
                            if(group.id==groupId){
                                expireDay = getExpireDay(group.expireDate)
                            }

                        }
                    }
                    material.expireDay = expireDay
                }
                return@map it
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MutableList<MaterialList>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                   // Any network or mapping failure shows the role-specific empty message; the
                   // error itself is not logged.
                   showEmpty(packEmptyMsg)
                }

                override fun onNext(t: MutableList<MaterialList>) {
                    // An empty response shows the empty message, the same as a failure, instead of
                    // publishing an empty list.
                    if(t!=null && t.isNotEmpty()){
                        showContent()
                        // Copies into a new ArrayList so observers receive a list instance
                        // distinct from the response.
                        val list = ArrayList<MaterialList>()
                        list.addAll(t)
                        packageList.value = list
                    }else {
                        showEmpty(packEmptyMsg)
                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * 教材包加载tips根据角色判断是老师版还是学生版
     */
    val packEmptyMsg: String
        get(){
            // Picks a student-facing or staff-facing string resource; it is evaluated on each
            // access, so it follows the current role.
            var errorContent = if (!AppLike.getAppLike()
                    .isTeacher && !AppLike.getAppLike().isAssistant
            ) {
                AppLike.getAppLike()
                    .applicationContext
                    .getString(R.string.tips_stu_no_tlm)
            } else {
                AppLike.getAppLike()
                    .applicationContext
                    .getString(R.string.tips_no_tlm)
            }
            return errorContent
        }
    /**
     * 根据文件夹id获取文件列表
     */
    val contentList = MutableLiveData<MutableList<FileCommon>>()
    /**
     * Loads the files in a package folder; for students it also starts favourite and
     * watch-progress lookups that write into the same FileCommon objects.
     */
    fun getContent(id: String?,dirId:String,groupId: Int) {
        // A null id returns before showLoading, so the view state is left unchanged.
        if (id == null)
            return
        showLoading()
        var req = SIdReq().also {
            it.setId(id)
            // An empty dirId leaves the folder id unset on the request.
            if (!TextUtils.isEmpty(dirId))
                it.setxFileId(dirId)
            it.setNeedProgress(true)
            it.setGroupId(groupId)
        }
        RetrofitHelper.getService()
            .getContent(req)
            .map { list ->
//                处理图片链接
                var myids = mutableListOf<String>()
                // Collects every myid in order so the favourite lookup asks about exactly these
                // files.
                list.forEach {
                    myids.add(it.myid)
                    // Covers already starting with "http", and iframe or Polyv videos, keep their
                    // value; any other cover becomes "http:" plus the prefix for its locationPath
                    // plus the cover.
                    if (it.cover!=null   && (it.cover.startsWith("http")|| it.cover.startsWith("https")))

                    else if (it.type ==ConstDef.CommonFileType.IFRAMVIDEO.value||it.type ==ConstDef.CommonFileType.Polyv.value)

                    else {
                        var realImgUrl =
                                "http:" +PrePath.getInstance().getPrePath(it.locationPath) + it.cover

                        Log.i("MaterialViewHolder", "showData:$realImgUrl ")
                        it.cover = realImgUrl
                    }
                }
                // Only students get favourite and progress data; staff receive the list as mapped
                // above.
                if(!AppLike.getAppLike().isTeacher &&!AppLike.getAppLike().isAssistant){
                    val fav = FavRequest(dirId, id, myids, 1)
                    // The map step returns without waiting for this call or the progress call
                    // below; their results are applied to the same item objects when they arrive.
                    RetrofitHelper.getService().filesFav(fav)
                        .subscribe(object : Observer<List<CollectionResponse>> {
                            override fun onComplete() {
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onNext(t: List<CollectionResponse>) {
                                list.forEach {
                                    t?.forEach { cresponse ->
                                        if (cresponse.fileId == it.myid) {
                                            // Matching is by file id; favId is what cancelCollect
                                            // later needs to remove the favourite.
                                            it.collect = true
                                            it.favId = cresponse._id
                                        }
                                    }
                                }
                            }

                            // Failures here are ignored, leaving collect and favId as the content
                            // response set them.
                            override fun onError(e: Throwable) {
                            }

                        })
                    // Progress is requested for the package id only, then matched to files by
                    // fileId.
                    val progressRequest = WatchProgressRequest(arrayOf(id).toMutableList())
                    RetrofitHelper.getService().getWkProgress(progressRequest)
                        .subscribe(object : Observer<List<FileProgressResp>> {
                            override fun onComplete() {
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onNext(t: List<FileProgressResp>) {
                                list.forEach {
                                    t?.forEach { pres ->
                                        if (pres.fileId == it.myid) {
                                            it.lastProgress = pres.lastProgress
                                        }
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {
                            }

                        })
                }
                return@map list
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<FileCommon>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    // Prints the stack trace, then shows the role-specific empty message.
                    e.printStackTrace()
                    showEmpty(packEmptyMsg)

                }

                override fun onNext(t: List<FileCommon>) {
                    if (t!=null) {
                        // A zero-length list shows the empty state; otherwise a copy is published.
                        if (t.size==0)
                            showEmpty(packEmptyMsg)
                        else {
                            showContent()
                            val list = ArrayList<FileCommon>()
                            list.addAll(t)
                            contentList.value = list
                        }
                    }else {
                        showEmpty(packEmptyMsg)

                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * 收藏文件
     */
    fun collect(xfgId: String, dirId: String, fileId: String): MutableLiveData<CollectionResponse> {
        // A new LiveData per call; it gets the saved favourite on success and never receives a
        // value on error.
        val liveData = MutableLiveData<CollectionResponse>()
        RetrofitHelper.getService().saveInfo(CollectRequest(xfgId, dirId, fileId, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CollectionResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: CollectionResponse) {
                    liveData.value = t
                }

                override fun onError(e: Throwable) {
                }

            })
        return liveData
    }

    /**
     * 取消收藏
     */
    fun cancelCollect(favId: String): MutableLiveData<Any> {
        // A new LiveData per call; errors are swallowed, so the caller sees no value when removal
        // fails.
        val liveData = MutableLiveData<Any>()
        RetrofitHelper.getService().removeFav(FavRemoveRequest(favId))
            .map {
                // Replaces a null result with 0 so the observer receives a non-null value.
                return@map it ?: 0
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                    liveData.value = t
                }

                override fun onError(e: Throwable) {
                }

            })
        return liveData
    }





    /**
     * 获取学生观看进度
     */
    //运行时显示的数据源
    val progressList = MutableLiveData<MutableList<ProgressResponse>>()
    /**
     * Fetches the group roster and the per-student progress together; zip waits for both and fails
     * if either fails. It calls neither showLoading nor showContent, only showEmpty.
     */
    fun loadProgress(groupId: Int, id: String, dirId: String) {
        Observable.zip(
            RetrofitHelper.getService().acquireGroupList(GroupListReq(groupId)),
            RetrofitHelper.getService().getProgressList(ProgressRequest(groupId, id, dirId)),
            object : BiFunction<GroupListResp?, MutableList<ProgressResponse>, MutableList<ProgressResponse>> {
                override fun apply(groupbody: GroupListResp?, t: MutableList<ProgressResponse>): MutableList<ProgressResponse> {
                    // Fills cover and name for each progress entry from the roster student whose
                    // id equals userId; entries with no match, or a null roster, keep their
                    // values.
                    t.forEach {
                        //遍历所有学生公开信息
                        groupbody?.students?.forEach { studentinfo ->
                            //处理对应的头像显示
                            if (studentinfo.id == it.userId) {
                                it.cover = studentinfo.avatarUrl
                                it.name = studentinfo.name
                            }
                        }
                    }
                    return t
                }
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MutableList<ProgressResponse>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: MutableList<ProgressResponse>) {
                    if (t != null) {
                        val list = ArrayList<ProgressResponse>()
                        list.addAll(t)
                        progressList.value = list
                    } else {
                        showEmpty("空数据")
                    }
                }

                override fun onError(e: Throwable) {
                    // Both the null-result path and the failure path show the same fixed empty
                    // text.
                    showEmpty("空数据")
                }

            })
    }

    //刷新红点

    fun needRefresh(material:MaterialList):Boolean{
        // True when either the new or the updated label applies, which can only be the case for
        // students.
        return showNewLabel(material) || showUpdateLabel(material)
    }

    fun showNewLabel(material: MaterialList): Boolean {
        // New means a student whose fileReadDate is -1L; this excludes showUpdateLabel, which
        // requires a different value.
        return if ((!AppLike.getAppLike().isTeacher &&
                    !AppLike.getAppLike().isAssistant)
            && material.fileReadDate == -1L
        ) true else false
    }

    fun showUpdateLabel(material: MaterialList): Boolean {
        // Updated means a student whose fileReadDate is not -1L and whose updateAt is later; for
        // example, updateAt 5000 and fileReadDate 3000 give 2000 > 0, so true, while equal values
        // give false.
        return if ((!AppLike.getAppLike()
                .isTeacher && !AppLike.getAppLike().isAssistant)
            && material.fileReadDate != -1L
            && material.updateAt - material.fileReadDate > 0
        ) true else false
    }

    fun getExpireDay(endTime:Long):Int{
        // Converts milliseconds to days as a Float, which becomes a Double after the division by
        // 24.0.
        var expireDay = (endTime - System.currentTimeMillis()) / 1000f / 60f / 60f / 24.0
        // A future deadline gets an extra half day before ceil: 1.2 days gives 1.7 then 2, and 0.4
        // gives 0.9 then 1. A past deadline only goes through ceil: -0.3 gives 0, and -2.5 gives
        // -2.
        if(expireDay>0){
            expireDay +=0.5F
        }
        return Math.ceil(expireDay).toInt()
    }

    fun isFileValidaty(fileCommon: FileCommon): Boolean {
        // Every FileCommon is accepted.
        return true
    }


}
