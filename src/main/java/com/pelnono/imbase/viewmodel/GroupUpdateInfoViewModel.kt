/*
 * Handles group settings and membership changes: each action sends a request to ImBaseApi with the
 * logged-in user's key and publishes the outcome through the MutableLiveData fields that screens
 * observe. Each ImBaseApi chain is built with io_main, subscribed with subscribeBy and handed to
 * add. loadGroupUsers is the only call that subscribes directly. Success handlers either set a
 * LiveData inline or are objects built with this ViewModel and the request's arguments; failures
 * go to named handler objects, to SnackBarUtils, or, in loadGroupDetail, to the cached group.
 * setAdmin alone rewrites the cached group before it signals, so GroupCache matches the new server
 * roles.
 */
package com.pelnono.imbase.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.model.entity.AdapterSwitchPostModel
import com.pelnono.imbase.model.entity.CodeBase
import com.pelnono.imbase.model.entity.GetGroupUserApplyEntity
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.param.ExitGroupParam
import com.pelnono.imbase.model.param.GetGroupUserApplyParam
import com.pelnono.imbase.model.param.GroupModifyNickParam
import com.pelnono.imbase.model.param.ModifyPermissionParam
import com.pelnono.imbase.model.param.PostEnabledParam
import com.pelnono.imbase.model.param.RemoveGroupUserParam
import com.pelnono.imbase.model.param.SetAdminParam
import com.pelnono.imbase.model.param.SetGroupAvatarParam
import com.pelnono.imbase.model.param.SetGroupNameParam
import com.pelnono.imbase.model.param.SetKeepSilenceParam
import com.pelnono.imbase.model.param.TransferGroupParam
import com.pelnono.user.relation.UserCache

class GroupUpdateInfoViewModel : SelectViewModel() {
    val groupName = MutableLiveData<String>() //群名称
    val groupIntro = MutableLiveData<String>()
    val groupNotice = MutableLiveData<String>() //群公告
    val dismissSuccess = MutableLiveData<Boolean>() //解散群
    val transferSuccess = MutableLiveData<Boolean>() //转让群
    val currentGroup = MutableLiveData<GroupTable>() //当前群
    val position = MutableLiveData<Int>()
    val adminChanged = MutableLiveData<Boolean>() //修改身份
    val silenceChanged = MutableLiveData<Boolean>() //修改防骚扰开关
    val muteSwitched = MutableLiveData<Boolean>() //群内全体禁言
    /**
     * postSwitch and inviteSwitch receive the exact model the caller passed in, and only after the
     * server accepts the change, so an observer never sees a switch state the server rejected.
     */
    val postSwitch = MutableLiveData<AdapterSwitchPostModel>()
    val inviteSwitch = MutableLiveData<AdapterSwitchPostModel>() //入群权限开关
    val groupCode = MutableLiveData<String>() //群二维码
    val keepSilenceParam = MutableLiveData<SetKeepSilenceParam>() //消息免打扰
    val groupUserApply = MutableLiveData<GetGroupUserApplyEntity>() //入群申请数据
    val agreedId = MutableLiveData<Int>() //入群申请同意
    val rejectedId = MutableLiveData<Int>() //入群申请拒绝
    val addedGroup = MutableLiveData<GroupTable>()//通过二维码加群

    fun loadGroupDetail(groupId: Long) {
        // The third subscribeBy argument is false here, while every other request in this class
        // passes true.
        add(ImBaseApi.getGroupDetail(App.instance.getUserInfo.key, groupId).io_main()
                .subscribeBy({ group ->
                    currentGroup.value = group
                    // Once the server copy is published, user records for its members are
                    // requested through UserCache.
                    loadGroupUsers(group)
                }, {
                    // On failure the screen is filled from GroupCache instead, and no error
                    // handler runs.
                    GroupCache.instance.getGroup(groupId) { group ->
                        currentGroup.value = group
                    }
                }, false))
    }

    @SuppressLint("CheckResult")
    fun loadGroupUsers(group: GroupTable) {
        // User ids are collected in member order with duplicates kept; a group with no members
        // yields an empty list, which is still passed on.
        val ids = group.imGroupUsers.mapTo(ArrayList()) { it.userId }
        // Both handlers are empty, so success and failure are ignored here. The returned
        // subscription is not kept or passed to add, which is why CheckResult is suppressed.
        UserCache.instance.remoteUsers(ids).subscribe({ }, { })
    }

