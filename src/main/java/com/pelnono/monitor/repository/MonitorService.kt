package com.pelnono.monitor.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.base.utils.CommonUtils
import com.pelnono.monitor.entity.MonitorLoginEntity
import com.pelnono.monitor.entity.MonitorLoginKeyEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Login calls whose URL starts with a segment taken from CommonUtils.getSegment() on each call. In
 * monitorLogin the defaulted segment comes before body, so a body-only call must be written with a
 * named argument, such as body = ….
 */
interface MonitorService {

    /**
     * 监控登录
     */
    @POST("{segment}/Login/MonitorLogin")
    fun monitorLogin(
        @Path("segment") segment:String = CommonUtils.getSegment(),
        @Body body: RequestBody
    ): Observable<HttpResult<MonitorLoginEntity>>

    /**
     * 秘钥登录
     */
    @POST("{segment}/Login/MonitorLoginByKey")
    fun monitorLoginByKey(
        @Body body: RequestBody,
        @Path("segment") segment:String = CommonUtils.getSegment()
    ): Observable<HttpResult<MonitorLoginKeyEntity>>

}

/** The login service, built on first use from the app's Retrofit. */
val monitorService: MonitorService by lazy { com.pelnono.base.App.instance.httpManager.getRetrofit()!!.create(MonitorService::class.java) }
