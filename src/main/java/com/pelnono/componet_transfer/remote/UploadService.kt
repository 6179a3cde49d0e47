package com.pelnono.componet_transfer.remote

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import g.a.n
import i.c0
import i.x
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface UploadService {

    /**
     * 上传检查
     */
    @POST("Upload/Check")
    fun uploadCheck(@Body body: c0, @HeaderMap headers: MutableMap<String, String> = RequestHeaders.getHeaders()): n<HttpResult<UploadCheckEntity>>

    /**
     * 上传第一块文件
     *
     */
    @POST("Upload/UploadPrefixFile")
    fun uploadPrefixFile(
            @Body file: x,
            @HeaderMap headers: MutableMap<String, String> = RequestHeaders.getHeaders()
    ): n<UploadFileEntity>


}
