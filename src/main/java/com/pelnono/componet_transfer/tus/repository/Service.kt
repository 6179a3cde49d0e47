package com.pelnono.componet_transfer.tus.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import headers.RequestHeaders
import io.reactivex.n_2
import okhttp3.d0_2
import okhttp3.i0_2
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface Service {

    /**
     * 续传文件上传
     */
    @POST("Upload/UploadPrefixFile")
    fun uploadPrefixFile(
        @Body body: d0_2,
        @HeaderMap headMap: MutableMap<String, String> =
            RequestHeaders.defaultHeaders()
    ): n_2<UploadFileEntity>

    /**
     * 秒传验证
     */
    @POST("Upload/Check")
    fun uploadCheck(
        @Body body: i0_2, @HeaderMap headMap: MutableMap<String, String> = RequestHeaders.defaultHeaders()
    ): n_2<HttpResult<UploadCheckEntity>>

}
