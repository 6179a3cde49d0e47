/*
 * On a Boolean response, passes a database step and a UI step to roomIoMain. Both steps read
 * groupId from the same ExitGroupParam and the same view model.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.model.param.ExitGroupParam

internal class ExitGroupCallback(
    val viewModel: GroupUpdateInfoViewModel,
    val param: ExitGroupParam
) : (Boolean) -> Unit {
    override fun invoke(response: Boolean) {
        roomIoMain(ExitGroupDbTask(this), ExitGroupUiUpdate(this))
    }
}
