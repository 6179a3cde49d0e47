package com.pelnono.componet_transfer.interceptor

import com.pelnono.componet_transfer.callback.ProgressListener
import i.d0
import i.v
import java.io.IOException

class ProgressInterceptor(private val listener: ProgressListener?) :
    v {
    @Throws(IOException::class)
    override fun intercept(chain: v.a): d0 {
        //拦截
        val originalResponse: d0 = chain.proceed(chain.request())
        //包装响应体并返回
        val builder = originalResponse.i()
        // When the response has no body, nothing is wrapped and the listener gets no progress for
        // that response.
        return builder.a(
            originalResponse.a()?.let {
                ProgressResponseBody(
                    it, listener
                )
            }
        ).a()
    }
}
