/*
 * Retrofit endpoints, each returning an RxJava Observable that wraps an HttpResult. Most calls
 * default the Authorization header to App.instance.getUserInfo.key. Kotlin evaluates that default
 * each time a caller omits the argument, so it reflects the user info at call time. bugReport is
 * different. It carries a report_error header defaulting to "false" instead of Authorization. It
 * is also marked with a Timeout of 20.
 */
package com.pelnono.base.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.entity.IconEntity
import com.pelnono.base.model.entity.SensitiveWordEntity
import com.pelnono.base.model.entity.ShortUrlEntity
import com.pelnono.base.model.netType.Timeout

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface Service {

    /**
     * The update time goes into the path segment, not into the query string.
     */
    @GET("identifyservice/stg/iconlibaray/pull/{updateTime}")
    fun getIconLibrary(
        @Path("updateTime") updateTime: Long,
    ): Observable<HttpResult<List<IconEntity>>>

    @POST("root/t/get")
    fun shortUrlToRealUrl(
        @Query("code") code: String,
        @Header("Authorization") authorization: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<ShortUrlEntity>>

    /**
     * The updateTime argument is sent as the query parameter "number". pageSize defaults to 10000,
     * so one page usually covers the whole list.
     */
    @GET("identifyservice/stg/api/pull")
    fun getStgApiPull(
        @Query("number") updateTime: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 10000,
        @Header("Authorization") authorization: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<ArrayList<SensitiveWordEntity>>>

    /**
     * The caller builds the RequestBody; this method only chooses the endpoint and the header.
     */
    @POST("identifyservice/stg/imViolationRecord/add")
    fun addStgRecord(
        @Body body: RequestBody,
        @Header("Authorization") authorization: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<Boolean>>

    @POST("identifyservice/stg/device/checkwhitelist")
    fun deviceWhiteList(
        @Header("Authorization") authorization: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<Boolean>>

    /**
     * 上报崩溃日志
     */
    @Timeout(timeout = 20)
    @POST("identifyservice/bug/add")
    fun bugReport(
        @Body body: RequestBody,
        @Header("report_error") authorization: String =  "false"
    ): Observable<HttpResult<Boolean>>

}
