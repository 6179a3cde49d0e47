/*
 * Publishes each operation result, null included, to the view model's operateResult.
 */
package com.pelnono.doorban.property.viewmodel

internal class PropertyViewModelOperateResultSetter(
    private val viewModel: PropertyViewModel,
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        viewModel.operateResult.value = value
    }
}
