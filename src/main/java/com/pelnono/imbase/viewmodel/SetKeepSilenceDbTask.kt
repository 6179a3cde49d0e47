/*
 * Updates the isKeepSilence flag on the stored group's members from the param's add and remove
 * lists, then saves the whole group once.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.db.ImDb

internal class SetKeepSilenceDbTask(
    private val callback: SetKeepSilenceCallback
) : () -> Unit {
    override fun invoke() {
        val group = ImDb.instance().groupDao().getGroupById(callback.groupId) ?: return
        val list = callback.param.addList
        val delList = callback.param.removeList

        // Each id in addList sets the flag on every member with that userId. Ids that match no
        // member change nothing.
        for (item in list) {
            val userId = item.toLong()
            group.imGroupUsers.forEach {
                if (it.userId == userId) it.isKeepSilence = true;
            }
        }
        // Removal runs after addition. If an id such as 5 is in both lists, member 5 ends with
        // isKeepSilence false.
        for (item in delList) {
            val userId = item.toLong()
            group.imGroupUsers.forEach {
                if (it.userId == userId) it.isKeepSilence = false;
            }
        }
        ImDb.instance().groupDao().saveOrInsert(group)
    }
}
