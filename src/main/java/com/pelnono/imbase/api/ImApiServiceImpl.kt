/*
 * Gives the rest of the app one shared ImApiService. Every method hands its arguments unchanged to
 * a Retrofit proxy and returns that proxy's Observable as it is. The proxy is built once, when the
 * object is first touched, from the Retrofit instance held by the app's httpManager, so that
 * manager must be set up before any call here. Because the proxy is created from the ImApiService
 * interface, the verb, path, header and path encoding of each request come from that interface's
 * annotations, not from the annotations repeated on these overrides. No method adds headers,
 * retries, schedulers or error handling.
 */
package com.pelnono.imbase.api

import com.pelnono.base.App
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

object ImApiServiceImpl:ImApiService {

    /**
     * Kotlin initializes this field when the object is first accessed. If getRetrofit() returns
     * null, !! throws a NullPointerException during that initialization. The JVM then reports an
     * ExceptionInInitializerError, and later uses of ImApiServiceImpl fail with
     * NoClassDefFoundError rather than trying again.
     */
    private val service: ImApiService = App.instance.httpManager.getRetrofit()!!.create(ImApiService::class.java)

    @POST("account/NameCard/AddUserNameCard")
    override fun addUserNameCard(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Long>> {
        // The arguments keep the interface order, header value first, then the body passed through
        // untouched.
        return service.addUserNameCard(authorization,body)
    }

    @POST("im/Groups/GetInfoByCode")
    override fun getGroupByCode(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<GroupTable>> {
        // The GroupTable payload is whatever the proxy decoded, and nothing is cached or stored
        // here.
        return service.getGroupByCode(authorization,body)
    }

    @POST("im/Groups/Create")
    override fun createGroup(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<GroupTable>> {
        // The Observable returned is the proxy's own, with no scheduler applied here.
        return service.createGroup(authorization,body)
    }

    @POST("account/NameCard/{id}/DeleteUserNameCard")
    override fun deleteUserNameCard(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>> {
        // The id is handed on as a Long, and its place in the path is fixed by the interface
        // declaration.
        return service.deleteUserNameCard(authorization,id)
    }

    @HTTP(method = "DELETE", path = "contacts/Sticky/Remove", hasBody = true)
    override fun removeSticky(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>> {
        // This goes out as a DELETE with a body because the interface declaration says so, not
        // because of the annotation on this override.
        return service.removeSticky(authorization,body)
    }

    @POST("contacts/FriendGroup/DistributionGroup")
    override fun distributeFriendGroup(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>> {
        // The body is passed straight through, so its format is set by whoever built the
        // RequestBody.
        return service.distributeFriendGroup(authorization,body)
    }

    @POST("im/GroupPermission/ModifyPermission")
    override fun modifyGroupPermission(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        // The proxy's Boolean result wrapper is returned without being checked.
        return service.modifyGroupPermission(authorization,body)
    }

    @HTTP(method = "DELETE", path = "im/User/ExitGroup",hasBody = true)
    override fun exitGroup(@Header("Authorization") authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>> {
        // This is a DELETE with a body, as declared on the interface.
        return service.exitGroup(authorization,body)
    }

    @POST("contacts/AlertConfig/Modify")
    override fun modifyAlertConfig(@Header("Authorization") authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>> {
        // Nothing is changed locally, and only the pending request is returned.
        return service.modifyAlertConfig(authorization,body)
    }

    @PUT("contacts/PrivacyConfig/SetAddWay")
    override fun setAddWay(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>> {
        // The PUT verb comes from the interface declaration.
        return service.setAddWay(authorization,body)
    }

    @POST("im/User/TransferGroup")
    override fun transferGroup(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>> {
        // The caller's body is forwarded unchanged, so any fields it needs must already be in it.
        return service.transferGroup(authorization,body)
    }

    @POST("contacts/Sticky/Add")
    override fun addSticky(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<Boolean>> {
        // This mirrors removeSticky as a pass-through, but it is sent as a POST.
        return service.addSticky(authorization,body)
    }

    @POST("https://rtc.example/webrtc/room/p2p")
    override fun publishP2p(@Header("Authorization")authorization:String, @Body body:RequestBody):Observable<HttpResult<PublishMediaEntity>> {
        // This reaches the room host because the interface annotation holds a full URL, which
        // overrides the base URL.
        return service.publishP2p(authorization,body)
    }

    @POST("https://rtc.example/webrtc/room/ice")
    override fun sendIceCandidate(@Header("Authorization") authorization:String, @Body body:RequestBody):Observable<HttpResult<Nothing>> {
        // This uses the same room host, and the payload type stays Nothing as declared.
        return service.sendIceCandidate(authorization,body)
    }

    @POST("root/School/GetList")
    override fun getSchoolList(@Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<SchoolListEntity>> {
        // This is a pass-through, and the SchoolListEntity comes back decoded by the proxy.
        return service.getSchoolList(authorization,body)
    }

    @POST("im/User/AddGroupUser")
    override fun addGroupUser(@Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<GroupAddGroupUserEntity>> {
        // This is a pass-through, and the reply is typed GroupAddGroupUserEntity.
        return service.addGroupUser(authorization,body)
    }

    @GET("im/Groups/{groupid}/Detail")
    override fun getGroupDetail(@Header("Authorization")authorization:String, @Path("groupid") id:Long): Observable<HttpResult<GroupTable>> {
        // The id is forwarded under the interface's groupid path name.
        return service.getGroupDetail(authorization,id)
    }

    @POST("https://rtc.example/webrtc/room/exit")
    override fun exitRoom(@Header("Authorization")authorization:String, @Body body: RequestBody):Observable<HttpResult<String>> {
        // This room host call with a String payload is forwarded as it is.
        return service.exitRoom(authorization,body)
    }

    @POST("im/Groups/{groupid}/Type")
    override fun updateGroupType(@Header("Authorization")authorization:String, @Path("groupid") groupId:Long): Observable<HttpResult<Boolean>> {
        // Only the header and the group id are forwarded, because this call has no body.
        return service.updateGroupType(authorization,groupId)
    }

    @POST("im/Groups/{groupid}/Name")
    override fun updateGroupName(@Header("Authorization")authorization:String, @Body body: RequestBody, @Path("groupid") groupId:Long): Observable<HttpResult<Boolean>> {
        // The arguments keep the interface order, body then groupId. Swapping them would not
        // compile, because RequestBody and Long differ.
        return service.updateGroupName(authorization,body, groupId)
    }

    @POST("https://rtc.example/webrtc/room/subscribe")
    override fun subscribeMedia(@Header("Authorization") authorization:String, @Body body: RequestBody):Observable<HttpResult<String>> {
        // This room host call is forwarded as it is.
        return service.subscribeMedia(authorization,body)
    }

    @POST("im/Groups/{groupid}/SetIsApply")
    override fun setGroupApply(@Header("Authorization")authorization:String, @Path("groupid") groupId:Long, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        // The order here is groupId then body, matching this method's own interface declaration.
        return service.setGroupApply(authorization,groupId,body)
    }

    @DELETE("contacts/FriendGroup/DeleteFriendGroup/{id}")
    override fun deleteFriendGroup(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>> {
        // This is a plain DELETE without a body, and the id is forwarded for the path.
        return service.deleteFriendGroup(authorization,id)
    }

    @GET("contacts/AlertConfig/Get")
    override fun getAlertConfig(@Header("Authorization") authorization: String): Observable<HttpResult<AlertConfigTable>> {
        // Only the header is needed, and the reply is decoded as an AlertConfigTable.
        return service.getAlertConfig(authorization)
    }

    @POST("im/Groups/{groupid}/KeepSilence")
    override fun setGroupKeepSilence(@Header("Authorization")authorization:String, @Body body: RequestBody, @Path("groupid") groupId:Long): Observable<HttpResult<Boolean>> {
        // The order is body then groupId, the same as updateGroupName.
        return service.setGroupKeepSilence(authorization,body,groupId)
    }

    @PUT("im/User/SetAdmin")
    override fun setAdmin(@Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        // This PUT passes the caller's body through unchanged.
        return service.setAdmin(authorization, body)
    }

    @PUT("im/User/{groupId}/SetKeepSilence")
    override fun setUserKeepSilence(@Header("Authorization")authorization:String, @Path("groupId") groupId:Long, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        // The order is groupId then body, as the interface declares for this PUT.
        return service.setUserKeepSilence(authorization, groupId, body)
    }

    @POST("im/Groups/{groupid}/Dismiss")
    override fun dismissGroup(@Header("Authorization")authorization:String, @Path("groupid") id:Long): Observable<HttpResult<Boolean>> {
        // No body is sent, and the group id in the path is the only input besides the header.
        return service.dismissGroup(authorization, id)
    }

    @POST("im/GroupUserApply/{id}/AgreedGroupUserApply")
    override fun agreeGroupUserApply(@Header("Authorization")authorization:String, @Path("id") applyId:Int): Observable<HttpResult<Boolean>> {
        // The applyId stays an Int from end to end.
        return service.agreeGroupUserApply(authorization,applyId)
    }

    @GET("im/Groups/GroupList")
    override fun getGroupList(@Header("Authorization") authorization: String): Observable<HttpResult<ArrayList<GroupTable>>> {
        // The proxy's ArrayList payload is returned without sorting or filtering.
        return service.getGroupList(authorization)
    }

    @POST("{segment}im/BriefGroup/Create")
    override fun createBriefGroup(@Path("segment") segment:String, @Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<Long>> {
        // The segment is forwarded raw. The interface marks it as encoded, so a "/" inside it
        // stays a path separator, whatever this override's annotation says.
        return service.createBriefGroup(segment,authorization, body)
    }

    @POST("{segment}im/BriefGroup/Add/{id}")
    override fun addBriefGroupUser(@Path("segment") segment:String, @Header("Authorization")authorization:String, @Path("id") id:Long, @Body body: RequestBody): Observable<HttpResult<Void>> {
        // The segment is passed raw, as in createBriefGroup, and the id fills the second path
        // slot, which is encoded normally.
        return service.addBriefGroupUser(segment,authorization, id, body)
    }

    @POST("{segment}im/BriefGroup/Jonin/{id}")
    override fun joinBriefGroup(@Path("segment") segment:String, @Header("Authorization")authorization:String, @Path("id") id:Long): Observable<HttpResult<ArrayList<RoomJoinEntity>>> {
        // The segment is handled the same way, and the reply is the proxy's RoomJoinEntity list.
        return service.joinBriefGroup(segment,authorization, id)
    }

    @POST("im/Groups/{groupid}/Avatar")
    override fun updateGroupAvatar(@Header("Authorization")authorization:String, @Body body: RequestBody, @Path("groupid") groupId:Long): Observable<HttpResult<Boolean>> {
        // The order is body then groupId, as in the interface.
        return service.updateGroupAvatar(authorization,body, groupId)
    }

    @POST("https://rtc.example/webrtc/room/publishMedia")
    override fun publishMedia(@Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<PublishMediaEntity>> {
        // This room host call's reply is typed PublishMediaEntity.
        return service.publishMedia(authorization,body)
    }

    @POST("im/Groups/{groupid}/AllowedInvite")
    override fun allowInvite(@Header("Authorization")authorization:String, @Path("groupid") groupId:Long, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        // The order is groupId then body, matching the interface.
        return service.allowInvite(authorization,groupId, body)
    }

    @POST("im/Groups/{groupid}/AddQRCode")
    override fun addQrCode(@Header("Authorization")authorization:String, @Path("groupid") groupId:Long): Observable<HttpResult<String>> {
        // No body is sent, and the String payload is forwarded.
        return service.addQrCode(authorization,groupId)
    }

    @POST("im/GroupUserApply/{id}/RejectGroupUserApply")
    override fun rejectGroupUserApply(
        @Header("Authorization")authorization:String,
        @Path("id") id:Int
    ): Observable<HttpResult<Boolean>> {
        // The override names the parameter id, while the interface says applyId. Kotlin binds the
        // value by position, but callers using named arguments must write id on ImApiServiceImpl
        // and applyId through ImApiService.
        return service.rejectGroupUserApply(authorization,id)
    }

    @GET("account/NameCard/GetUserNameCardList")
    override fun getUserNameCardList(@Header("Authorization") authorization:String): Observable<HttpResult<List<NameCardModel>>> {
        // The List of NameCardModel is returned as the proxy decoded it.
        return service.getUserNameCardList(authorization)
    }

    @POST("contacts/FriendGroup/ModifyFriendGroup")
    override fun modifyFriendGroup(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<FriendGroupTable>> {
        // The reply is decoded as a FriendGroupTable.
        return service.modifyFriendGroup(authorization,body)
    }

    @POST("contacts/FriendGroup/AddFriendGroup")
    override fun addFriendGroup(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<FriendGroupTable>> {
        // The reply has the same type as in modifyFriendGroup.
        return service.addFriendGroup(authorization,body)
    }

    @HTTP(method = "DELETE", path = "im/User/Remove",hasBody = true)
    override fun removeGroupUser(@Header("Authorization") authorization:String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        // This is a DELETE with a body, as declared on the interface.
        return service.removeGroupUser(authorization,body)
    }

    @PUT("im/User/SetIsRoaming")
    override fun setRoaming(@Header("Authorization")authorization:String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        // This PUT passes its arguments straight through.
        return service.setRoaming(authorization, body)
    }

    @POST("im/GroupUserApply/{groupId}/GetGroupUserApplys")
    override fun getGroupUserApplys(@Header("Authorization") authorization: String, @Path("groupId") groupId: Long, @Body body: RequestBody): Observable<HttpResult<GetGroupUserApplyEntity>> {
        // The order is groupId then body, matching the interface.
        return service.getGroupUserApplys(authorization,groupId,body)
    }

    @POST("account/NameCard/ModifyUserNameCard")
    override fun modifyUserNameCard(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        // This passes the caller's body through unchanged.
        return service.modifyUserNameCard(authorization,body)
    }

    @PUT("im/User/SetNoteName")
    override fun setNoteName(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        // This PUT passes its arguments straight through.
        return service.setNoteName(authorization,body)
    }

    @POST("contacts/AlertConfig/SetUserDisturbConfig")
    override fun setUserDisturbConfig(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<Boolean>> {
        // This passes its arguments through and returns the Boolean result wrapper.
        return service.setUserDisturbConfig(authorization,body)
    }

    @POST("im/User/AddUserByCode")
    override fun addUserByCode(@Header("Authorization") authorization: String, @Body body: RequestBody): Observable<HttpResult<GroupTable>> {
        // This passes its arguments through, and the reply is decoded as a GroupTable.
        return service.addUserByCode(authorization,body)
    }
}
