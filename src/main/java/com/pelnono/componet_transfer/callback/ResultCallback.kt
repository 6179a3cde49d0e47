/*
 * Callback pair that reports a typed result with a message, or an error message.
 */
package com.pelnono.componet_transfer.callback

interface ResultCallback<T> {
    fun onSuccess(data: T, message: String?)
    fun onError(message: String?)
}
