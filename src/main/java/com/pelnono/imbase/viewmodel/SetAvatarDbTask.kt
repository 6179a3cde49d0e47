/*
 * Copies the param's avatar onto the stored group with groupId and saves it. If no group has that
 * id, it returns without writing.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.db.ImDb

internal class SetAvatarDbTask(private val callback: SetAvatarCallback) : () -> Unit {
    override fun invoke() {
        val group = ImDb.instance().groupDao().getGroupById(callback.groupId) ?: return
        group.avatar = callback.param.avatar
        ImDb.instance().groupDao().saveOrInsert(group)
    }
}
