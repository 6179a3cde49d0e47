/*
 * Publishes the whole param object to the view model's keepSilenceParam.
 */
package com.pelnono.imbase.viewmodel

internal class SetKeepSilenceUiUpdate(private val callback: SetKeepSilenceCallback) : (Unit) -> Unit {
    override fun invoke(response: Unit) {
        callback.viewModel.keepSilenceParam.value = callback.param
    }
}
