/*
 * Writes the param's name onto the stored group with groupId and saves it. If no group has that
 * id, it stops early.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.db.ImDb

internal class SetNameDbTask(private val callback: SetNameCallback) : () -> Unit {
    override fun invoke() {
        val group = ImDb.instance().groupDao().getGroupById(callback.groupId) ?: return
        group.name = callback.param.name
        ImDb.instance().groupDao().saveOrInsert(group)
    }
}
