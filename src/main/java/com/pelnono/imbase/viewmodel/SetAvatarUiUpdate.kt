/*
 * Posts the param's avatar value to the view model's groupNotice.
 */
package com.pelnono.imbase.viewmodel

internal class SetAvatarUiUpdate(private val callback: SetAvatarCallback) : (Unit) -> Unit {

    override fun invoke(response: Unit) {
        callback.viewModel.groupNotice.value = callback.param.avatar
    }
}
