/*
 * Fetches a meeting configuration in the view model's coroutine scope and reports the result
 * through three LiveData fields for the UI to observe. The stored query is URL-decoded and parsed
 * before the request is sent. On success, the response's pv is copied into the shared
 * Globals.config, which is then published. A failed response sets error and serverError, while a
 * thrown exception only posts its message to error.
 */
package com.briretix.plasoliveclassandroidsdk

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.briretix.Globals
import cn.briretix.api.HttpUtils
import cn.briretix.api.resp.BaseResp
import cn.briretix.api.resp.MeetingConfig
import cn.briretix.data.LiveClassConfig

import java.net.URLDecoder

import kotlinx.coroutines.launch

class UpimeViewModel : ViewModel() {
    companion object {
        private val TAG = "UpimeEntryViewModel"
    }

    val liveClassConfig = MutableLiveData<LiveClassConfig>()
    val error = MutableLiveData<String>()
    val serverError = MutableLiveData<Boolean>()

    fun getMeetingConfig() {
        viewModelScope.launch {
            try {
                val decode = URLDecoder.decode(Globals.query, "utf-8")
                val data = HttpUtils.networkService().getMeetingConfig(Globals.parse(decode))
                Log.d(TAG, "getMeetingConfig: data:${data}")
                if (data.isSuccessful && data.obj != null) {
                    Globals.config.pv = (data.obj as MeetingConfig).pv;
                    liveClassConfig.value = Globals.config
                } else {
                    // Uses msg, or err if msg is null.
                    error.value = data.msg ?: data.err
                    serverError.value = true
                }
            } catch (e: Exception) {
                Log.d(TAG, "getMeetingConfig: error:${e}")
                error.postValue(e.message)
            }
        }
    }
}
