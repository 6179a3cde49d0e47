/*
 * Sets the view model's dismissSuccess to true after the exit step.
 */
package com.pelnono.imbase.viewmodel

internal class ExitGroupUiUpdate(
    private val callback: ExitGroupCallback
) : (Unit) -> Unit {
    override fun invoke(response: Unit) {
        callback.viewModel.dismissSuccess.value = true
    }
}
