/*
 * Shows the message, then reads the group for groupId from the database and publishes it as
 * currentGroup.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.db.ImDb

class LoadGroupCallback(private val viewModel: GroupUpdateInfoViewModel, val groupId: Long) : Function1<String?, Unit> {
    override fun invoke(msg :String?) {
        SnackBarUtils.showSnackBar(msg)
            roomIoMain({
                // Requires a stored row for groupId.
                ImDb.instance().groupDao().getGroupById(groupId)!!
            }) {
                viewModel.currentGroup.value = it
            }
    }

}
