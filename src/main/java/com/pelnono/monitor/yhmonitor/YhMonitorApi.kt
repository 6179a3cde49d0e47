/*
 * Forwards each call to a Retrofit implementation of YhMonitorApiService, built from the app's
 * shared Retrofit instance when the object is first used.
 */
package com.pelnono.monitor.yhmonitor

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body

object YhMonitorApi : YhMonitorApiService {

    /**
     * The !! makes the first access throw if the app has no Retrofit instance yet.
     */
    private val delegate: YhMonitorApiService =
        App.instance.httpManager.getRetrofit()!!
            .create(YhMonitorApiService::class.java)

    override fun sendSdp(
        authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Void>> {
        return delegate.sendSdp(authorization, body)
    }

    override fun iceCandidate(
        authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Void>> {
        return delegate.iceCandidate(authorization, body)
    }
}
