/*
 * Shows the device-update success tip for true. False and null both fall to the else branch and
 * show the operation-failed error toast.
 */
package com.pelnono.device.viewmodel

import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R

internal object UpdateResultToastHandler: Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        if (b == true) {
            ToastUtils.success(R.string.device_update_success_tip);
        } else {
            ToastUtils.error(R.string.operation_failed)
        }
    }
}
