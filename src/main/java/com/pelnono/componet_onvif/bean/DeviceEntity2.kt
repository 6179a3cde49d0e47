package com.pelnono.componet_onvif.bean

import com.pelnono.im.onvif.bean.MediaProfile

/** An ONVIF device to add: its address, account, service URLs and the media profiles it reports. */
class DeviceEntity2(var ip: String, var userName: String, var password: String) {
    var serviceUrl: String = "http://$ip/onvif/device_service"
    var mediaUrl: String? = null
    var profiles: List<MediaProfile> = emptyList()
}
