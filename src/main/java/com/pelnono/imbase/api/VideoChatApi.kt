package com.pelnono.imbase.api

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.kurento.model.entity.BriefGroupUserEntity
import com.pelnono.imbase.kurento.model.entity.CreateRoomEntity
import com.pelnono.imbase.kurento.model.entity.JoinRoomEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The call rooms (brief groups) of the call screens: make one, invite, join, the members' roles,
 * states and raised hands. "scenes" tells which screen asks (0 a chat, 1 an internal line).
 */
interface VideoChatService {
    @POST("im/BriefGroup/CreateRoom")
    fun create(@Header("Authorization") key: String, @Body body: RequestBody, @Query("scenes") scenes: Int): Observable<HttpResult<CreateRoomEntity>>

    @POST("im/BriefGroup/Invite/{id}")
    fun add(@Header("Authorization") key: String, @Path("id") groupId: Long, @Body body: RequestBody, @Query("scenes") scenes: Int): Observable<HttpResult<Void>>

    @POST("im/BriefGroup/JoinRoom/{id}")
    fun joinRoom(@Header("Authorization") key: String, @Path("id") groupId: Long, @Query("scenes") scenes: Int, @Body body: RequestBody): Observable<HttpResult<JoinRoomEntity>>

    @GET("im/BriefGroup/AllocateRoomNum")
    fun allocateRoomNum(@Header("Authorization") key: String): Observable<HttpResult<Int>>

    @POST("im/BriefGroup/{id}/Transfer/{userId}")
    fun transfer(@Header("Authorization") key: String, @Path("id") groupId: Long, @Path("userId") userId: Long): Observable<HttpResult<Boolean>>

    @POST("im/BriefGroup/{id}/Config")
    fun updateBriefConfig(@Header("Authorization") key: String, @Path("id") groupId: Long, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST("im/BriefGroup/{id}/Users")
    fun updateBriefGroupUsers(@Header("Authorization") key: String, @Path("id") groupId: Long, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @GET("im/BriefGroup/{id}/Users")
    fun listBriefGroupUsers(@Header("Authorization") key: String, @Path("id") groupId: Long): Observable<HttpResult<ArrayList<BriefGroupUserEntity>>>

    @POST("im/BriefGroup/{id}/Remove")
    fun remove(@Header("Authorization") key: String, @Path("id") groupId: Long, @Body body: RequestBody): Observable<HttpResult<Void>>

    @POST("im/BriefGroup/{id}/Manage")
    fun setManage(@Header("Authorization") key: String, @Path("id") groupId: Long, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @POST("im/BriefGroup/Status")
    fun status(@Header("Authorization") key: String, @Body body: RequestBody): Observable<HttpResult<Void>>

    @POST("im/BriefGroup/{id}/RaiseHand")
    fun raiseHand(@Header("Authorization") key: String, @Path("id") groupId: Long): Observable<HttpResult<Boolean>>

    @GET("im/BriefGroup/{id}/RaiseHands")
    fun getRaiseHands(@Header("Authorization") key: String, @Path("id") groupId: Long): Observable<HttpResult<List<Long>>>

    @POST("im/BriefGroup/{id}/HandleRaiseHand")
    fun handleRaiseHand(@Header("Authorization") key: String, @Path("id") groupId: Long, @Body body: RequestBody): Observable<HttpResult<Boolean>>
}

/** The room API on the app's Retrofit, made on first use. */
object VideoChatApi : VideoChatService by App.instance.httpManager.getRetrofit()!!.create(VideoChatService::class.java)
