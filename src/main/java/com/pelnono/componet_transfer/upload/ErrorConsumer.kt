/*
 * Forwards any RxJava error to the callback's onError with only the throwable's message, which may
 * be null.
 */
package com.pelnono.componet_transfer.upload

import com.pelnono.componet_transfer.callback.ResultCallback
import io.reactivex.functions.Consumer

/**
 * 错误捕获
 */
internal class ErrorConsumer<T> constructor(private val callback: ResultCallback<*>) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        callback.onError(t.message)
    }
}
