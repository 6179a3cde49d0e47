package com.pelnono.audio.repository

import com.pelnono.base.network.HeaderUtils
import com.pelnono.audio.model.entity.AudioGroupEntity
import com.pelnono.audio.model.entity.AudioGroupListEntity
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each call takes a header map whose default comes from HeaderUtils.defaultHeaders() at every
 * call, so passing a map replaces those headers rather than adding to them. Request bodies are
 * prebuilt RequestBody values, so callers encode the JSON themselves. The list endpoints wrap a nullable
 * ArrayList, so a successful result may still carry no list. Group delete is a GET and audio
 * delete a POST, both with the id in the path.
 */
interface AudioService {

    /**
     * 添加 音频分组
     */
    @POST("device/audio/group/add")
    fun audioGroupAdd(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<AudioGroupEntity>>

    /**
     * 添加 音频
     */
    @POST("device/audio/add")
    fun audioAdd(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<AudioGroupListEntity.AudioEntity>>

    /**
     * 更新 音频
     */
    @POST("device/audio/update")
    fun audioUpdate(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 更新 音频分组
     */
    @POST("device/audio/group/update")
    fun audioGroupUpdate(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 对 音频 排序
     */
    @POST("device/audio/sort")
    fun audioSort(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

    /**
     * 获取音频分组及音频列表
     */
    @GET("device/audio/groupAndAudio/list")
    fun audioGroupAndAudioList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<AudioGroupListEntity>?>>


    /**
     * 获取音频分组
     */
    @GET("device/audio/group/list")
    fun audioGroupList(
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<AudioGroupEntity>?>>

    /**
     * 删除音频分组
     */
    @GET("device/audio/group/delete/{id}")
    fun audioGroupDelete(
        @Path("id") id: String,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>


    /**
     * 获取音频列表
     */
    @GET("device/audio/list")
    fun audioAudioList(
        @Query("groupId") groupId: String,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<AudioGroupListEntity.AudioEntity>?>>


    /**
     * 删除音频
     */
    @POST("device/audio/delete/{id}")
    fun audioDelete(
        @Path("id") id: String,
        @HeaderMap headers: Map<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Boolean>>

}
