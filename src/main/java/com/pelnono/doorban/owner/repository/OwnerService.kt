package com.pelnono.doorban.owner.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.componet_doorban.model.entity.DoorBanPswEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.entity.VideoIntercomEntity
import com.pelnono.componet_doorban.model.param.UserConfigParam

import com.pelnono.base.network.HeaderUtils.defaultHeaders

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoints for owner settings. Each call's headers default to defaultHeaders(), which
 * is evaluated again on every call unless the caller passes its own map. Some POST endpoints, such
 * as the intercom delete and the password update, send their ids as query parameters rather than
 * in a body. Every response arrives wrapped in HttpResult.
 */
interface OwnerService {

    /**
     * 查询业主房号
     */
    @GET("deviceservice/houseNum/ownerHouseNum/list")
    fun getOwnerHouseNumList(
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<ArrayList<ResidentEntity>>>

    /**
     * 删除可视对讲配置的房号
     */
    @POST("deviceservice/intercomSetting/delete")
    fun deleteIntercomSetting(
            @Query("id") id: String?,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 配置可视对讲
     */
    @POST("deviceservice/intercomSetting/add")
    fun addIntercomSetting(
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<ArrayList<VideoIntercomEntity>>>

    /**
     * 查询用户配置列表
     */
    @GET("deviceservice/ownerController/config/list")
    fun getConfigList(
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<ArrayList<UserConfigParam>>>

    /**
     * 查询可视对讲设置列表
     */
    @GET("deviceservice/intercomSetting/ownerHouseIntercomSetting/list")
    fun getIntercomSettingList(
            @Query("houseNumId") houseNumId: String?,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<ArrayList<VideoIntercomEntity>>>

    /**
     * 上传人脸
     */
    @POST("deviceservice/ownerController/face/upload")
    fun uploadFace(
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 获取用户人脸列表
     */
    @GET("deviceservice/ownerController/face/list")
    fun getUserFaceList(
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<ArrayList<String>>>

    /**
     * 添加用户人脸
     */
    @POST("deviceservice/ownerController/face/add")
    fun addFace(
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 修改用户密码code
     */
    @POST("deviceservice/ownerController/PassWord/update")
    fun updatePassWord(
            @Query("communityId") communityId: String?,
            @Query("houseNumId") houseNumId: String?,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<DoorBanPswEntity>>

    /**
     * 查询用户密码code列表
     */
    @GET("deviceservice/ownerController/passWordCode/list")
    fun getPasswordCodeList(
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<ArrayList<DoorBanPswEntity>>>

    /**
     * 更新设置
     */
    @POST("deviceservice/ownerController/config/update")
    fun updateConfig(
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<String>>

    /**
     * 添加无账号家属
     */
    @POST("deviceservice/resident/noAccount/add")
    fun addNoAccountFamily(
            @Body ownerFamilyRequest: RequestBody,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<ResidentEntity>>

    /**
     * 查询房号绑定的无账号家属房
     */
    @GET("deviceservice/resident/noAccount/list")
    fun getNoAccountFamilyList(
            @Query("houseNumId") houseNumId: String?,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<ArrayList<ResidentEntity>>>

    /**
     * 排序可视对讲设置列表
     */
    @POST("deviceservice/intercomSetting/sort")
    fun sortIntercomSetting(
            @Body requestBody: RequestBody,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     *删除用户人脸
     */
    @POST("deviceservice/ownerController/face/del")
    fun deleteUserFace(
            @Body requestBody: RequestBody,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 家庭成员同意加入
     */
    @POST("deviceservice/resident/join")
    fun residentAcceptJoin(
            @Body requestBody: RequestBody,
            @HeaderMap headers: Map<String, String> = defaultHeaders()
    ): Observable<HttpResult<ResidentEntity>>
}
