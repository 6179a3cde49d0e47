/*
 * Declares the Retrofit endpoints for groups, join requests, permissions, member settings, alerts,
 * do-not-disturb, stickies, name cards, friend groups and external contacts. Each endpoint returns
 * an RxJava Observable of HttpResult. Most methods take the Authorization key explicitly; only
 * fileWhiteList defaults it to the current App user's key. Bodies are prebuilt okhttp RequestBody
 * values, so the caller decides their content and media type. Most return types make the
 * HttpResult, and often its payload, nullable, so callers must handle null even when the request
 * succeeds.
 */
package com.pelnono.imbase.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.netType.Timeout
import com.pelnono.imbase.model.NameCardDetailModel
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.model.entity.GetGroupUserApplyEntity
import com.pelnono.imbase.model.entity.GroupAddGroupUserEntity
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.AlertConfigTable
import com.pelnono.imdb.db.table.GroupTable

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface Service {
    @GET("im/Groups/GroupList")
    @Timeout(timeout = 20)
    fun getGroupList(
        @Header("Authorization") key: String
    ): Observable<HttpResult<ArrayList<GroupTable>>>?//获取圈列表

    @GET("root/FileWhiteList/List/0")
    fun fileWhiteList(
        @Header("Authorization") key: String = App.instance.getUserInfo.key
    ): Observable<HttpResult<Set<String>?>>

    @POST("im/Groups/Create")
    fun createGroup(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<GroupTable?>?>//创建圈

    @POST("im/Groups/{groupid}/Dismiss")
    fun dismissGroup(
        @Header("Authorization") key: String,
        @Path("groupid") groupid: Long
    ): Observable<HttpResult<Boolean>?>//解散/删除圈

    /**
     * This call and the next both take the group id in the path and the new name or avatar in the
     * body.
     */
    @POST("im/Groups/{groupid}/Name")
    fun modifyGroupName(
        @Header("Authorization") key: String,
        @Body params: RequestBody,
        @Path("groupid") groupid: Long
    ): Observable<HttpResult<Boolean>?>//修改圈名称

    @POST("im/Groups/{groupid}/Avatar")
    fun updateGroupAvatar(
        @Header("Authorization") key: String,
        @Body params: RequestBody,
        @Path("groupid") groupid: Long
    ): Observable<HttpResult<Boolean>?>//新/图标

    /**
     * The parameter order differs from modifyGroupName, which is harmless because Retrofit binds
     * by annotation, not by position.
     */
    @POST("im/Groups/{groupid}/AllowedInvite")
    fun allowGroupInvite(
        @Header("Authorization") key: String,
        @Path("groupid") groupid: Long,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean>?>//允许邀请进群

    /**
     * Returns the code as a String. getGroupInfoByCode and addUserByCode are the calls that take a
     * scanned code in their bodies.
     */
    @POST("im/Groups/{groupid}/AddQRCode")
    fun addGroupQrCode(
        @Header("Authorization") key: String,
        @Path("groupid") groupid: Long
    ): Observable<HttpResult<String>?>//获取圈二维码

    @POST("im/Groups/GetInfoByCode")
    fun getGroupInfoByCode(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<GroupTable?>?>//扫描二维码查看圈信息

    @GET("im/Groups/{groupid}/Detail")
    fun getGroupDetail(
        @Header("Authorization") key: String,
        @Path("groupid") groupid: Long
    ): Observable<HttpResult<GroupTable?>?>//获取圈信息

    @POST("im/Groups/{groupid}/KeepSilence")
    fun keepGroupSilence(
        @Header("Authorization") key: String,
        @Body params: RequestBody,
        @Path("groupid") groupid: Long
    ): Observable<HttpResult<Boolean>?>//禁言圈

    @POST("im/User/AddUserByCode")
    fun addUserByCode(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<GroupTable?>?>//通过二维码进群

    @POST("im/User/AddGroupUser")
    fun addGroupUser(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<GroupAddGroupUserEntity?>?>//加入群组

    @HTTP(method = "DELETE", hasBody = true, path = "im/User/Remove")
    fun removeUser(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean>?>//移除群组成员

    /**
     * Follows the same DELETE-with-body pattern as removeUser, so the exit details go in the body.
     */
    @HTTP(method = "DELETE", hasBody = true, path = "im/User/ExitGroup")
    fun exitGroup(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean>?>//退出群组

    @POST("im/User/TransferGroup")
    fun transferGroup(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean>?>//转让群组


    /**
     * Sends groupId in the path plus a body, and wraps the result in a nullable
     * GetGroupUserApplyEntity.
     */
    @POST("im/GroupUserApply/{groupId}/GetGroupUserApplys")
    fun getGroupUserApplys(
        @Header("Authorization") key: String,
        @Path("groupId") groupId: Long,
        @Body params: RequestBody
    ): Observable<HttpResult<GetGroupUserApplyEntity?>?>

    /**
     * Reject and agree have the same shape: an Int request id in the path and no body. Other calls
     * use Long for ids.
     */
    @POST("im/GroupUserApply/{id}/RejectGroupUserApply")
    fun rejectGroupUserApply(
        @Header("Authorization") key: String,
        @Path("id") id: Int
    ): Observable<HttpResult<Boolean>?>//拒绝群组加入申请

    @POST("im/GroupUserApply/{id}/AgreedGroupUserApply")
    fun agreeGroupUserApply(
        @Header("Authorization") key: String,
        @Path("id") id: Int
    ): Observable<HttpResult<Boolean>?>//同意群组加入申请

    @POST("im/GroupPermission/ModifyPermission")
    fun modifyGroupPermission(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean>?>//群组权限设置

    /**
     * These member settings use PUT. Only setUserKeepSilence puts groupId in the path; the rest
     * carry everything in the body.
     */
    @PUT("im/User/SetIsRoaming")
    fun setRoaming(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean>?>//是否漫游

    @PUT("im/User/SetNoteName")
    fun setNoteName(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean>?>//设置别名

    @PUT("im/User/{groupId}/SetKeepSilence")
    fun setUserKeepSilence(
        @Header("Authorization") key: String,
        @Path("groupId") groupId: Long,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean>?>//禁言

    @PUT("im/User/SetAdmin")
    fun setUserAdministrator(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean>?>//设置为管理员

    @GET("contacts/AlertConfig/Get")
    fun getAlertConfig(
        @Header("Authorization") key: String
    ): Observable<HttpResult<AlertConfigTable?>?>//获取提醒配置

    @POST("contacts/AlertConfig/Modify")
    fun modifyAlertConfig(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean>?>//提醒修改配置

    /**
     * This call and the two sticky calls return a String payload instead of a Boolean.
     */
    @POST("contacts/AlertConfig/SetUserDisturbConfig")
    fun setUserDisturbConfig(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<String>?>//设置im免打扰

    @POST("contacts/Sticky/Add")
    fun addSticky(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<String>?>//设置置顶

    @HTTP(method = "DELETE", hasBody = true, path = "contacts/Sticky/Remove")
    fun removeSticky(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<String>?>//取消置顶

    /**
     * Both the list and each element are nullable, so callers must skip null entries.
     */
    @GET("account/NameCard/GetUserNameCardList")
    fun getUserNameCardList(
        @Header("Authorization") key: String
    ): Observable<HttpResult<MutableList<NameCardModel?>?>?>//获取用户名片夹

    @POST("account/NameCard/{id}/GetUserNameCard")
    fun getUserNameCard(
        @Header("Authorization") key: String,
        @Path("id") id: Long
    ): Observable<HttpResult<NameCardDetailModel?>?>//获取名片详情

    /**
     * Returns the new card's id as a nullable Long.
     */
    @POST("account/NameCard/AddUserNameCard")
    fun addUserNameCard(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Long?>?>//添加名片

    @POST("account/NameCard/ModifyUserNameCard")
    fun modifyUserNameCard(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean?>?>//修改名片

    @POST("account/NameCard/{id}/DeleteUserNameCard")
    fun deleteUserNameCard(
        @Header("Authorization") key: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean?>?>//删除名片

    @POST("contacts/FriendGroup/AddFriendGroup")
    fun addFriendGroup(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<FriendGroupTable?>?>//新增好友组

    @POST("contacts/FriendGroup/ModifyFriendGroup")
    fun modifyFriendGroup(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<FriendGroupTable?>?>//修改好友组

    @DELETE("contacts/FriendGroup/DeleteFriendGroup/{id}")
    fun deleteFriendGroup(
        @Header("Authorization") key: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean?>?>//删除好友组

    @POST("contacts/FriendGroup/DistributionGroup")
    fun distributeFriendGroup(
        @Header("Authorization") key: String,
        @Body params: RequestBody
    ): Observable<HttpResult<Boolean?>?>//分配好友到好友组

    @POST("enterprise/ExternalContact/AddExternalContactByCode/{code}")
    fun addExternalContactByCode(
        @Header("Authorization") key: String,
        @Path("code") code: String
    ): Observable<HttpResult<Boolean?>?>//通过二维码加入企业外部联系人

    /**
     * Sent as a POST with no body, the group type comes back as a nullable Boolean flag.
     */
    @POST("im/Groups/{groupid}/Type")
    fun queryGroupType(
        @Header("Authorization") key: String,
        @Path("groupid") groupid: Long
    ): Observable<HttpResult<Boolean?>?>//获取群组类型
}
