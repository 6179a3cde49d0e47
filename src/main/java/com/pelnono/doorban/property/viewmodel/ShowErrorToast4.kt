/*
 * Function object that shows any message it receives as an error toast.
 */
package com.pelnono.doorban.property.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object ShowErrorToast4 : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }
}
