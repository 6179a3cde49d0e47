/*
 * Loads the group named by the param's groupId and marks it disabled with enabledType 103, where
 * the disable path writes 102. A missing group means nothing is saved.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.db.ImDb

internal class ExitGroupDbTask(
    private val callback: ExitGroupCallback
) : () -> Unit {
    override fun invoke() {
        val group = ImDb.instance().groupDao().getGroupById(callback.param.groupId) ?: return
        group.enabled = false
        group.enabledType = 103
        ImDb.instance().groupDao().saveOrInsert(group)
    }
}
