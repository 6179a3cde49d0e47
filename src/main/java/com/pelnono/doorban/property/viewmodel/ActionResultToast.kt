/*
 * Shows a toast for an action outcome: success text only when the flag is exactly true, otherwise
 * failure text.
 */
package com.pelnono.doorban.property.viewmodel

import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R

internal object ActionResultToast : (Boolean?) -> Unit {
    override fun invoke(isSuccess: Boolean?) {
        ToastUtils.success(
            if (isSuccess == true) R.string.action_success_text else R.string.operation_failed
        )
    }
}
