/*
 * On a Boolean response, starts roomIoMain with the database step that disables groupId and then
 * the UI step, sharing this callback's view model.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain

internal class DisableGroupCallback(
    val viewModel: GroupUpdateInfoViewModel,
    val groupId: Long
) : (Boolean) -> Unit {
    override fun invoke(response: Boolean) {
        roomIoMain(DisableGroupDbTask(this), DisableGroupUiUpdate(this))
    }
}
