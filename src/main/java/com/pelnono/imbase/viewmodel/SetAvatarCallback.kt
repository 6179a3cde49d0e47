/*
 * Holds the view model, groupId and avatar param for the two steps. On a Boolean response it hands
 * roomIoMain the database write and then the UI update.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.model.param.SetGroupAvatarParam

internal class SetAvatarCallback(
    val viewModel: GroupUpdateInfoViewModel,
    val groupId: Long,
    val param: SetGroupAvatarParam
) : (Boolean) -> Unit {
    override fun invoke(response: Boolean) {
        roomIoMain(SetAvatarDbTask(this), SetAvatarUiUpdate(this))
    }
}
