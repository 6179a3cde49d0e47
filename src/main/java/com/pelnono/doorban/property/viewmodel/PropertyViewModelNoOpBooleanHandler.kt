/*
 * Accepts any Boolean result, null included, and does nothing with it.
 */
package com.pelnono.doorban.property.viewmodel

internal object PropertyViewModelNoOpBooleanHandler : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {}
}
