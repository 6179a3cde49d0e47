/*
 * Declares the HTTP calls that a Retrofit proxy turns into requests. Each method's annotation
 * gives the verb and path. Its Header parameter fills the Authorization header, and its Body or
 * Path parameters supply the payload or pieces of the path. Relative paths resolve against the
 * base URL of whichever Retrofit instance creates the proxy, while the full URLs on the room calls
 * replace that base URL entirely. Every call returns an Observable wrapping an HttpResult typed
 * with the expected payload. Turning the response body into that type is left to the converter
 * configured on that Retrofit instance.
 */
package com.pelnono.imbase.api

import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.kurento.model.entity.PublishMediaEntity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.model.entity.GetGroupUserApplyEntity
import com.pelnono.imbase.model.entity.GroupAddGroupUserEntity
import com.pelnono.imbase.model.entity.SchoolListEntity
import com.pelnono.imdb.db.dao.FriendGroupTable

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ImApiService {

    /**
     * The payload comes back as a Long. The body is sent exactly as given, so its format and
     * content type are whatever the caller built into the RequestBody.
     */
    @POST("account/NameCard/AddUserNameCard")
    fun addUserNameCard(@Header("Authorization") authorization:String, @Body body:RequestBody):Observable<HttpResult<Long>>

    @POST("im/Groups/GetInfoByCode")
    fun getGroupByCode(@Header("Authorization") authorization:String, @Body body:RequestBody):Observable<HttpResult<GroupTable>>

    @POST("im/Groups/Create")
    fun createGroup(@Header("Authorization") authorization:String, @Body body:RequestBody):Observable<HttpResult<GroupTable>>

    /**
     * The id is written into the path as decimal text, so 42 gives
     * account/NameCard/42/DeleteUserNameCard, and no body is sent.
     */
    @POST("account/NameCard/{id}/DeleteUserNameCard")
    fun deleteUserNameCard(@Header("Authorization") authorization:String, @Path("id") id:Long):Observable<HttpResult<Boolean>>

    /**
     * Retrofit's DELETE annotation allows no body, so the generic HTTP annotation with hasBody =
     * true is used to send a DELETE that still carries the RequestBody.
     */
    @HTTP(method = "DELETE",path = "contacts/Sticky/Remove", hasBody = true)
    fun removeSticky(@Header("Authorization") authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>>

    @POST("contacts/FriendGroup/DistributionGroup")
    fun distributeFriendGroup(@Header("Authorization") authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>>

    @POST("im/GroupPermission/ModifyPermission")
    fun modifyGroupPermission(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>>

    /**
     * Uses the same DELETE-with-body form as removeSticky, for the same reason.
     */
    @HTTP(method = "DELETE", path = "im/User/ExitGroup",hasBody = true)
    fun exitGroup(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>>

    @POST("contacts/AlertConfig/Modify")
    fun modifyAlertConfig(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>>

    @PUT("contacts/PrivacyConfig/SetAddWay")
    fun setAddWay(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>>

    /**
     * 转让群主
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST("im/User/TransferGroup")
    fun transferGroup(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>>

    @POST("contacts/Sticky/Add")
    fun addSticky(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>>

    /**
     * A full URL in the annotation makes Retrofit ignore the base URL, so this call and the other
     * room calls go to a separate host however the Retrofit instance is configured. The
     * Authorization header is still the one passed in.
     */
    @POST("https://rtc.example/webrtc/room/p2p")
    fun publishP2p(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<PublishMediaEntity>>

    /**
     * This call also goes to the room host through a full URL.
     */
    @POST("https://rtc.example/webrtc/room/ice")
    fun sendIceCandidate(@Header("Authorization") authorization:String, @Body body:RequestBody):Observable<HttpResult<Nothing>>

    /**
     * 获取学校列表
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST("root/School/GetList")
    fun getSchoolList(@Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<SchoolListEntity>>

    /**
     * 将某人拉入群
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST("im/User/AddGroupUser")
    fun addGroupUser(@Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<GroupAddGroupUserEntity>>

    /**
     * This is a GET with the group id in the path, so 7 gives im/Groups/7/Detail, and the reply is
     * decoded into a GroupTable.
     */
    @GET("im/Groups/{groupid}/Detail")
    fun getGroupDetail(@Header("Authorization")authorization:String, @Path("groupid") id:Long): Observable<HttpResult<GroupTable>>

    /**
     * This is a room host call, and its payload is a String.
     */
    @POST("https://rtc.example/webrtc/room/exit")
    fun exitRoom(@Header("Authorization")authorization:String, @Body body: RequestBody):Observable<HttpResult<String>>

    /**
     * No body is sent, so the request carries nothing beyond the group id in the path and the
     * header.
     */
    @POST("im/Groups/{groupid}/Type")
    fun updateGroupType(@Header("Authorization")authorization:String, @Path("groupid") groupId:Long): Observable<HttpResult<Boolean>>

    /**
     * The body comes before the path parameter in the signature. Retrofit matches parameters by
     * annotation, not by position, so the order only matters to callers.
     */
    @POST("im/Groups/{groupid}/Name")
    fun updateGroupName(@Header("Authorization")authorization:String, @Body body: RequestBody, @Path("groupid") groupId:Long): Observable<HttpResult<Boolean>>

    @POST("https://rtc.example/webrtc/room/subscribe")
    fun subscribeMedia(@Header("Authorization")authorization:String, @Body body: RequestBody):Observable<HttpResult<String>>

    /**
     * Here the group id comes before the body, the reverse of updateGroupName, so positional
     * callers must follow each declaration's own order.
     */
    @POST("im/Groups/{groupid}/SetIsApply")
    fun setGroupApply(@Header("Authorization")authorization:String, @Path("groupid") groupId:Long, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * This is a plain DELETE with no body. The id goes at the end of the path, so 3 gives
     * contacts/FriendGroup/DeleteFriendGroup/3.
     */
    @DELETE("contacts/FriendGroup/DeleteFriendGroup/{id}")
    fun deleteFriendGroup(@Header("Authorization") authorization: String, @Path("id") id: Long): Observable<HttpResult<Boolean>>

    /**
     * Only the header is sent, and the settings come back as an AlertConfigTable.
     */
    @GET("contacts/AlertConfig/Get")
    fun getAlertConfig(@Header("Authorization") authorization:String): Observable<HttpResult<AlertConfigTable>>

    /**
     * 设置全体禁言
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST("im/Groups/{groupid}/KeepSilence")
    fun setGroupKeepSilence(@Header("Authorization")authorization:String, @Body body: RequestBody, @Path("groupid") groupId:Long): Observable<HttpResult<Boolean>>

    /**
     * 设置、取消管理员
     *
     * @param authorization
     * @param body
     * @return
     */
    @PUT("im/User/SetAdmin")
    fun setAdmin(@Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * 单人禁言
     *
     * @param authorization
     * @param body
     * @return
     */
    @PUT("im/User/{groupId}/SetKeepSilence")
    fun setUserKeepSilence(@Header("Authorization")authorization:String, @Path("groupId") groupId:Long, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * This is a POST with no body. The group id in the path is the only input besides the header.
     */
    @POST("im/Groups/{groupid}/Dismiss")
    fun dismissGroup(@Header("Authorization")authorization:String, @Path("groupid") id:Long): Observable<HttpResult<Boolean>>

    /**
     * The apply id is an Int, unlike the Long group ids, so ids above 2147483647 cannot be passed.
     */
    @POST("im/GroupUserApply/{id}/AgreedGroupUserApply")
    fun agreeGroupUserApply(@Header("Authorization")authorization:String, @Path("id") applyId:Int): Observable<HttpResult<Boolean>>

    /**
     * The groups come back as an ArrayList of GroupTable inside the HttpResult.
     */
    @GET("im/Groups/GroupList")
    fun getGroupList(@Header("Authorization") authorization:String): Observable<HttpResult<ArrayList<GroupTable>>>

    /**
     * segment is put directly in front of "im/" with no separator added. segment is marked as
     * already encoded, so a "/" inside it is sent as is.
     */
    @POST("{segment}im/BriefGroup/Create")
    fun createBriefGroup(@Path("segment", encoded = true) segment:String, @Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<Long>>

    /**
     * This uses the same segment prefix as createBriefGroup, while the id is a normal encoded path
     * value. For example, segment "a/" with id 5 gives a/im/BriefGroup/Add/5.
     */
    @POST("{segment}im/BriefGroup/Add/{id}")
    fun addBriefGroupUser(@Path("segment", encoded = true) segment:String, @Header("Authorization")authorization:String, @Path("id") id:Long, @Body body: RequestBody): Observable<HttpResult<Void>>

    /**
     * No body is sent, and the reply is an ArrayList of RoomJoinEntity.
     */
    @POST("{segment}im/BriefGroup/Jonin/{id}")
    fun joinBriefGroup(@Path("segment", encoded = true) segment:String, @Header("Authorization")authorization:String, @Path("id") id:Long): Observable<HttpResult<ArrayList<RoomJoinEntity>>>

    @POST("im/Groups/{groupid}/Avatar")
    fun updateGroupAvatar(@Header("Authorization")authorization:String, @Body body: RequestBody, @Path("groupid") groupId:Long): Observable<HttpResult<Boolean>>

    /**
     * This is a room host call whose reply is typed PublishMediaEntity, like publishP2p.
     */
    @POST("https://rtc.example/webrtc/room/publishMedia")
    fun publishMedia(@Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<PublishMediaEntity>>

    @POST("im/Groups/{groupid}/AllowedInvite")
    fun allowInvite(@Header("Authorization")authorization:String, @Path("groupid") groupId:Long, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * This is a POST with no body, and the payload is a String.
     */
    @POST("im/Groups/{groupid}/AddQRCode")
    fun addQrCode(@Header("Authorization")authorization:String, @Path("groupid") groupId:Long): Observable<HttpResult<String>>

    /**
     * The apply id is an Int, as in agreeGroupUserApply.
     */
    @POST("im/GroupUserApply/{id}/RejectGroupUserApply")
    fun rejectGroupUserApply(@Header("Authorization")authorization:String, @Path("id") applyId:Int):Observable<HttpResult<Boolean>>

    @GET("account/NameCard/GetUserNameCardList")
    fun getUserNameCardList(@Header("Authorization") authorization:String): Observable<HttpResult<List<NameCardModel>>>

    @POST("contacts/FriendGroup/ModifyFriendGroup")
    fun modifyFriendGroup(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<FriendGroupTable>>

    @POST("contacts/FriendGroup/AddFriendGroup")
    fun addFriendGroup(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<FriendGroupTable>>

    /**
     * This is a DELETE with a body, in the same form as removeSticky.
     */
    @HTTP(method = "DELETE", path = "im/User/Remove",hasBody = true)
    fun removeGroupUser(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @PUT("im/User/SetIsRoaming")
    fun setRoaming(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * This call sends both a group id in the path and a body, so id 9 gives
     * im/GroupUserApply/9/GetGroupUserApplys. The reply is a GetGroupUserApplyEntity.
     */
    @POST("im/GroupUserApply/{groupId}/GetGroupUserApplys")
    fun getGroupUserApplys(@Header("Authorization") authorization:String, @Path("groupId") groupId:Long, @Body body: RequestBody): Observable<HttpResult<GetGroupUserApplyEntity>>

    @POST("account/NameCard/ModifyUserNameCard")
    fun modifyUserNameCard(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    @PUT("im/User/SetNoteName")
    fun setNoteName(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * 设置用户免打扰
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST("contacts/AlertConfig/SetUserDisturbConfig")
    fun setUserDisturbConfig(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * This call returns a GroupTable rather than a Boolean.
     */
    @POST("im/User/AddUserByCode")
    fun addUserByCode(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<GroupTable>>
}
