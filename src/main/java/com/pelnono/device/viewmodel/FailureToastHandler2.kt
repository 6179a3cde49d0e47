/*
 * Shows the operation-failed error toast only for false, and does nothing for true or null.
 */
package com.pelnono.device.viewmodel

import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R

internal object FailureToastHandler2: Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        if (b == false) ToastUtils.error(R.string.operation_failed)
    }
}
