/*
 * Shows an Alipay request's error message as an error toast.
 */
package com.pelnono.pay.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object AliPayErrorHandler : (String) -> Unit {
    override fun invoke(msg: String) {
        ToastUtils.error(msg)
    }
}
