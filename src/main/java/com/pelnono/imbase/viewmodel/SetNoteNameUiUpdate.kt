/*
 * Posts the param's noteName to the view model's groupName LiveData.
 */
package com.pelnono.imbase.viewmodel

internal class SetNoteNameUiUpdate(private val callback: NickUpdateCallback) : (Unit) -> Unit {
    override fun invoke(response: Unit) {
        callback.viewModel.groupName.value = callback.param.noteName
    }
}
