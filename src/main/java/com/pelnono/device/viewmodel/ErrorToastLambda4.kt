/*
 * Shows the given message as an error toast, discarding the call's result.
 */
package com.pelnono.device.viewmodel

object ErrorToastLambda4 : (String) -> Unit {
    override operator fun invoke(message: String) =
        com.pelnono.base.utils.ToastUtils.error(message).let { }
}
