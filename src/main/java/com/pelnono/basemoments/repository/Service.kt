/*
 * Declares the moments HTTP API as a Retrofit interface. Every method is a POST whose input is
 * either a RequestBody or query parameters, plus a header map. Each call yields an HttpResult
 * wrapper: through an RxJava Observable for most methods, and through a coroutine Deferred for
 * getReply1. Retrofit builds the implementation, so each return type needs a matching call adapter
 * registered on the Retrofit instance.
 */
package com.pelnono.basemoments.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DetailSessionModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.DicussDynamicModel
import com.pelnono.basemoments.model.DiscussModelList
import com.pelnono.basemoments.model.PersonPageModel
import com.pelnono.basemoments.model.base.ListPagedMoment

import io.reactivex.Observable

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

import com.pelnono.base.network.HeaderUtils

/**
 * The headers default is a Kotlin default argument, so HeaderUtils.defaultHeaders() is called anew
 * for each request. A caller that passes its own map replaces the defaults rather than adding to
 * them.
 */
interface Service {

    /**
     * The String payload is nullable, so a result may carry no data and callers must not assume a
     * non-null string.
     */
    @POST("ativityservice/dynamic/batchsave")
    fun saveDynamic(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String?>>//保存动态

    @POST("ativityservice/dynamic/delete")
    fun deleteDynamic(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String?>>//删除动态

    @POST("ativityservice/dynamic/edit")
    fun editDynamic(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String?>>//编辑动态

    @POST("ativityservice/dynamic/get")
    fun getMomentDetail(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ContentModel>>//查询动态详情

    /**
     * Has the same query shape and ContentModel result as getMomentDetail but a different path, so
     * one handler can read both responses.
     */
    @POST("ativityservice/dynamic/getshare")
    fun getMomentShare(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ContentModel>>//查询分享动态详情

    @POST("ativityservice/api/share/save")
    fun saveShare(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<DiscussModel>>//保存分享

    /**
     * searchkeyDynamic, searchDynamic and findUser all return the paged
     * ListPagedMoment<ContentModel, DiscussModel>, so one paging routine can consume all three.
     */
    @POST("ativityservice/dynamic/searchkey")
    fun searchkeyDynamic(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ListPagedMoment<ContentModel, DiscussModel>>>//搜索关键字动态

    @POST("ativityservice/dynamic/search")
    fun searchDynamic(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ListPagedMoment<ContentModel, DiscussModel>>>//搜索动态

    /**
     * Returns DicussDynamicModel rather than the paged type used by the search methods, so list
     * results need their own handling.
     */
    @POST("ativityservice/dynamic/getList")
    fun getMomentsList(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<DicussDynamicModel>>//动态列表

    /**
     * Takes a single dynamicNo query and returns an ArrayList of UploadDyTable entries.
     */
    @POST("ativityservice/dyTr/search")
    fun searchDyTr(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<UploadDyTable>>>

    @POST("ativityservice/discuss/search")
    fun searchDiscuss(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<DiscussModelList>>//获取评论列表

    @POST("ativityservice/discuss/getReply")//查询回复列表
    fun getReply(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ArrayList<DiscussModel>>>

    /**
     * Same endpoint as getReply, but returned as a Deferred for coroutine callers instead of an
     * Observable.
     */
    @POST("ativityservice/discuss/getReply")//查询回复列表
    fun getReply1(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Deferred<HttpResult<ArrayList<DiscussModel>>>

    /**
     * Shares the nullable DetailSessionModel result with getMomentDetailSessions but takes a
     * RequestBody instead of a dynamicNo query.
     */
    @POST("ativityservice/calendarPlanMember/play")
    fun calendarPlanMember(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<DetailSessionModel?>>

    @POST("ativityservice/calendarPlanSession/getplanno")
    fun getMomentDetailSessions(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<DetailSessionModel?>>//动态详情场次

    @POST("ativityservice/discuss/save")
    fun saveDiscuss(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<DiscussModel>>//保存评论/回复

    /**
     * The payload is typed Any, so this interface fixes nothing about its shape, and reading it
     * needs a cast.
     */
    @POST("ativityservice/discuss/delete")
    fun deleteDiscuss(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<Any>>//删除评论

    /**
     * removeDissSetup and saveDissSetup send the same single dynamicNo query and differ only in
     * path.
     */
    @POST("ativityservice/api/momdissetup/remove")
    fun removeDissSetup(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String?>>

    @POST("ativityservice/api/momdissetup/save")
    fun saveDissSetup(
        @Query("dynamicNo") dynamicNo: String,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<String?>>

    /**
     * userId is a Long sent as a query value, converted to text by Retrofit, and the
     * PersonPageModel payload is nullable.
     */
    @POST("ativityservice/api/userrtnship/findByUserId")/*查询他人与自己的关系*/
    fun otherUserRelation(
        @Query("userId") userId: Long,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<PersonPageModel?>>

    @POST("ativityservice/dynamic/findUser")
    fun findUser(
        @Body requestBody: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = HeaderUtils.defaultHeaders()
    ): Observable<HttpResult<ListPagedMoment<ContentModel, DiscussModel>>>//用户动态搜索

}
