package com.pelnono.device.viewmodel

// Failure callback that propagates false to the caller handler and still displays the error toast.
internal class FailureCallbackWithToast(
    private val function: ((Boolean?) -> Unit)?
) : (String) -> Unit {
    /**
     * Any failure message reports false to the handler; with no handler, only the toast is shown.
     */
    override operator fun invoke(message: String) {
        // The handler is notified before the toast is shown.
        function?.invoke(false)
        com.pelnono.base.utils.ToastUtils.error(message)
    }
}
