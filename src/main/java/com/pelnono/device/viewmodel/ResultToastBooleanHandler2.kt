/*
 * Shows a success toast for true. False and null both fall to the else branch and show the
 * operation-failed error toast.
 */
package com.pelnono.device.viewmodel

import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R

internal object ResultToastBooleanHandler2: Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        if (b == true) {
            ToastUtils.success(R.string.operate_success);
        } else {
            ToastUtils.error(R.string.operation_failed)
        }
    }
}
