/*
 * Publishes each update result, null included, to the view model's updateResult.
 */
package com.pelnono.doorban.property.viewmodel

internal class PropertyViewModelUpdateResultSetter(
    private val viewModel: PropertyViewModel,
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        viewModel.updateResult.value = value
    }
}
