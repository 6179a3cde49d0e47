package com.pelnono.device.viewmodel

import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R

internal object p0: Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        // The success toast shows for every result, including false and null.
        ToastUtils.success(R.string.operate_success)
    }
}
