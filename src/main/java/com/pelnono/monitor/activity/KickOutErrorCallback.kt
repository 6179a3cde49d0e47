/*
 * Shows the message from a failed kick-out as an error toast.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.utils.ToastUtils

internal object KickOutErrorCallback : (String) -> Unit {
    override operator fun invoke(it: String) = ToastUtils.error(it)
}
