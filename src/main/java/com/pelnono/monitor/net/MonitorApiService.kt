/*
 * Declares Retrofit endpoints for the monitor backend, each a POST returning an RxJava Observable
 * of HttpResult, so a request runs only when it is subscribed. Relative paths resolve against the
 * base URL. Every headers parameter defaults to HeaderUtils.defaultHeaders(), except
 * getFeaturePage and gaitFeatureMerge, which use AuthHeaders.buildAuthHeaders(). Each default is
 * evaluated afresh on every call that omits it.
 */
package com.pelnono.monitor.net

import com.pelnono.audit.api.AuthHeaders

import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.CodeListenerEntity
import com.pelnono.monitor.entity.GaitUser
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.entity.VideoProcessEntity
import com.pelnono.monitor.entity.YhPageDto

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.pelnono.base.network.HeaderUtils

/**
 * 监控相关接口定义
 */
interface MonitorApiService {

    @POST("deviceservice/gait/earlyWarning/user/add")
    @Timeout(timeout = 20000)
    fun addGaitUser(@Body body: RequestBody,
                    @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<GaitUser>>

    /**
     * Yields UserTimeList items, the same element type that listSimilarUser returns.
     */
    @POST("deviceservice/monitor/gait/userTime/list")
    fun userTimeList(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<UserTimeList>>>

    @POST("deviceservice/monitor/gait/user/focus")
    fun userFocus(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * Differs from listSimilarUser only in its path and element type: this one returns GaitUser
     * items, and that one returns UserTimeList items.
     */
    @POST("deviceservice/monitor/gait/user/listSimilarGaitUser")
    @Timeout(timeout = 20000)
    fun listSimilarGaitUser(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<GaitUser>>>

    /**
     * 查询相似用户
     */
    @POST("deviceservice/monitor/gait/user/listSimilarUser")
    @Timeout(timeout = 20000)
    fun listSimilarUser(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<UserTimeList>>>

    /**
     * 步态特征分页查询
     */
    @POST("deviceservice/monitor/gait/feature/page")
    fun getFeaturePage(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = AuthHeaders.buildAuthHeaders()
    ): Observable<HttpResult<YhPageDto<GaitUser>>>

    /**
     * 监听设备码
     */
    @POST("deviceservice/monitor/relation/code/listener/{key}")
    fun codeListener(
        @Path("key") key: String,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<CodeListenerEntity>>

    /**
     * 视频列表
     */
    @POST("device/videoProcess/list")
    fun videoProcessList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<VideoProcessEntity>>>

    /**
     * 按日数据检查
     */
    @POST("deviceservice/monitor/gait/dayData/check")
    fun dayCheck(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<HashMap<String, Boolean>>>

    /**
     * Update counterpart of addGaitUser under the same earlyWarning path, with the same timeout.
     * It returns only a Boolean.
     */
    @POST("deviceservice/gait/earlyWarning/user/update")
    @Timeout(timeout = 20000)
    fun updateGaitUser(@Body body: RequestBody,
                       @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/relation/code/create")
    fun createQrCode(
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String>>

    /**
     * 步态
     */
    @POST("deviceservice/monitor/gait/feature/merge")
    fun gaitFeatureMerge(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = AuthHeaders.buildAuthHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * Body-less POST returning AddMonitorEntity items. listByPhone returns the same element type
     * but takes a body.
     */
    @POST("deviceservice/monitor/list/all")
    fun getMonitorListAll(
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<AddMonitorEntity>>>

    /**
     * monitorId replaces {monitorId} in the path. Because encoded is unset, Retrofit URL-encodes
     * it, so a '/' cannot split the segment.
     */
    @POST("deviceservice/monitor/relation/remove/{monitorId}")
    fun removeRelation(@Path("monitorId") monitorId: String,
                       @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * The export result arrives as a String inside HttpResult, not as a streamed file.
     */
    @POST("deviceservice/monitor/gait/userTime/export")
    fun userTimeExport(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String>>

    @POST("deviceservice/monitor/user/kickOut")
    fun kickOut(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/listByPhone")
    fun listByPhone(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<AddMonitorEntity>>>

    /**
     * Like createQrCode, it returns a String, but it takes a body and posts under monitor/add.
     */
    @POST("deviceservice/monitor/add/code/create")
    fun getYhCodeCreate(@Body body: RequestBody,
                        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String>>

    /**
     * relationBatch below has the same signature but posts to relation/batch.
     */
    @POST("deviceservice/monitor/relation")
    fun relation(@Body body: RequestBody,
                 @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * Returns the created VideoProcessEntity, the type listed by videoProcessList.
     */
    @POST("device/videoProcess/add")
    fun videoProcessAdd(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<VideoProcessEntity>>

    /**
     * Posts to gait/user/update, unlike updateGaitUser, and has no timeout annotation.
     */
    @POST("deviceservice/monitor/gait/user/update")
    fun updateUserTimeName(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * userId goes into the query string, for example ?userId=42, on a POST with no body.
     */
    @POST("deviceservice/monitor/gait/user/delete")
    fun deleteUser(
        @Query("userId") userId: String,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    @POST("deviceservice/monitor/relation/batch")
    fun relationBatch(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * id fills {id}: for example, "7" gives device/videoProcess/stop/7.
     */
    @POST("device/videoProcess/stop/{id}")
    fun videoProcessStop(
        @Path("id") id: String,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>
}
