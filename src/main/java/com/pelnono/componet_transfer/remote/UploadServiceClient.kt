/*
 * Singleton UploadService that forwards each call to a Retrofit implementation created once, when
 * the object is first used, from the app's Retrofit instance. The !! throws when getRetrofit()
 * returns null. Overrides inherit the interface's default header argument, so Kotlin callers can
 * omit headers. Requests are built from the UploadService interface, so the annotations repeated
 * here do not drive them.
 */
package com.pelnono.componet_transfer.remote

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

object UploadServiceClient : UploadService {

    private val service: UploadService = App.instance.httpManager.getRetrofit()!!.create(UploadService::class.java)

    @POST("Upload/Check")
    override fun uploadCheck(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String>): Observable<HttpResult<UploadCheckEntity>> {
        return service.uploadCheck(body, headers)
    }

    @POST("Upload/UploadPrefixFile")
    override fun uploadPrefixFile(@Body file: MultipartBody, @HeaderMap headers: MutableMap<String, String>): Observable<UploadFileEntity> {
        return service.uploadPrefixFile(file, headers)
    }

}
