/*
 * Groups the integer result status codes 0 to 6 as compile-time constants in a companion object,
 * so callers compare plain Ints without an instance.
 */
package com.pelnono.componet_transfer.tus.type

class ResultStatusType {

    companion object {
        // 接口请求时参数不正确等
        const val PARAMS_ERROR = 0

        // 请求成功
        const val SUCCESS = 1

        // 未登录，需要登录
        const val UN_LOGIN = 2

        // 数据为空
        const val NO_DATA = 3

        // 获取数据权限不足
        const val DENY = 4

        // 请求出错
        const val ERROR = 5

        const val PART = 6
    }

}
