package com.pelnono.imbase.api

import okhttp3.RequestBody

/**
 * The group, friend-group, name-card and alert calls of the messaging screens, under the names
 * their callers use; each goes out through the Retrofit interface ImApiService.
 */
object ImBaseApi {
    private val api: ImApiService get() = ImApiServiceImpl

    fun getGroupList(key: String) = api.getGroupList(key)
    fun getGroupDetail(key: String, groupId: Long) = api.getGroupDetail(key, groupId)
    fun getGroupCode(key: String, groupId: Long) = api.addQrCode(key, groupId)
    fun createGroup(key: String, body: RequestBody) = api.createGroup(key, body)
    fun addGroupUser(key: String, body: RequestBody) = api.addGroupUser(key, body)
    fun removeGroupUser(key: String, body: RequestBody) = api.removeGroupUser(key, body)
    fun exitGroup(key: String, body: RequestBody) = api.exitGroup(key, body)
    fun dismiss(key: String, groupId: Long) = api.dismissGroup(key, groupId)
    fun transferGroup(key: String, body: RequestBody) = api.transferGroup(key, body)
    fun setGroupName(key: String, body: RequestBody, groupId: Long) = api.updateGroupName(key, body, groupId)
    fun setGroupAvatar(key: String, body: RequestBody, groupId: Long) = api.updateGroupAvatar(key, body, groupId)
    fun setIsApply(key: String, groupId: Long, body: RequestBody) = api.setGroupApply(key, groupId, body)
    fun allowedInvite(key: String, groupId: Long, body: RequestBody) = api.allowInvite(key, groupId, body)
    fun setIsRoaming(key: String, body: RequestBody) = api.setRoaming(key, body)
    fun setAdmin(key: String, body: RequestBody) = api.setAdmin(key, body)
    fun setNoteName(key: String, body: RequestBody) = api.setNoteName(key, body)
    fun modifyPermission(key: String, body: RequestBody) = api.modifyGroupPermission(key, body)
    fun keepSilence(key: String, body: RequestBody, groupId: Long) = api.setGroupKeepSilence(key, body, groupId)
    fun setKeepSilence(key: String, groupId: Long, body: RequestBody) = api.setUserKeepSilence(key, groupId, body)
    fun getGroupUserApplys(key: String, groupId: Long, body: RequestBody) = api.getGroupUserApplys(key, groupId, body)
    fun agreedGroupUserApply(key: String, id: Int) = api.agreeGroupUserApply(key, id)
    fun rejectGroupUserApply(key: String, id: Int) = api.rejectGroupUserApply(key, id)
    fun upGroupType(key: String, groupId: Long) = api.updateGroupType(key, groupId)
    fun addUserByCode(key: String, body: RequestBody) = api.addUserByCode(key, body)
    fun addFriendGroup(key: String, body: RequestBody) = api.addFriendGroup(key, body)
    fun modifyFriendGroup(key: String, body: RequestBody) = api.modifyFriendGroup(key, body)
    fun distributionGroup(key: String, body: RequestBody) = api.distributeFriendGroup(key, body)
    fun getUserAlertConfig(key: String) = api.getAlertConfig(key)
    fun getUserNameCardList(key: String) = api.getUserNameCardList(key)
    fun addUserNameCard(key: String, body: RequestBody) = api.addUserNameCard(key, body)
    fun modifyUserNameCard(key: String, body: RequestBody) = api.modifyUserNameCard(key, body)
    fun deleteUserNameCard(key: String, id: Long) = api.deleteUserNameCard(key, id)
    fun create(segment: String, key: String, body: RequestBody) = api.createBriefGroup(segment, key, body)
    fun add(segment: String, key: String, groupId: Long, body: RequestBody) = api.addBriefGroupUser(segment, key, groupId, body)
    fun joinRoom(segment: String, key: String, groupId: Long) = api.joinBriefGroup(segment, key, groupId)
    fun exitRoom(key: String, body: RequestBody) = api.exitRoom(key, body)
}
