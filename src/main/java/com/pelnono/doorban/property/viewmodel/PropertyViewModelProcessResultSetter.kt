/*
 * Publishes each process result, null included, to the view model's processResult.
 */
package com.pelnono.doorban.property.viewmodel

internal class PropertyViewModelProcessResultSetter(
    private val viewModel: PropertyViewModel,
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        viewModel.processResult.value = value
    }
}
