/*
 * Runtime exception that carries a numeric code alongside its message.
 */
package com.pelnono.componet_transfer.down.exception

class HttpTimeException : RuntimeException {

    val code: Int

    constructor(code: Int, detailMessage: String?) : super(detailMessage) {
        this.code = code
    }

    companion object
}
