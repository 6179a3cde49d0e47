/*
 * Shared single-instance String-to-Unit callback that shows each message as an error toast, like
 * ToastErrorLambda.
 */
package com.pelnono.device.viewmodel

import com.pelnono.base.utils.ToastUtils

internal class ToastErrorRetryLambda private constructor() : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }

    companion object {
        @JvmStatic
        internal val instance = ToastErrorRetryLambda()
    }
}
