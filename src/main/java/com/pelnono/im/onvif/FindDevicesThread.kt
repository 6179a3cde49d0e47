package com.pelnono.im.onvif

import android.content.Context
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.printMsg
import com.pelnono.im.onvif.bean.Device
import com.pelnono.im.onvif.util.XmlDecodeUtil
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.UUID

/**
 * ONVIF (WS-Discovery) search of the LAN: sends one Probe to the discovery address (setting
 * onvif.discovery, the standard multicast group by default), collects the ProbeMatches that
 * arrive until none comes for 4 s, and hands the devices found to the listener.
 */
class FindDevicesThread(private val context: Context, private val listener: FindDevicesListener) : Thread() {

    interface FindDevicesListener {
        fun searchResult(devices: ArrayList<Device>?)
    }

    override fun run() {
        val devices = arrayListOf<Device>()
        val (host, port) = System.getProperty("onvif.discovery", "239.255.255.250:3702").split(":")
        val probe = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><e:Envelope xmlns:e=\"http://www.w3.org/2003/05/soap-envelope\" " +
            "xmlns:w=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\" xmlns:d=\"http://schemas.xmlsoap.org/ws/2005/04/discovery\" " +
            "xmlns:dn=\"http://www.onvif.org/ver10/network/wsdl\"><e:Header><w:MessageID>uuid:${UUID.randomUUID()}</w:MessageID>" +
            "<w:To>urn:schemas-xmlsoap-org:ws:2005:04:discovery</w:To><w:Action>http://schemas.xmlsoap.org/ws/2005/04/discovery/Probe</w:Action>" +
            "</e:Header><e:Body><d:Probe><d:Types>dn:NetworkVideoTransmitter</d:Types></d:Probe></e:Body></e:Envelope>"
        try {
            DatagramSocket().use { socket ->
                socket.soTimeout = 4000
                val data = probe.toByteArray()
                socket.send(DatagramPacket(data, data.size, InetAddress.getByName(host), port.toInt()))
                while (!isInterrupted) {
                    val buf = ByteArray(8192)
                    val packet = DatagramPacket(buf, buf.size)
                    socket.receive(packet)
                    val device = XmlDecodeUtil.getDeviceInfo(String(buf, 0, packet.length))
                    if (device.ip?.isNotEmpty() == true && devices.none { it.ip == device.ip }) devices.add(device)
                }
            }
        } catch (e: SocketTimeoutException) {
            "search ended, ${devices.size} found".printMsg(getStringTag(this))
        } catch (e: Exception) {
            "search error ${e.message}".printMsg(getStringTag(this), 5)
        }
        if (!isInterrupted) listener.searchResult(devices)
    }
}
