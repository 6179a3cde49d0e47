/*
 * Named response status codes; SUCCESS and SUCCESS_TOP bound the 2xx range.
 */
package com.pelnono.base.extensions

/**
 * 请求返回的状态码
 */
object HttpCode{
    const val SUCCESS: Int = 200 //请求成功
    const val SUCCESS_TOP: Int = 299
    const val NO_LOGIN: Int = 401 //请求失败-没有登录
    const val HTTP_EXCEPTION: Int = -200 //请求异常
}
