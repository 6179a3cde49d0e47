package com.pelnono.monitor.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.CommunityEntity
import io.reactivex.Observable
import com.pelnono.base.network.HeaderUtils
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints for residents, entrance guards, visitor applications, door and channel monitors, and
 * communities. Except for nvrScanCode, every call sends HeaderUtils.defaultHeaders() unless the
 * caller passes its own map. Kotlin evaluates a default argument on each call, so every request
 * picks up the headers current at that moment. nvrScanCode sends only an Authorization header
 * taken from App.instance.getUserInfo.key, also read per call. A caller overriding the map must
 * include every header the service expects, because the passed map replaces the defaults entirely.
 * Each response is wrapped in HttpResult; most calls return a Boolean result, while the list and
 * add calls return AddMonitorEntity or CommunityEntity data.
 */
interface CommunityService {

    /**
     * 更新住户  deviceservice/resident/update
     */
    @POST("deviceservice/resident/update")
    fun updateResident(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 一键开门  device/device/remoteOpen
     */
    @POST("device/device/remoteOpen")
    fun remoteOpen(
        @Query("entranceGuardId") entranceGuardId: String,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 清空门禁  deviceservice/monitor/partition/clear
     */
    @POST("deviceservice/monitor/partition/clear")
    fun clearDoorMonitor(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 同意访客
     */
    @POST("deviceservice/visitorApply/authorization")
    fun authorization(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 拒绝访客
     */
    @POST("deviceservice/visitorApply/refuse")
    fun refuse(
        @Query("visitorApplyId") visitorApplyId: String,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 获取门禁监控列表
     */
    @POST("deviceservice/monitor/list")
    fun getDoorMonitors(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<AddMonitorEntity>>>

    /**
     * 批量添加门禁监控
     */
    @POST("deviceservice/monitor/batch/add")
    fun batchAddDoorMonitor(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<AddMonitorEntity>>>

    /**
     * 批量修改监控通道
     */
    @POST("deviceservice/monitor/channel/update/batch")
    fun batchMonitor(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 确认监控关联码
     */
    @POST("deviceservice/monitor/relation/code/confirm/{key}")
    fun codeConfirm(
        @Path("key") key: String,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 清除监控通道关联
     */
    @POST("deviceservice/monitor/channel/relate/clear")
    fun deleteMonitorChannel(
        @Query("id") id: String,
        @Query("channel") channel: Int,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * nvr扫描监控二维码
     */
    @POST("deviceservice/monitor/relation/code/scan/{key}")
    fun nvrScanCode(
        @Path("key") key: String,
        @Header("Authorization") Authorization: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<Boolean>>

    /**
     * 小区列表
     */
    @GET("deviceservice/community/list")
    fun getCommunityList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<CommunityEntity>>>

    /**
     * 修改门禁监控
     */
    @POST("deviceservice/monitor/update")
    fun updateDoorMonitor(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 修改监控
     */
    @POST("deviceservice/monitor/channel/update")
    fun updateMonitor(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 添加门禁监控
     */
    @POST("deviceservice/monitor/add")
    fun addDoorMonitor(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<AddMonitorEntity>>

    /**
     * 删除门禁监控
     */
    @POST("deviceservice/monitor/delete")
    fun deleteMonitor(
        @Query("id") id: String,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>
}
