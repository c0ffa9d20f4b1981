package cn.briretix.api

import cn.briretix.Globals
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * HTTP of the live class: files for the board, from the class's host.
 */
object HttpUtils {

    interface FileService {
        /** The PDF the host makes of a document at [url] (URL-encoded by the caller). */
        @Streaming
        @GET("liveclass/getPdf")
        fun getPdf(@Query(value = "url", encoded = true) url: String): Observable<ResponseBody>

        @Streaming
        @GET
        fun downloadWithObservable(@Url url: String): Observable<ResponseBody>
    }

    private var host: String? = null
    private var service: FileService? = null

    @Synchronized
    fun fileService(): FileService {
        val base = Globals.host.trimEnd('/') + "/"
        if (service == null || host != base) {
            service = Retrofit.Builder().baseUrl(base)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build().create(FileService::class.java)
            host = base
        }
        return service!!
    }
}
