package com.pelnono.device.viewmodel

import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R

internal object SuccessToastHandler: Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        // The success toast shows only when the result is true.
        if (p1 == true) {
            ToastUtils.success(R.string.operate_success)
        }
    }
}
