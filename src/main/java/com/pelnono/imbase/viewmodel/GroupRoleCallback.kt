package com.pelnono.imbase.viewmodel

import com.pelnono.base.App
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.GroupCache
import com.pelnono.imbase.group.GroupMemberManager

class GroupRoleCallback(private val viewModel: GroupUpdateInfoViewModel) : Function1<GroupTable?, Unit> {
    override fun invoke(table: GroupTable?) {
        table?.let {
            val selfUserId = App.instance.getUserInfo.id
            val role = GroupMemberManager.getInstance().getUserRole(selfUserId, table)
            // The role is set before users load and before caching, so both see it. currentGroup
            // updates only once saveGroup calls back.
            table.role = role

            viewModel.loadGroupUsers(table)
            GroupCache.getInstance().saveGroup(table) {
                viewModel.currentGroup.value = table
            }
        }
    }

}
