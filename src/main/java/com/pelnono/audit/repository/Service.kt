package com.pelnono.audit.repository

import com.pelnono.audit.model.entity.MediaFileLibPull
import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 资源接口
 */
interface Service {

    /**
     * 媒体评审结果
     */
    @POST("identifyservice/mediafile/add")
    fun addMediaFile(@Body body: RequestBody, @Header("Authorization") accessToken: String): Observable<HttpResult<Boolean>>

    /**
     * 人员添加
     */
    @POST("enterprise/Archive/AddEnterpriseFace")
    fun addEnterpriseFace(@Header("Authorization") accessToken: String, @Body body: RequestBody): Observable<HttpResult<Boolean>>


    /**
     * 获取媒体库
     */
    @POST("identifyservice/mediafile/lib/pull")
    fun mediafileLibPull(
        @Body requestBody: RequestBody,
        @Header("Authorization") authorization: String = App.getInstance().getUserInfo.key
    ): Observable<HttpResult<List<MediaFileLibPull>>>
}
