package com.pelnono.im.protocol

/**
 * One datagram from a camera in set-up mode: a type byte, a 4-byte length and that many bytes.
 */
class UdpMsg {
    var type: Byte = 0
    var length: Int = 0
    var content: ByteArray = ByteArray(0)

    override fun toString(): String = "UdpMsg(type=$type, length=$length, content=${String(content)})"
}
