/*
 * Builds the Retrofit clients for the live class's host and caches them until the host changes.
 * fileService is the only place that compares Globals.host with the cached base URL. When the host
 * has changed, it rebuilds the file client and drops the settings client. networkService calls it
 * first, so both clients always point at the same base. Both methods lock on the object, so the
 * check and the rebuild happen as one step.
 */
package cn.briretix.api

import cn.briretix.Globals
import cn.briretix.api.resp.BaseResp
import cn.briretix.api.resp.MeetingConfig
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * HTTP of the live class, on the class's host: files for the board, and the meeting's settings.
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

    interface NetworkService {
        /** The meeting's settings for the class link's parameters. */
        @FormUrlEncoded
        @POST("liveclass/getMeetingConfig")
        suspend fun getMeetingConfig(@FieldMap query: Map<String, String>): BaseResp<MeetingConfig>
    }

    /**
     * The normalized base URL both clients were built with; null until the first call.
     */
    private var host: String? = null
    private var service: FileService? = null
    private var network: NetworkService? = null

    @Synchronized
    fun fileService(): FileService {
        val base = Globals.host.trimEnd('/') + "/"
        if (service == null || host != base) {
            service = Retrofit.Builder().baseUrl(base)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build().create(FileService::class.java)
            host = base
            // Dropped so that the next networkService call builds it again on the new host.
            network = null
        }
        return service!!
    }

    @Synchronized
    fun networkService(): NetworkService {
        // Brings host up to date, and clears network if the host changed, before host!! is read.
        fileService()
        if (network == null) {
            // Only this client gets the Gson converter, because getMeetingConfig returns a parsed
            // BaseResp. FileService returns raw ResponseBody, which needs no converter.
            network = Retrofit.Builder().baseUrl(host!!)
                    .addConverterFactory(GsonConverterFactory.create(Globals.GSON))
                    .build().create(NetworkService::class.java)
        }
        return network!!
    }
}
