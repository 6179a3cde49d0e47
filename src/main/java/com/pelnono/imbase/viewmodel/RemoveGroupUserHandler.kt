/*
 * Runs once a removal returns and, whatever the result, passes itself with model, param and
 * position to RemoveUserFromGroup and PostRemovedPosition through roomIoMain.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.model.param.RemoveGroupUserParam

internal class RemoveGroupUserHandler(
    val model: GroupUpdateInfoViewModel,
    val param: RemoveGroupUserParam,
    val position: Int
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        roomIoMain(RemoveUserFromGroup(this), PostRemovedPosition(this))
    }
}
