/*
 * Declares the Retrofit endpoints for resumable uploads. Each POST returns an RxJava Observable.
 * In both methods the header map defaults to RequestHeaders.getHeaders(), so Kotlin callers may
 * pass only the body.
 */
package com.pelnono.componet_transfer.tus.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import com.pelnono.componet_transfer.remote.RequestHeaders
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * uploadPrefixFile sends a multipart body and gets an UploadFileEntity back. uploadCheck sends a
 * plain RequestBody, and its UploadCheckEntity arrives wrapped in HttpResult.
 */
interface Service {

    /**
     * 续传文件上传
     */
    @POST("Upload/UploadPrefixFile")
    fun uploadPrefixFile(
        @Body body: MultipartBody,
        @HeaderMap headMap: MutableMap<String, String> =
            RequestHeaders.getHeaders()
    ): Observable<UploadFileEntity>

    /**
     * 秒传验证
     */
    @POST("Upload/Check")
    fun uploadCheck(
        @Body body: RequestBody, @HeaderMap headMap: MutableMap<String, String> = RequestHeaders.getHeaders()
    ): Observable<HttpResult<UploadCheckEntity>>

}
