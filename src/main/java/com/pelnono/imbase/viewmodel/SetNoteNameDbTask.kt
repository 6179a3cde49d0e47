/*
 * Sets the group's noteName from the NickUpdateCallback param and copies it to the current user's
 * member entry before saving. This runs only when the group exists.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.App
import com.pelnono.imbase.db.ImDb

internal class SetNoteNameDbTask(private val callback: NickUpdateCallback) : () -> Unit {
    override fun invoke() {
        val group = ImDb.instance().groupDao().getGroupById(callback.param.groupId) ?: return
        val users = group.imGroupUsers
        val note = callback.param.noteName;
        group.noteName = note
        // group.noteName takes the note even when it is null. A member entry changes only when the
        // note is non-null and the entry's userId matches the logged-in id. The loop stops at the
        // first match.
        for (item in users) {
            if (App.instance.getUserInfo.id == item.userId && note != null) {
                item.noteName = note
                break
            }
        }
        ImDb.instance().groupDao().saveOrInsert(group)
    }
}
