/*
 * Copies four permission flags from param onto the matching member's entry in the stored group's
 * permission list, saves the group, then sets silenceChanged to true in the second roomIoMain
 * step.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.model.param.ModifyPermissionParam

/**
 * description ： 更新权限
 */

class PermissionUpdater(
    private val viewModel: GroupUpdateInfoViewModel,
    private val param: ModifyPermissionParam
) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        roomIoMain({
            val group = ImDb.instance().groupDao().getGroupById(param.groupId)
            group?.let { table ->
                val groupPermissions = table.groupPermissions
                // Only the first entry whose userId matches param.userId changes; with no match
                // the group is saved with its list as it was.
                groupPermissions.find { it.userId == param.userId }?.let {
                    it.noticePermission = param.noticePermission
                    it.disableSendMsgPermission = param.disableSendMsgPermission
                    it.deleteUserPermission = param.deleteUserPermission
                    it.addUserPermission = param.addUserPermission

                }

                table.groupPermissions = groupPermissions
                ImDb.instance().groupDao().saveOrInsert(table)
            }

        }, {
            // Set even when the group or the member's entry was not found.
            viewModel.silenceChanged.value = true
        })
    }

}
