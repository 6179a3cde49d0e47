/*
 * Declares two POST endpoints, one for a webcam SDP and one for ICE candidates, each taking an
 * Authorization header and a raw body and returning an Observable of an empty HttpResult.
 */
package com.pelnono.monitor.yhmonitor

import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface YhMonitorApiService {

    /**
     *  sdp 传递
     */
    @POST("/yihuawebrtc/webcam/sdp")
    fun sendSdp(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Void>>

    /**
     *  ice candidate 传递
     */
    @POST("/yihuawebrtc/webcam/ice")
    fun iceCandidate(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Void>>
}
