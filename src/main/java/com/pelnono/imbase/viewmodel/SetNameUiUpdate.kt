package com.pelnono.imbase.viewmodel

/**
 * Takes the Unit result of the database step, which it does not read.
 */
internal class SetNameUiUpdate(private val callback: SetNameCallback) : (Unit) -> Unit {
    override fun invoke(response: Unit) {
        callback.viewModel.groupIntro.value = callback.param.name
    }
}
