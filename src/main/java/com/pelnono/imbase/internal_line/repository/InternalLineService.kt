/*
 * Declares the HTTP endpoints for internal-line groups, their short numbers and extensions as a
 * Retrofit interface: each method maps one annotated verb and path to a call whose result arrives
 * as an RxJava Observable of HttpResult around a typed payload. Placeholders in braces are filled
 * from the matching @Path arguments, and each POST that sends data takes a ready-made OkHttp
 * RequestBody, so serializing parameter objects and choosing the media type fall to the caller.
 * Most methods take their headers from ShortGroupSource.getHeaders() through a default argument,
 * which Kotlin evaluates anew on each call that omits it.
 */
package com.pelnono.imbase.internal_line.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.internal_line.model.entity.EmptyEntity
import com.pelnono.imbase.internal_line.model.entity.GetInfoByCodeEntity
import com.pelnono.imbase.internal_line.model.entity.GetShortNumbExtInfo
import com.pelnono.imbase.internal_line.model.entity.GetShortNumbs
import com.pelnono.imbase.internal_line.model.entity.JoinShortNumbInfo
import com.pelnono.imbase.internal_line.model.param.AddShortGroupQRParam
import com.pelnono.imbase.internal_line.model.param.RemoveParam
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.imdb.db.table.GroupTable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import repository.ShortGroupSource

/**
 * batchJoinShortGroup, getInfoByExtId and invitePersonnelByMobile take a bare Authorization string
 * in place of the shared header map, so the caller supplies the token itself.
 * invitePersonnelByMobile's path starts with a slash, so Retrofit resolves it against the host
 * root and drops any path in the base URL. In exitShort the value passed as groupId fills the
 * {shortNumbId} segment, and setShortNumbExtNA lists headers last, so positional calls give the id
 * and body first.
 */
interface InternalLineService {
    /**
     * 获取我的内线群列表
     */
    @GET("im/InternalLine/GroupList")
    fun getInternalLineList(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders()): Observable<HttpResult<ArrayList<GroupTable>>>

    /**
     * Unlike dialShortNumb below, this sends its input in a request body rather than the path;
     * both return a GetShortNumbExtEntity payload.
     */
    @POST("im/internalline/dial")
    fun dial(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
             @Body body: RequestBody): Observable<HttpResult<GetShortNumbExtEntity>>

    /**
     * GET with no body, so the id travels only in the path: 42 gives
     * im/InternalLine/42/DialShortNumb.
     */
    @GET("im/InternalLine/{shortNumbId}/DialShortNumb")
    fun dialShortNumb(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                      @Path("shortNumbId") shortNumbId: Long): Observable<HttpResult<GetShortNumbExtEntity>>

    /**
     * DELETE keyed by group id; the payload is typed AddShortGroupQRParam, the same type dismiss
     * and exitShort use.
     */
    @DELETE("im/InternalLine/{groupId}/exitinternallines")
    fun exitinternallines(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                          @Path("groupId") groupId: Long): Observable<HttpResult<AddShortGroupQRParam>>

    /**
     * The payload type is Void, so a successful call yields no typed data, only the HttpResult
     * wrapper.
     */
    @POST("im/InternalLine/CreateShortNumb")
    fun createShortNumb(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                        @Body body: RequestBody): Observable<HttpResult<Void>>

    /**
     * The URL carries no id, so whatever the caller puts in the body is the whole lookup input.
     */
    @POST("im/InternalLine/GetInfoByCode")
    fun getInfoByCodeParam(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
    @Body body: RequestBody): Observable<HttpResult<GetInfoByCodeEntity>>

    /**
     * The id picks the path and the body carries the changes: 7 gives
     * im/InternalLine/7/SetShortNumbExt, answered with an EmptyEntity.
     */
    @POST("im/InternalLine/{shortNumbId}/SetShortNumbExt")
    fun setShortNumbExt(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                        @Path("shortNumbId") shortNumbId: Long,
                        @Body body: RequestBody): Observable<HttpResult<EmptyEntity>>

    /**
     * 批量加入群组
     */
    @POST("im/InternalLine/{shortnumbid}/BatchJoinShortGroup")
    fun batchJoinShortGroup(@Header("Authorization") authorization: String, @Path("shortnumbid") shortnumbid: Long, @Body body: RequestBody): Observable<HttpResult<Void>>

    /**
     * Unlike getInternalLineList, the group id is a path segment and the payload is one
     * GetShortNumbs rather than an ArrayList.
     */
    @GET("im/InternalLine/{groupId}/ShortNumbList")
    fun shortNumbList(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                      @Path("groupId") groupId: Long): Observable<HttpResult<GetShortNumbs>>

