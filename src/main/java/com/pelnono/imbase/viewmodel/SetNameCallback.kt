/*
 * Bundles the view model, groupId and name param. On a Boolean response it hands roomIoMain
 * SetNameDbTask and then SetNameUiUpdate.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.model.param.SetGroupNameParam

internal class SetNameCallback(
    val viewModel: GroupUpdateInfoViewModel,
    val groupId: Long,
    val param: SetGroupNameParam
) : (Boolean) -> Unit {
    override fun invoke(response: Boolean) {
        roomIoMain(SetNameDbTask(this), SetNameUiUpdate(this))
    }
}
