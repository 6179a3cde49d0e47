package com.pelnono.componet_transfer.error

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import l.n.n
import l.n.o

class RetryWithDelay :
    n<l.d_2<out Throwable>, l.d_2<*>> {
    private var maxRetries: Int = 1// 重试的最大次数
    private var delayMillis: Long = 1000L// 首次重试的间隔毫秒
    private var stepMillis: Long = 100L// 每次重试递增的间隔毫秒

    override fun call(errors: l.d_2<out Throwable>): l.d_2<*> {
        // 此处判断是否进行重试操作
        return errors.a(l.d_2.a(1, maxRetries + 1), o { throwable, count ->
            RetryAttempt(throwable, count)
        }).b(n<RetryAttempt, l.d_2<*>>()
        {
            // Retries only these three errors, and only while retryCount is at most maxRetries.
            if ((it.throwable is ConnectException
                        || it.throwable is SocketTimeoutException
                        || it.throwable is TimeoutException)
                && it.retryCount < maxRetries + 1
            ) {
                // Delay is delayMillis + (retryCount - 1) * stepMillis. For example, count 1 gives
                // 1000 ms and count 2 gives 1100 ms.
                l.d_2.a(
                    delayMillis + (it.retryCount - 1) * stepMillis,
                    TimeUnit.MILLISECONDS
                )
            } else {
                // Any other error, or a count past maxRetries, passes the throwable on.
                l.d_2.a(it.throwable)
            }
        })
    }

    /**
     * Pairs each error with its attempt count.
     */
    private inner class RetryAttempt(val throwable: Throwable, val retryCount: Int)
}
