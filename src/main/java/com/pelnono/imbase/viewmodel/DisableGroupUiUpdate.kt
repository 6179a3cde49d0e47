/*
 * Sets the view model's transferSuccess to true once the disable step finishes.
 */
package com.pelnono.imbase.viewmodel

internal class DisableGroupUiUpdate(
    private val callback: DisableGroupCallback
) : (Unit) -> Unit {
    override fun invoke(response: Unit) {
        callback.viewModel.transferSuccess.value = true
    }
}
