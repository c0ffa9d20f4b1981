/*
 * Publishes UI states through one LiveData: each method wraps its input in a DefalutHandle
 * subclass and assigns it to mErrorHandler, so the latest call replaces the previous state for
 * observers.
 */
package com.briretix.student.lib.base

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData

/**
 * ViewModel
 */
open class BaseNonXViewModel {
    val mErrorHandler: MutableLiveData<DefalutHandle> = MutableLiveData<DefalutHandle>()

    /**
     * 显示Loading
     */
    fun showLoading() {
        // Setting value is synchronous, so every method here must run on the main thread.
        mErrorHandler.value = LoadingHandle()
    }

    /**
     * 显示正常内容
     */
    fun showContent() {
        mErrorHandler.value = ContentHandle()
    }


    /**
     * 显示空数据msg
     */
    fun showEmpty(msg: String) {
        mErrorHandler.value = EmptyHandle(msg)
    }

    /**
     * 提交成功
     */
    fun submitSucess(content: String?) {
        val content = content ?: "提交成功"
        mErrorHandler.value = SubmitSuccess(content)
    }

    /**
     * 提交异常
     */
    fun submitFail(content: String?) {
        val content = content ?: "提交失败"
        mErrorHandler.value = SubmitFailue(content)
    }
    //Toast

    fun toastHandle(content: String) {
        mErrorHandler.value = ToastHandle(content)
    }


    /**
     *显示网络异常
     */
    fun showNetError(code: Int, msg: String) {
        mErrorHandler.value = NetWorkErrorHandle(code, msg)
    }

    /**
     * 显示异常
     */
    fun showError(e: Throwable?) {
        var msg = e?.message
        // Covers a null throwable and a null or empty message, so showError(null) yields the
        // default text and the !! below cannot throw.
        if (TextUtils.isEmpty(msg)) msg = "异常"
        mErrorHandler.value = ErrorHandle(msg!!)
    }
}
