package com.pelnono.im.onvif.bean

/** A camera or recorder found on the LAN (ONVIF probe or vendor search), with its service addresses. */
class Device {
    var ip: String? = null
    var port: Int = 80
    var channels: Int = 1
    var hardware: String? = null
    var deviceId: String? = null
    var type: String? = null
    var typeName: String? = null
    var name: String? = null
    var profile: String? = null
    var activate: Int = 0
    var address: String? = null
    var uuid: String? = null
    var mediaUrl: String? = null
    var ptzUrl: String? = null
    var eventUrl: String? = null
    var analyticsUrl: String? = null
    var imageUrl: String? = null
}
