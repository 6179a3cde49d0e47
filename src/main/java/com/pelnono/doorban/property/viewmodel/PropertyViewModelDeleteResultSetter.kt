/*
 * Publishes each delete result, null included, to the view model's deleteGroupCheckRecordResult.
 */
package com.pelnono.doorban.property.viewmodel

internal class PropertyViewModelDeleteResultSetter(
    private val viewModel: PropertyViewModel,
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        viewModel.deleteGroupCheckRecordResult.value = value
    }
}
