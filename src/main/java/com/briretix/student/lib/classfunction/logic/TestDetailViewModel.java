/*
 * Loads one exam's per-student results page by page and publishes the growing list through
 * mExamList. Each call requests a page of results and appends it to the response held in
 * testDetailResp. It then asks a second service for the names and avatars of that page's users,
 * copies them onto the matching entries and posts the whole list. The held response and the last
 * subscription in pageDisposable carry over between calls. A call with pageStart 0, or with a
 * status different from the previous call's, starts a fresh list.
 */
package com.briretix.student.lib.classfunction.logic;

import androidx.lifecycle.MutableLiveData;

import com.briretix.student.lib.AppLike;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.ExamDetailReq;
import com.briretix.student.lib.api.request.UserIdReq;
import com.briretix.student.lib.api.response.ErrorResp;
import com.briretix.student.lib.api.response.NcUserInfo;
import com.briretix.student.lib.api.response.TestDetail;
import com.briretix.student.lib.api.response.TestDetailResp;
import com.briretix.student.lib.base.BaseNonXViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TestDetailViewModel extends BaseNonXViewModel {

    /**
     * Results gathered across pages; null means the next page received becomes the base list.
     */
    private TestDetailResp testDetailResp;

    private Disposable pageDisposable;

    /**
     * Status of the pages held in testDetailResp; it starts at 0, so a first call with status 0
     * does not take the reset branch below.
     */
    private int examStatus = 0;
    public MutableLiveData<TestDetailResp> mExamList = new MutableLiveData<TestDetailResp>();

    private String getEmptyMsg() {
        return AppLike.getAppLike().getApplicationContext().getString(R.string.test_detail_empty);
    }

    /**
     * Page 0 always starts a fresh list. A later page is appended only when its status equals the
     * previous call's; otherwise the held list is dropped and that page becomes the whole list,
     * with no loading state shown.
     */
    public void loadTestDetailList(String groupExamId, int groupId, int status, int pageStart) {
        // 切换状态时丢弃已加载的数据
        if (examStatus != status) {
            examStatus = status;
            testDetailResp = null;
            // Disposing the running chain stops a response meant for the old status from being
            // appended after the reset.
            if (pageDisposable != null) pageDisposable.dispose();
        }

        // Only the first page shows the loading state; later pages load behind the content already
        // shown.
        if (pageStart == 0) {
            showLoading();
            testDetailResp = null;
            if (pageDisposable != null) pageDisposable.dispose();
        }

        ExamDetailReq examDetailReq = new ExamDetailReq();
        examDetailReq.groupExamId = groupExamId;
        examDetailReq.groupId.add(groupId);
        examDetailReq.pageStart = pageStart;
        examDetailReq.status = status;

        RetrofitHelper.getService()
                .groupExamDetail(examDetailReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(testDetailResp -> {
                    // 拼接数据
                    if (this.testDetailResp == null) {
                        // The lambda parameter shadows the field, so the held list is reached only
                        // as this.testDetailResp. This merge runs on the main thread because of
                        // the observeOn above it.
                        this.testDetailResp = testDetailResp;
                    } else {
                        this.testDetailResp.res.addAll(testDetailResp.res);
                    }

                    // 获取 用户的姓名 和 头像
                    List<Integer> userIdList = new ArrayList<>();
                    // Only the ids of the newly received page are sent, so the name lookup covers
                    // just this page.
                    for (TestDetail req : testDetailResp.res) {
                        userIdList.add(req.userId);
                    }
                    UserIdReq userIdReq = new UserIdReq();
                    userIdReq.setUserId(userIdList);
                    // subscribeOn moves the user-info request back onto the io scheduler; the
                    // observeOn after flatMap returns its result to the main thread.
                    return RetrofitHelper.getService().getNcStudentInfo(userIdReq).subscribeOn(Schedulers.io());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NcUserInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so that a later status change or page 0 call can cancel whichever
                        // chain is running.
                        pageDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull List<NcUserInfo> ncUserInfoList) {
                        // A null list posts nothing, so mExamList keeps its previous value.
                        if (ncUserInfoList == null) {
                            showEmpty(getEmptyMsg());
                            return;
                        }
                        // 加载 用户的姓名 和 头像
                        for (NcUserInfo info : ncUserInfoList) {
                            // Each returned user is matched against every held entry, not just
                            // this page's. Entries whose id is not returned keep the name and
                            // avatar they already had.
                            for (TestDetail detail : testDetailResp.res) {
                                if (info.getId() == detail.userId) {
                                    detail.avatarUrl = info.getAvatarUrl();
                                    detail.userName = info.getName();
                                }
                            }
                        }

                        // An empty list is still posted, so observers receive it together with the
                        // empty state.
                        if (testDetailResp.res.size() == 0) {
                            showEmpty(getEmptyMsg());
                            mExamList.setValue(testDetailResp);
                        } else {
                            showContent();
                            mExamList.setValue(testDetailResp);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof ErrorResp) {
                            // Service errors pass on their own code with a fixed message; any
                            // other throwable goes to the generic error handler.
                            showNetError(((ErrorResp) e).getCode(), "网络异常");
                        } else {
                            showError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
