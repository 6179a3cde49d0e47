package com.pelnono.http.impl.service;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.e_2;

public interface GroupService {

    /**
     * 获取详细信息
     */
    @GET("Groups/{groupid}/Detail")
    e_2<String> detail(@Header("Authorization") String token, @Path("groupid") long groupId);

    /**
     * 退出群
     */
    @HTTP(method = "DELETE", path = "User/ExitGroup", hasBody = true)
    e_2<String> exitGroup(@Header("Authorization") String token, @Body ac body);

    /**
     * 创建群
     */
    @POST("Groups/Create")
    e_2<String> create(@Header("Authorization") String token, @Body ac body);

    /**
     * 根据邀请码获取群信息
     */
    @POST("Groups/GetInfoByCode")
    e_2<String> getInfoByCode(@Header("Authorization") String token, @Body ac body);

    /**
     * 根据邀请码进群
     */
    @POST("User/AddUserByCode")
    e_2<String> addUserByCode(@Header("Authorization") String token, @Body ac body);

    /**
     * 设置群名称
     */
    @POST("Groups/{groupid}/Name")
    e_2<String> setName(@Header("Authorization") String token, @Path("groupid") long groupId, @Body ac body);

    /**
     * 群组列表
     */
    @GET("Groups/GroupList")
    e_2<String> groupList(@Header("Authorization") String token);

    /**
     * 是否可以搜索和邀请码加群
     */
    @POST("Groups/{groupid}/CanBeSearche")
    e_2<String> canBeSearche(@Header("Authorization") String token, @Path("groupid") long groupId, @Body ac body);

    /**
     * 是否可以邀请好友到群
     */
    @POST("Groups/{groupid}/AllowedInvite")
    e_2<String> allowedInvite(@Header("Authorization") String token, @Path("groupid") long groupId, @Body ac body);

    /**
     * 群组是否为私密群组
     */
    @POST("Groups/{groupid}/Type")
    e_2<String> upType(@Header("Authorization") String token, @Path("groupid") long groupId);

    /**
     * 添加群成员
     */
    @POST("User/AddGroupUser")
    e_2<String> addUser(@Header("Authorization") String token, @Body ac body);

    /**
     * 生成群聊二维码
     */
    @POST("Groups/{groupid}/AddQRCode")
    e_2<String> addQrcode(@Header("Authorization") String token, @Path("groupid") long groupId);

    /**
     * 写群头像
     */
    @POST("Groups/{groupid}/Avatar")
    e_2<String> setAvatar(@Header("Authorization") String token, @Path("groupid") long groupId, @Body ac body);

    /**
     * 修改群内权限
     */
    @POST("GroupPermission/ModifyPermission")
    e_2<String> modifyPermission(@Header("Authorization") String token, @Body ac body);

    /**
     * 根据群组ids获取群组信息列表
     */
    @POST("Groups/GetGroupByIds")
    e_2<String> getGroupByIds(@Header("Authorization") String token, @Body ac body);

    /**
     * 设置指定群的免打扰
     */
    @POST("GroupDisturbConfig/SetGroupDisturbConfig")
    e_2<String> setGroupDisturbConfig(@Header("Authorization") String token, @Body ac body);

    /**
     * 设置群成员禁言
     */
    @PUT("User/{groupId}/SetKeepSilence")
    e_2<String> setKeepSilence(@Header("Authorization") String token, @Path("groupId") long groupId, @Body ac body);

    /**
     * 设置群管理员
     */
    @PUT("User/SetAdmin")
    e_2<String> setAdmin(@Header("Authorization") String token, @Body ac body);

    /**
     * 设置群成员昵称
     */
    @PUT("User/SetNoteName")
    e_2<String> setNoteName(@Header("Authorization") String token, @Body ac body);

    /**
     * 踢成员
     */
    @HTTP(method = "DELETE", path = "User/Remove", hasBody = true)
    e_2<String> remove(@Header("Authorization") String token, @Body ac body);

    /**
     * 加群申请列表
     */
    @POST("GroupUserApply/{groupId}/GetGroupUserApplys")
    e_2<String> getGroupUserApplys(@Header("Authorization") String token, @Path("groupId") long groupId, @Body ac body);

    /**
     * 寻找群聊
     */
    @POST("Groups/SearchGroup")
    e_2<String> searchGroup(@Header("Authorization") String token, @Body ac body);

    /**
     * 解散群
     */
    @POST("Groups/{groupid}/Dismiss")
    e_2<String> dismiss(@Header("Authorization") String token, @Path("groupid") long groupId);

    /**
     * Same shape as canBeSearche and allowedInvite: group id in the path, setting in the body.
     */
    @POST("Groups/{groupid}/SetIsApply")
    e_2<String> setIsApply(@Header("Authorization") String token, @Path("groupid") long groupId, @Body ac body);

    /**
     * Takes an apply record id, not a group id. It is an int, so values above 2147483647 cannot be
     * passed, unlike the long group ids. There is no body; the route itself selects agreement.
     */
    @POST("GroupUserApply/{id}/AgreedGroupUserApply")
    e_2<String> agreedGroupUserApply(@Header("Authorization") String token, @Path("id") int id);

    /**
     * Rejection counterpart of agreedGroupUserApply, with the same int id and no body.
     */
    @POST("GroupUserApply/{id}/RejectGroupUserApply")
    e_2<String> rejectGroupUserApply(@Header("Authorization") String token, @Path("id") int id);

    /**
     * Body only, with no group id in the path, so everything the server needs travels in the body.
     */
    @POST("User/TransferGroup")
    e_2<String> transferGroup(@Header("Authorization") String token, @Body ac body);
}
