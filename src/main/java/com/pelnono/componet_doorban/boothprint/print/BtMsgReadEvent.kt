/*
 * Wraps a received byte count and buffer and decodes them into message text.
 */
package com.pelnono.componet_doorban.boothprint.print

class BtMsgReadEvent(
    var bytes: Int,
    var buffer: ByteArray
) {
    var message: String
    init {
        message = String(buffer, 0, bytes)
    }
}
