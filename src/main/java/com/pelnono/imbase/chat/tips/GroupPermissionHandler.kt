/*
 * Writes a permission change from a tip into the stored group. The groupPermissions entry with the
 * same userId is replaced, or the content is appended when no entry matches. The group is passed
 * to GroupCache.saveGroup, and its callback posts a GroupTableHolder event on EventBus when
 * isCurrentUserGroup holds for the group.
 */
package com.pelnono.imbase.chat.tips

import com.yh.app_core.log.Logger
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.holder.GroupTableHolder
import com.pelnono.imbase.model.param.ModifyPermissionParam

/**
 * 群成员权限变更的本地写入
 */
class GroupPermissionHandler private constructor() : GroupTipMessages() {

    companion object {
        val instance: GroupPermissionHandler = Holder.instance
    }

    private object Holder {
        val instance = GroupPermissionHandler()
    }

    /**
     * Stops when contentId is null or the group is not stored. A null content still saves the
     * group, with its permissions unchanged.
     */
    fun updateGroupPermission(sends: ImSends<ImSendMessage<ModifyPermissionParam>>) {
        val groupId = sends.message?.contentId ?: return
        val content = sends.message?.content

        val groupTable = ImDb.instance().groupDao().getGroupById(groupId) ?: return
        val permissions = groupTable.groupPermissions

        // 如果该成员已有权限记录，则覆盖，否则新增
        var found = false
        // Only the first matching entry is replaced, e.g. with entries for users 7 and 9, content
        // for 9 replaces the second entry, and content for 4 is appended.
        for ((i, perm) in permissions.withIndex()) {
            if (content != null && perm.userId == content.userId) {
                Logger.log("xxx 如果你的审核成员的权限被关闭且有审核消息，需要清除")
                permissions[i] = content
                found = true
                break
            }
        }
        if (!found && content != null) {
            permissions.add(content)
        }

        groupTable.groupPermissions = permissions
        GroupCache.instance.saveGroup(groupTable) {
            if (isCurrentUserGroup(groupTable)) {
                Logger.log("sgl", "刷新下聊天界面")
                org.greenrobot.eventbus.EventBus.getDefault().post(GroupTableHolder(groupTable))
            }
        }
    }
}
