/*
 * A function object that shows the no-permission error toast when invoked.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R

/**
 * 无权限提示
 */
internal object NoJurisdictionToast : () -> Unit {
    override fun invoke() {
        ToastUtils.error(R.string.group_error_tip_no_jurisdiction)
    }
}
