/*
 * Loads the group named by the handler's param, removes the member whose userId matches, and saves
 * the group through GroupCache.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.group.GroupCache

internal class RemoveUserFromGroup(private val handler: RemoveGroupUserHandler) : Function0<Unit> {
    override fun invoke() {
        val table = ImDb.instance().groupDao().getGroupById(handler.param.groupId)
        table?.let {
            val imGroupUsers = table.imGroupUsers
            // Only the first matching member is removed; break stops iterating once the list has
            // changed.
            for (user in imGroupUsers) {
                if (handler.param.userId == user.userId) {
                    imGroupUsers.remove(user)
                    break
                }
            }
            table.imGroupUsers = imGroupUsers
            GroupCache.instance.saveGroup(table)
        }
    }

}
