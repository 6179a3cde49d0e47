/*
 * Carries the view model, groupId and silence param. On a Boolean response it queues the database
 * step, then the UI step, through roomIoMain.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.imbase.model.param.SetKeepSilenceParam

internal class SetKeepSilenceCallback(
    val viewModel: GroupUpdateInfoViewModel,
    val groupId: Long,
    val param: SetKeepSilenceParam
) : (Boolean) -> Unit {
    override fun invoke(response: Boolean) {
        roomIoMain(SetKeepSilenceDbTask(this), SetKeepSilenceUiUpdate(this))
    }
}
