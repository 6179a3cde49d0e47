/*
 * Runtime exception pairing a server error code with its message.
 */
package com.pelnono.componet_transfer.error

/**
 * <pre> 服务器的错误码、错误信息 异常类
 */
class ServerException(
    private val code: Int,
    msg: String?
) : RuntimeException(msg) {

    public fun getCode(): Int {
        return code
    }

    companion object
}