    //加载群二维码
    fun loadGroupCode(groupId: Long) {
        add(ImBaseApi.getGroupCode(App.instance.getUserInfo.key, groupId).io_main()
                .subscribeBy({
                    groupCode.value = it
                }, ErrorToastNick, true))
    }

    //更改群名称
    fun setGroupName(param: SetGroupNameParam, groupId: Long) {
        val request = ImBaseApi.setGroupName(App.instance.getUserInfo.key, param.getBody(), groupId).io_main()
        // The success handler is built with this ViewModel, groupId and param, so it can act on
        // the requested name without reading the response.
        add(request.subscribeBy(SetNameCallback(this, groupId, param), NameFailureLoggerAlt, true))
    }

    fun applyPostSwitch(groupId: Long, param: PostEnabledParam, model: AdapterSwitchPostModel) {
        add(ImBaseApi.setIsApply(App.instance.getUserInfo.key, groupId, param.getBody()).io_main()
                .subscribeBy({
                    // The model is published only after the server accepts the change.
                    postSwitch.setValue(model)
                }, DisableFailureLoggerAlt, true))
    }

    //更改群头像
    fun setGroupAvatar(param: SetGroupAvatarParam, groupId: Long) {
        add(ImBaseApi.setGroupAvatar(App.instance.getUserInfo.key, param.getBody(), groupId).io_main()
                .subscribeBy(SetAvatarCallback(this, groupId, param), AvatarFailureLoggerAlt, true))
    }

    //拒绝群申请
    fun rejectGroupUser(id: Int) {
        add(ImBaseApi.rejectGroupUserApply(App.instance.getUserInfo.key, id).io_main()
                .subscribeBy({
                    // Only the id of the rejected application is published; the response body is
                    // not used.
                    rejectedId.setValue(id)
                }, ErrorToastRole, true))
    }

    //退出群聊
    fun exitGroup(param: ExitGroupParam) {
        add(ImBaseApi.exitGroup(App.instance.getUserInfo.key, param.getBody()).io_main()
                .subscribeBy(ExitGroupCallback(this, param), ExitFailureLogger, true))
    }

    //解散群聊
    fun dismissGroup(groupId: Long) {
        add(ImBaseApi.dismiss(App.instance.getUserInfo.key, groupId).io_main()
                .subscribeBy(DisableGroupCallback(this, groupId), DisableFailureLogger, true))
    }

    //修改群管理员权限
    fun setAdmin(param: SetAdminParam) {
        add(ImBaseApi.setAdmin(App.instance.getUserInfo.key, param.getBody()).io_main()
                .subscribeBy({
                    // The cached group is changed only after the server succeeds, and the response
                    // body is ignored. The roles are recomputed from param's lists.
                    GroupCache.instance.getGroup(param.groupId) { group ->
                        val groupUsers: ArrayList<GroupUser> = group.imGroupUsers
                        // Removals run before additions, so an id in both lists, such as 5, goes
                        // to role 0 and then to role 1, and ends as an admin.
                        val removeIds = param.removeList
                        val addIds = param.addList
// 移除管理员逻辑
                        clearUserRoles(removeIds, groupUsers)
// 增加管理员逻辑
                        assignUserRoles(addIds, groupUsers)
                        // The member objects were changed in place. Assigning the list back and
                        // saving the group stores the new roles in the cache.
                        group.imGroupUsers = groupUsers
                        GroupCache.instance.saveGroup(group) {
                            // adminChanged is set only inside the save callback, so observers that
                            // then read GroupCache see the updated roles.
                            adminChanged.value = true
                        }
                    }
                }, {
                    // On failure the error is shown through SnackBarUtils and the cache is left as
                    // it was.
                    SnackBarUtils.showSnackBar(it)
                }, true))
    }

    /**
     * Sets role 1 on every member whose userId is in addIds. Ids with no matching member are
     * ignored, and an empty addIds changes nothing. Each id scans the whole member list, so 3 ids
     * in a group of 200 make 600 comparisons.
     */
    private fun assignUserRoles(addIds: ArrayList<Long>, groupUsers: ArrayList<GroupUser>) {
        for (id in addIds) {
            for (gu in groupUsers) {
                if (gu.userId == id)
                    gu.role = 1
            }
        }
    }

