/*
 * Singleton callback that shows the no-jurisdiction error toast when invoked.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.utils.ToastUtils

object NoJurisdictionToastAction : () -> Unit {
    override fun invoke() {
        ToastUtils.error(com.pelnono.device.R.string.group_error_tip_no_jurisdiction)
    }
}
