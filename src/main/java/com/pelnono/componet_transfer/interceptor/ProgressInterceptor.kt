/*
 * Wraps every response body in a ProgressResponseBody, so reading it reports byte progress to the
 * given listener. The request is passed on unchanged, and a response with no body is rebuilt with
 * a null body.
 */
package com.pelnono.componet_transfer.interceptor

import com.pelnono.componet_transfer.callback.ProgressListener
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ProgressInterceptor(private val listener: ProgressListener?) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //拦截
        val originalResponse: Response = chain.proceed(chain.request())
        //包装响应体并返回
        val builder = originalResponse.newBuilder()
        return builder.body(
            originalResponse.body()?.let {
                ProgressResponseBody(
                    it, listener
                )
            }
        ).build()
    }
}