    /**
     * Uses the same scan as assignUserRoles but resets each matching member to role 0.
     */
    private fun clearUserRoles(removeIds: ArrayList<Long>, groupUsers: ArrayList<GroupUser>) {
        for (id in removeIds) {
            for (gu in groupUsers) {
                if (gu.userId == id)
                    gu.role = 0
            }
        }
    }

    //设置群中的备注名
    fun setGroupNickName(param: GroupModifyNickParam) {
        add(ImBaseApi.setNoteName(App.instance.getUserInfo.key, param.getBody()).io_main()
                .subscribeBy(NickUpdateCallback(this, param), ErrorToastUpdate, true))
    }

    // 移除群成员
    fun removeGroupUser(param: RemoveGroupUserParam, position: Int) {
        // The list position travels to RemoveGroupUserHandler with param, so the result can be
        // tied to the row that started the request.
        add(ImBaseApi.removeGroupUser(App.instance.getUserInfo.key, param.getBody()).io_main()
                .subscribeBy(RemoveGroupUserHandler(this, param, position), ErrorToastHandler, true))
    }

    //修改群角色权限
    fun modifyPermission(param: ModifyPermissionParam) {
        add(ImBaseApi.modifyPermission(App.instance.getUserInfo.key, param.getBody()).io_main()
                .subscribeBy(PermissionUpdater(this, param), ErrorToastPermissionSave, true))
    }

    //群转让
    fun transferGroup(param: TransferGroupParam) {
        add(ImBaseApi.transferGroup(App.instance.getUserInfo.key, param.getBody()).io_main()
                .subscribeBy({
                    transferSuccess.value = true
                }, ErrorToastGroup, true))
    }


    fun keepSilence(param: PostEnabledParam, groupId: Long) {
        // The success handler is built with this ViewModel, groupId and param.
        add(ImBaseApi.keepSilence(App.instance.getUserInfo.key, param.getBody(), groupId).io_main()
                .subscribeBy(KeepSilenceUpdater(this, groupId, param), ErrorToastSilence, true))
    }

    //用于设置某人的防骚扰
    fun setKeepSilence(groupId: Long, param: SetKeepSilenceParam) {
        add(ImBaseApi.setKeepSilence(App.instance.getUserInfo.key, groupId, param.getBody()).io_main()
                .subscribeBy(SetKeepSilenceCallback(this, groupId, param), ExitFailureLoggerAlt, true))
    }

    //允许邀请不允许邀请
    fun allowInvite(groupId: Long, param: PostEnabledParam, model: AdapterSwitchPostModel) {
        add(ImBaseApi.allowedInvite(App.instance.getUserInfo.key, groupId, param.getBody()).io_main()
                .subscribeBy({
                    inviteSwitch.value = model
                }, NameFailureLogger, true))
    }

    //获取入群申请
    fun loadGroupUserApply(groupId: Long, param: GetGroupUserApplyParam) {
        add(ImBaseApi.getGroupUserApplys(App.instance.getUserInfo.key, groupId, param.getBody()).io_main()
                .subscribeBy({
                    // The whole application entity is published as returned, so observers get the
                    // server's paging data unchanged.
                    groupUserApply.value = it
                }, ErrorToastPermission, true))
    }

    //同意入群申请
    fun agreeGroupUser(id: Int) {
        add(ImBaseApi.agreedGroupUserApply(App.instance.getUserInfo.key, id).io_main()
                .subscribeBy({
                    // As with rejection, only the application id is published.
                    agreedId.value = id
                }, AvatarFailureLogger, true))
    }

    //升级群类型
    fun upgradeGroupType(groupId: Long, function: () -> Unit) {
        add(ImBaseApi.upGroupType(App.instance.getUserInfo.key, groupId).io_main()
                .subscribeBy(MarkGroupUpdated(groupId, function), ErrorToastNotice, true))

    }

    //扫码加群
    fun addUserByCode(base: CodeBase) {
        add(ImBaseApi.addUserByCode(App.instance.getUserInfo.key, base.getBody()).io_main()
                .subscribeBy({ data ->
                    data?.apply {
                        addedGroup.value = data
                    }
                }, {
                    SnackBarUtils.showSnackBar(it)
                }, true))
    }
}
