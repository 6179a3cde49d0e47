package com.pelnono.im.onvif

import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.printMsg
import com.pelnono.im.onvif.bean.Device
import com.pelnono.im.onvif.bean.DhBean
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DhScanner(response: (ArrayList<Device>) -> Unit) :
    Scanner("239.255.255.251", 37810, response) {

    private val probeBody = "{ \"method\" : \"DHDiscover.search\", \"params\" : { \"mac\" : \"\" } }\n".toByteArray()

    private val probePrefix = 0x20000000
    private val probeMagic = 0x44484950 // ASCII "DHIP"

    init {
        try {
            // probe packet header length: 32
            val buf = ByteBuffer.allocate(32 + probeBody.size)
            buf.putInt(probePrefix)
            buf.putInt(probeMagic)
            buf.putInt(0)
            buf.putInt(0)
            // The byte order applies only to later writes, so a 100-byte body is stored here as 64
            // 00 00 00.
            buf.order(ByteOrder.LITTLE_ENDIAN)
            buf.putInt(probeBody.size)
            buf.putInt(0)
            buf.putInt(probeBody.size)
            buf.putInt(0)
            buf.order(ByteOrder.BIG_ENDIAN)
            buf.put(probeBody)
            probe(buf.array())
        } catch (e: Exception) {
            "init error ${e.message}".printMsg(getStringTag(), 5)
        }
    }

    override fun onReceived(buf: ByteArray, size: Int) {
        // Replies shorter than 200 bytes are dropped without any parsing.
        if (size < 200) {
            return
        }
        val packet = ByteBuffer.wrap(buf)
        if (packet.int == probePrefix && packet.int == probeMagic) {
            packet.position(16)
            packet.order(ByteOrder.LITTLE_ENDIAN)
            val bodySize = packet.int
            packet.order(ByteOrder.BIG_ENDIAN)
            packet.position(32)

            // The declared length must fit in the bytes after the header. For a 300-byte reply,
            // anything above 268 is rejected.
            if (bodySize < 0 || bodySize > size - 32) {
                "invalid body size $bodySize, total size $size".printMsg(getStringTag())
                return
            }
            val body = ByteArray(bodySize)
            packet.get(body)
            var msg = String(body)
            // This cuts off whatever follows the last closing brace, such as the newline. If there
            // is no brace, lastIndexOf returns -1 and msg becomes empty.
            msg = msg.substring(0, msg.lastIndexOf("}") + 1)
            "onReceived => $msg".printMsg(getStringTag(), 4)
            try {
                val js = msg.fromJson(DhBean::class.java) as DhBean
                if ("client.notifyDevInfo" == js.method) {
                    val device = Device()
                    device.ip = js.params?.deviceInfo?.IPv4Address?.IPAddress
                    // Missing fields default to 1 channel and port 80. ip and deviceId may stay
                    // null.
                    device.channels = js.params?.deviceInfo?.RemoteVideoInputChannels ?: 1
                    device.hardware = js.params?.deviceInfo?.DeviceClass
                    device.port = js.params?.deviceInfo?.Port ?: 80
                    device.deviceId = js.params?.deviceInfo?.SerialNo
                    devices.add(device)
                }
            }catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }
}
