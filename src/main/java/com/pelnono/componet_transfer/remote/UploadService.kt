/*
 * Retrofit endpoints for uploading: a check call that posts a request body, and a multipart upload
 * of the first file block. Kotlin callers who omit headers get a fresh RequestHeaders.getHeaders()
 * map each call, and both return RxJava Observables.
 */
package com.pelnono.componet_transfer.remote

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface UploadService {

    /**
     * 上传检查
     */
    @POST("Upload/Check")
    fun uploadCheck(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String> = RequestHeaders.getHeaders()): Observable<HttpResult<UploadCheckEntity>>

    /**
     * 上传第一块文件
     *
     */
    @POST("Upload/UploadPrefixFile")
    fun uploadPrefixFile(
            @Body file: MultipartBody,
            @HeaderMap headers: MutableMap<String, String> = RequestHeaders.getHeaders()
    ): Observable<UploadFileEntity>


}
