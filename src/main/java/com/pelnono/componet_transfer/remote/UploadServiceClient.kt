package com.pelnono.componet_transfer.remote

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import g.a.n
import i.c0
import i.x
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

object UploadServiceClient : UploadService {

    private val service: UploadService = App.instance.httpManager.retrofit.create(UploadService::class.java)

    @POST("Upload/Check")
    override fun uploadCheck(@Body body: c0, @HeaderMap headers: MutableMap<String, String>): n<HttpResult<UploadCheckEntity>> {
        return service.uploadCheck(body, headers)
    }

    @POST("Upload/UploadPrefixFile")
    override fun uploadPrefixFile(@Body file: x, @HeaderMap headers: MutableMap<String, String>): n<UploadFileEntity> {
        return service.uploadPrefixFile(file, headers)
    }

}
