/*
 * Shared single-instance String-to-Unit callback that shows each message it receives as an error
 * toast.
 */
package com.pelnono.device.viewmodel

import com.pelnono.base.utils.ToastUtils

internal class ToastErrorLambda private constructor() : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.error(it)
    }

    companion object {
        @JvmStatic
        internal val instance = ToastErrorLambda()
    }
}
