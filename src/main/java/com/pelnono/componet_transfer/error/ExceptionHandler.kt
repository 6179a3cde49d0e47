/*
 * Maps a Throwable from a request into an ApiException with a numeric category code and a
 * user-facing message.
 */
package com.pelnono.componet_transfer.error

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.adapter.rxjava.HttpException

/**
 * <pre> 异常处理类
 */
object ExceptionHandler : Exception() {

    /**
     * A null argument falls to the else branch and throws there.
     */
    fun toApiException(e: Throwable?): ApiException {
        val response: ApiException
        // Branches are checked top to bottom: HttpException gives 2, ServerException 5 with the
        // server's own text, connect or socket timeouts 2, JSON or parse errors 3, unknown host 6,
        // anything else 4 with its own message.
        when (e) {

            is HttpException -> {
                // 该异常为请求错误异常
                response = ApiException(2, "服务繁忙,请稍后重试~")

            }

            is ServerException -> {
                //服务器返回的错误
                response = ApiException(5, e.message)

            }

            is ConnectException, is SocketTimeoutException -> {
                response = ApiException(2, "网络不可用")

            }

            is JSONException, is ParseException -> {
                // 解析错误异常
                response = ApiException(3, "fastjeson解析失败")

            }

            is UnknownHostException -> {
                // 网络不可用 (接口IP或域名错误)
                response = ApiException(6, "网络不可用")
            }

            else -> {
                // 其他异常
                response = ApiException(4, e!!.message)
            }
        }
        return response
    }

}
