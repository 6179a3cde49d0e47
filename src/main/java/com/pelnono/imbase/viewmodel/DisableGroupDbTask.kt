/*
 * Loads the group with the callback's groupId and marks it disabled with enabledType 102 before
 * saving it again; if the group is missing, nothing is written.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.db.ImDb

internal class DisableGroupDbTask(
    private val callback: DisableGroupCallback
) : () -> Unit {
    override fun invoke() {
        val group = ImDb.instance().groupDao().getGroupById(callback.groupId) ?: return
        group.enabled = false
        group.enabledType = 102
        ImDb.instance().groupDao().saveOrInsert(group)
    }

}
