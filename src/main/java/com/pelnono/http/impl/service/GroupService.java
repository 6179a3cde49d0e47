/*
 * Gives the Retrofit calls for group chats: reading details and lists, creating, joining by code,
 * changing settings and permissions, managing members and admins, handling join applications, and
 * dismissing or transferring a group. Each method sends the token as the Authorization header.
 * Settings for one group put its id in the path, while member operations carry their ids in the
 * body. exitGroup and remove are DELETE requests with a body, so they are declared through @HTTP
 * with hasBody true, because @DELETE cannot take a @Body. Each subscription to a returned
 * Observable issues its own request.
 */
package com.pelnono.http.impl.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface GroupService {

    /**
     * 获取详细信息
     */
    @GET("Groups/{groupid}/Detail")
    Observable<String> detail(@Header("Authorization") String token, @Path("groupid") long groupId);

    /**
     * 退出群
     */
    @HTTP(method = "DELETE", path = "User/ExitGroup", hasBody = true)
    Observable<String> exitGroup(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 创建群
     */
    @POST("Groups/Create")
    Observable<String> create(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 根据邀请码获取群信息
     */
    @POST("Groups/GetInfoByCode")
    Observable<String> getInfoByCode(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 根据邀请码进群
     */
    @POST("User/AddUserByCode")
    Observable<String> addUserByCode(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 设置群名称
     */
    @POST("Groups/{groupid}/Name")
    Observable<String> setName(@Header("Authorization") String token, @Path("groupid") long groupId, @Body RequestBody body);

    /**
     * 群组列表
     */
    @GET("Groups/GroupList")
    Observable<String> groupList(@Header("Authorization") String token);

    /**
     * 是否可以搜索和邀请码加群
     */
    @POST("Groups/{groupid}/CanBeSearche")
    Observable<String> canBeSearche(@Header("Authorization") String token, @Path("groupid") long groupId, @Body RequestBody body);

    /**
     * 是否可以邀请好友到群
     */
    @POST("Groups/{groupid}/AllowedInvite")
    Observable<String> allowedInvite(@Header("Authorization") String token, @Path("groupid") long groupId, @Body RequestBody body);

    /**
     * 群组是否为私密群组
     */
    @POST("Groups/{groupid}/Type")
    Observable<String> upType(@Header("Authorization") String token, @Path("groupid") long groupId);

    /**
     * 添加群成员
     */
    @POST("User/AddGroupUser")
    Observable<String> addUser(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 生成群聊二维码
     */
    @POST("Groups/{groupid}/AddQRCode")
    Observable<String> addQrcode(@Header("Authorization") String token, @Path("groupid") long groupId);

    /**
     * 写群头像
     */
    @POST("Groups/{groupid}/Avatar")
    Observable<String> setAvatar(@Header("Authorization") String token, @Path("groupid") long groupId, @Body RequestBody body);

    /**
     * 修改群内权限
     */
    @POST("GroupPermission/ModifyPermission")
    Observable<String> modifyPermission(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 根据群组ids获取群组信息列表
     */
    @POST("Groups/GetGroupByIds")
    Observable<String> getGroupByIds(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 设置指定群的免打扰
     */
    @POST("GroupDisturbConfig/SetGroupDisturbConfig")
    Observable<String> setGroupDisturbConfig(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 设置群成员禁言
     */
    @PUT("User/{groupId}/SetKeepSilence")
    Observable<String> setKeepSilence(@Header("Authorization") String token, @Path("groupId") long groupId, @Body RequestBody body);

    /**
     * 设置全群禁言
     */
    @PUT("Groups/{groupId}/KeepSilence")
    Observable<String> keepSilence(@Header("Authorization") String token, @Path("groupId") long groupId, @Body RequestBody body);

    /**
     * 设置群管理员
     */
    @PUT("User/SetAdmin")
    Observable<String> setAdmin(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 设置群成员昵称
     */
    @PUT("User/SetNoteName")
    Observable<String> setNoteName(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 踢成员
     */
    @HTTP(method = "DELETE", path = "User/Remove", hasBody = true)
    Observable<String> remove(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 加群申请列表
     */
    @POST("GroupUserApply/{groupId}/GetGroupUserApplys")
    Observable<String> getGroupUserApplys(@Header("Authorization") String token, @Path("groupId") long groupId, @Body RequestBody body);

    /**
     * 寻找群聊
     */
    @POST("Groups/SearchGroup")
    Observable<String> searchGroup(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 解散群
     */
    @POST("Groups/{groupid}/Dismiss")
    Observable<String> dismiss(@Header("Authorization") String token, @Path("groupid") long groupId);

    /**
     * The group id goes in the path and the new setting in the body. Calls such as upType,
     * addQrcode and dismiss take only the path id, so they POST an empty body.
     */
    @POST("Groups/{groupid}/SetIsApply")
    Observable<String> setIsApply(@Header("Authorization") String token, @Path("groupid") long groupId, @Body RequestBody body);

    /**
     * Applications are addressed by their own int id rather than a group id, so id 7 becomes
     * GroupUserApply/7/AgreedGroupUserApply.
     */
    @POST("GroupUserApply/{id}/AgreedGroupUserApply")
    Observable<String> agreedGroupUserApply(@Header("Authorization") String token, @Path("id") int id);

    /**
     * Has the same shape as the agree call; only the last path segment differs.
     */
    @POST("GroupUserApply/{id}/RejectGroupUserApply")
    Observable<String> rejectGroupUserApply(@Header("Authorization") String token, @Path("id") int id);

    /**
     * There is no group id in the path, so any group and member ids must travel inside the body.
     */
    @POST("User/TransferGroup")
    Observable<String> transferGroup(@Header("Authorization") String token, @Body RequestBody body);
}
