package com.pelnono.componet_onvif.task

import android.content.Context
import com.pelnono.componet_onvif.bean.DeviceEntity2
import com.pelnono.componet_onvif.utils.GSoapUtils
import com.pelnono.componet_onvif.utils.OnVifHttpUtils
import com.pelnono.im.onvif.bean.Device
import com.pelnono.im.onvif.util.XmlDecodeUtil

/** Asks an ONVIF device for its capabilities, media profiles and their stream addresses, then reports to the callback. */
class DeviceAddTask(
    private val device: DeviceEntity2,
    private val context: Context,
    private val callback: (success: Boolean, device: DeviceEntity2, msg: String) -> Unit
) : Thread() {

    override fun run() {
        try {
            val info = OnVifHttpUtils.instance.sendSoapRequest(device.serviceUrl,
                envelope("<GetDeviceInformation xmlns=\"http://www.onvif.org/ver10/device/wsdl\"/>"))
            device.serialNumber = tagText(info, "SerialNumber")
            device.subModel = tagText(info, "Model")
            val caps = OnVifHttpUtils.instance.sendSoapRequest(device.serviceUrl,
                envelope("<GetCapabilities xmlns=\"http://www.onvif.org/ver10/device/wsdl\"><Category>All</Category></GetCapabilities>"))
            val found = Device()
            XmlDecodeUtil.getCapabilitiesUrl(caps, found)
            device.mediaUrl = found.mediaUrl ?: device.serviceUrl
            val profiles = OnVifHttpUtils.instance.sendSoapRequest(device.mediaUrl,
                envelope("<GetProfiles xmlns=\"http://www.onvif.org/ver10/media/wsdl\"/>"))
            device.profiles = XmlDecodeUtil.getMediaProfiles(profiles)
            device.profiles.forEach { profile ->
                val answer = OnVifHttpUtils.instance.sendSoapRequest(device.mediaUrl, envelope(
                    "<GetStreamUri xmlns=\"http://www.onvif.org/ver10/media/wsdl\"><StreamSetup><Stream xmlns=\"http://www.onvif.org/ver10/schema\">RTP-Unicast</Stream>" +
                        "<Transport xmlns=\"http://www.onvif.org/ver10/schema\"><Protocol>RTSP</Protocol></Transport></StreamSetup><ProfileToken>${profile.token}</ProfileToken></GetStreamUri>"))
                device.streams.add(DeviceEntity2.Stream(XmlDecodeUtil.getStreamUri(answer)))
            }
            callback(true, device, profiles)
        } catch (e: Exception) {
            callback(false, device, e.message.toString())
        }
    }

    private fun tagText(xml: String, name: String): String? =
        Regex("<(\\w+:)?$name>([^<]*)</").find(xml)?.groupValues?.get(2)

    private fun envelope(body: String): String {
        val header = GSoapUtils.instance.buildSecurityHeader(device.userName, device.password)?.toXml() ?: ""
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\">" +
            header + "<s:Body>$body</s:Body></s:Envelope>"
    }
}
