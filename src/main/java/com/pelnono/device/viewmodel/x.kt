package com.pelnono.device.viewmodel

import com.pelnono.base.utils.ToastUtils

/**
 * Displays the given message directly as an error toast, as received.
 */
internal object x: Function1<String, Unit> {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }
}
