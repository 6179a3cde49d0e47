/*
 * Declares, as a Retrofit interface, the server calls that list, add, update, remove and regroup
 * the user's chat sessions. Each call returns an RxJava Observable of HttpResult. Every call sends
 * an Authorization header whose value defaults to the current App user's key, evaluated at each
 * call, so callers may leave it out.
 */
package com.pelnono.imbase.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.imdb.db.table.SessionConfig

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface MessageSessionGroupApiService {
    @POST("contacts/UserSession/Remove/{id}")
    fun userSessionRemove(@Path("id") id: Long, @Header("Authorization") key: String = App.instance.getUserInfo.key): Observable<HttpResult<Boolean>>//删除用户会话

    @POST("contacts/UserSession/List")
    fun userSessionList(@Header("Authorization") key: String = App.instance.getUserInfo.key): Observable<HttpResult<MutableList<SessionConfig>>>//列出用户所有会话

    @POST("contacts/UserSession/Update")
    fun userSessionUpdate(@Body params: RequestBody, @Header("Authorization") key: String = App.instance.getUserInfo.key): Observable<HttpResult<Boolean>>//更新用户会话

    /**
     * The SessionConfig payload is nullable, so a successful response may still carry no created
     * session.
     */
    @POST("contacts/UserSession/Add")
    fun userSessionAdd(@Body params: RequestBody, @Header("Authorization") key: String = App.instance.getUserInfo.key): Observable<HttpResult<SessionConfig?>>//新增用户会话

    @POST("contacts/UserSession/Move/{sessionId}/{sessionGroupType}/{configId}")
    fun userSessionMove(
        @Path("sessionId") sessionId: Long,
        @Path("configId") configId: Long,
        @Path("sessionGroupType") sessionGroupType: Int,
        @Header("Authorization") key: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<MutableList<SessionConfig>>>//移动会话群组

    /**
     * In the batch form only configId goes in the path; the sessions to move travel in the body.
     */
    @POST("contacts/UserSession/Move/{configId}")
    fun userSessionMoveBatch(
        @Path("configId") configId: Long,
        @Body params: RequestBody,
        @Header("Authorization") key: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<MutableList<SessionConfig>>>//批量移动用户会话群组
}
