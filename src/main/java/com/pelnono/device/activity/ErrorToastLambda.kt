/*
 * Shows the given message as an error toast through ToastUtils.
 */
package com.pelnono.device.activity

import com.pelnono.base.utils.ToastUtils

internal object ErrorToastLambda : (String) -> Unit {
    override fun invoke(msg: String) {
        ToastUtils.error(msg)
    }
}
