/*
 * Retry handler in the RxJava retryWhen shape that waits a growing delay after connection or
 * timeout failures, and lets any other error through at once.
 */
package com.pelnono.componet_transfer.error

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

class RetryWithDelay :
    Func1<Observable<out Throwable>, Observable<*>> {
    private var maxRetries: Int = 1// 重试的最大次数
    private var delayMillis: Long = 1000L// 首次重试的间隔毫秒
    private var stepMillis: Long = 100L// 每次重试递增的间隔毫秒

    override fun call(errors: Observable<out Throwable>): Observable<*> {
        // 此处判断是否进行重试操作
        return errors.zipWith(Observable.range(1, maxRetries + 1), Func2 { throwable, count ->
            RetryAttempt(throwable, count)
        }).flatMap(Func1<RetryAttempt, Observable<*>>
        {
            if ((it.throwable is ConnectException
                        || it.throwable is SocketTimeoutException
                        || it.throwable is TimeoutException)
                && it.retryCount < maxRetries + 1
            ) {
                // Delay grows linearly: attempt 1 waits 1000 ms; with maxRetries = 3, attempts 1
                // to 3 would wait 1000, 1100 and 1200 ms.
                Observable.timer(
                    delayMillis + (it.retryCount - 1) * stepMillis,
                    TimeUnit.MILLISECONDS
                )
            } else {
                // Other errors, or the last count, are re-emitted and end retrying.
                Observable.error<Any>(it.throwable)
            }
        })
    }

    private inner class RetryAttempt(val throwable: Throwable, val retryCount: Int)
}
