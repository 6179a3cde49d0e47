/*
 * Shows the given message text, unchanged, as an error toast.
 */
package com.pelnono.device.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object ErrorToastLambda26: Function1<String, Unit> {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }
}
