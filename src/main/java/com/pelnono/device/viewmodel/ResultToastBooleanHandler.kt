/*
 * Shows the success toast only when the result is exactly true, so both false and null show the
 * failure toast.
 */
package com.pelnono.device.viewmodel

object ResultToastBooleanHandler : (Boolean?) -> Unit {
    override operator fun invoke(it: Boolean?) =
        if (it == true) {
            com.pelnono.base.utils.ToastUtils.success(com.pelnono.device.R.string.operate_success)
        } else {
            com.pelnono.base.utils.ToastUtils.error(com.pelnono.device.R.string.operation_failed)
        }.let { }
}
