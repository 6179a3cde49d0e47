/*
 * Shows a WeChat Pay request's error message as an error toast.
 */
package com.pelnono.pay.viewmodel

import com.pelnono.base.utils.ToastUtils

internal object WxPayErrorHandler : (String) -> Unit {
    override fun invoke(msg: String) {
        ToastUtils.error(msg)
    }
}