    /**
     * Same shape as setShortNumbExt: id in the path, changes in the body, EmptyEntity back.
     */
    @POST("im/InternalLine/{shortNumbId}/SetShortNumb")
    fun setShortNumb(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                     @Path("shortNumbId") shortNumbId: Long,
                     @Body body: RequestBody): Observable<HttpResult<EmptyEntity>>

    /**
     * No path id, so everything the server reads comes from the caller's body; the payload is
     * Void.
     */
    @POST("im/InternalLine/Invite")
    fun invite(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
               @Body body: RequestBody): Observable<HttpResult<Void>>

    /**
     * Same verb, argument and payload type as exitinternallines; only the final path segment
     * differs, so the compiler cannot catch a call to the wrong one.
     */
    @DELETE("im/InternalLine/{groupId}/Dismiss")
    fun dismiss(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                @Path("groupId") groupId: Long): Observable<HttpResult<AddShortGroupQRParam>>

    /**
     * 根据账号邀请内线群
     */
    @POST("im/InternalLine/{account}/InviteByAccount")
    fun inviteByAccount(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                        @Path("account") account: String,
                        @Body body: RequestBody): Observable<HttpResult<AddShortGroupQRParam>>

    /**
     * Body-only POST with no path id, answered with an EmptyEntity.
     */
    @POST("im/InternalLine/SetManage")
    fun setManage(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                  @Body body: RequestBody): Observable<HttpResult<EmptyEntity>>

    /**
     * 根据分机id查询
     */
    @POST("im/InternalLine/GetInfoByExtId/{extId}")
    fun getInfoByExtId(@Header("Authorization") authorization: String, @Path("extId") extId: Long): Observable<HttpResult<GetShortNumbExtInfo>>

    /**
     * 邀请
     */
    @POST("/Personnel/InvitePersonnelByMobile")
    fun invitePersonnelByMobile(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Void>>

    /**
     * Like setManage, the target is carried only in the body and the reply is an EmptyEntity.
     */
    @POST("im/InternalLine/TransferManage")
    fun transferManage(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                       @Body body: RequestBody): Observable<HttpResult<EmptyEntity>>

    /**
     * 内线群添加二维码
     */
    @POST("im/InternalLine/AddQRCode")
    fun addQRCode(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                  @Body body: RequestBody): Observable<HttpResult<String>>

    /**
     * 移除
     */
    @POST("im/InternalLine/Remove")
    fun remove(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
               @Body body: RequestBody): Observable<HttpResult<RemoveParam>>

    /**
     * 拒绝短号码内线群邀请
     */
    @POST("im/InternalLine/{shortNumbId}/RejectInvite")
    fun rejectInvite(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                     @Path("shortNumbId") shortNumbId: Int): Observable<HttpResult<SetShortNumbEntity>>

    /**
     * 返回分机列表
     */
    @GET("im/InternalLine/{shortNumbId}/ShortNumbExtList")
    fun shortNumbExtList(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                         @Path("shortNumbId") shortNumbId: Long): Observable<HttpResult<ArrayList<GetShortNumbExtEntity>>>

    /**
     * 创建内线群
     */
    @POST("im/InternalLine/Create")
    fun createInternalLine(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                           @Body body: RequestBody): Observable<HttpResult<GroupTable>>

    /**
     * 退出群组
     */
    @DELETE("im/InternalLine/{shortNumbId}/ExitShort")
    fun exitShort(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                  @Path("shortNumbId") groupId: Long): Observable<HttpResult<AddShortGroupQRParam>>

    /**
     * 修改短码关系
     */
    @POST("im/InternalLine/{shortNumbExtId}/updateShortNumbExt")
    fun setShortNumbExtNA(@Path("shortNumbExtId") shortNumbExtId: Long,
                          @Body body: RequestBody,
                          @HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders()): Observable<HttpResult<Boolean>>
    /**
     * 加入短码组
     */
    @POST("im/InternalLine/{shortNumbId}/JoinShortGroup")
    fun joinShortGroup(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                       @Path("shortNumbId") shortNumbId: Long,
                       @Body body: RequestBody): Observable<HttpResult<GroupTable>>

    /**
     * Despite its get-style name this is a POST, so the lookup input travels in the body and the
     * reply is an ArrayList of JoinShortNumbInfo.
     */
    @POST("im/InternalLine/getShortNumbExtInfo")
    fun getShortNumbExtInfo(@HeaderMap headers: Map<String, String> = ShortGroupSource.getHeaders(),
                            @Body body: RequestBody): Observable<HttpResult<ArrayList<JoinShortNumbInfo>>>
}
