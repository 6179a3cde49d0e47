/*
 * Streams a file body from any absolute URL, sending the RANGE header so a download can continue
 * mid-file.
 */
package com.pelnono.componet_transfer.download.api

import okhttp3.ResponseBody

import rx.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    @Streaming
    @GET
    fun download(@Header("RANGE") range: String, @Url url: String): Observable<ResponseBody>
}
