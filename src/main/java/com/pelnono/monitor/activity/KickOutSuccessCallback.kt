/*
 * Shows a fixed kick-out message as a toast and ignores the result.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.utils.ToastUtils

internal object KickOutSuccessCallback : (Boolean?) -> Unit {
    override operator fun invoke(b: Boolean?) = ToastUtils.error("已踢出用户")
}
