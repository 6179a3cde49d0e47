/*
 * Declares the IM HTTP endpoints for Retrofit, each returning an RxJava Observable of HttpResult.
 * Most calls send the header map from getImApiHeads by default: addsharemap, cleanAppToken, the
 * two offline-message queries and ribbonServer pass false and send only host and port, while
 * setPushToken and offlineAck also send the user's key as Authorization. getUserAlertConfig takes
 * that key from the caller instead.
 */
package com.pelnono.im.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.im.model.ImMapShareContent
import com.pelnono.im.model.ImOfflineMessageNew
import com.pelnono.im.model.RibbonServerEntity
import com.pelnono.imdb.db.table.AlertConfigTable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Default header maps are built anew on each call, so they carry the user key and host that are
 * current at that moment.
 */
interface Service {

    /**
     * Paths are relative and resolve against the base URL of the Retrofit instance that creates
     * the proxy.
     */
    @POST("push/addsharemap")
    fun addsharemap(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = getImApiHeads(false)): Observable<HttpResult<ArrayList<ImMapShareContent>>>

    @POST("userpushapptoken/cleanAppToken")
    fun cleanAppToken(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = getImApiHeads(false)): Observable<HttpResult<Boolean>>

    /**
     * 查询离线群聊消息(新接口)
     */
    @POST("push/getGroupMessageNew")
    fun getGroupMessageNew(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = getImApiHeads(false)): Observable<HttpResult<ImOfflineMessageNew>>

    /**
     * 查询离线单聊消息(新接口)
     */
    @POST("push/getMessageNew")
    fun getMessageNew(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = getImApiHeads(false)): Observable<HttpResult<ImOfflineMessageNew>>

    /**
     * 查询ribbon服务配置
     */
    @GET("ribbon/server")
    fun ribbonServer(@HeaderMap headers: Map<String, String> = getImApiHeads(false)): Observable<HttpResult<ArrayList<RibbonServerEntity>>>

    /**
     * 设置推送token
     */
    @POST("userpushapptoken/addorupdate")
    fun setPushToken(@Body body: RequestBody, @HeaderMap headers: Map<String, String> = getImApiHeads()): Observable<HttpResult<Boolean>>


    /**
     * 离线消息处理完成, with how many were handled
     */
    @POST("push/offlineAck")
    fun offlineAck(@Query("total") total: Int, @HeaderMap headers: Map<String, String> = getImApiHeads()): Observable<HttpResult<Boolean>>

    /**
     * The user's alert settings, with the applications bound to the home tabs.
     */
    @GET("contacts/AlertConfig/Get")
    fun getUserAlertConfig(@Header("Authorization") key: String): Observable<HttpResult<AlertConfigTable>>
}
