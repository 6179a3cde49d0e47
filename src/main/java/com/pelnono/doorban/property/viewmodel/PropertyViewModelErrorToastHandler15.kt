/*
 * Shows each received message as an error toast through ToastUtils.error.
 */
package com.pelnono.doorban.property.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object PropertyViewModelErrorToastHandler15 : (String) -> Unit {
    override fun invoke(message: String) {
        ToastUtils.error(message)
    }
}
