/*
 * Turns ONVIF XML response strings into Device fields, a list of MediaProfile objects and a stream
 * URI, using Android's pull parser. Each public function builds a new parser over the string's
 * bytes, walks events until END_DOCUMENT and reacts to start tags by name. getDeviceInfo creates a
 * Device and fills it through onStartTagParser, which hands Scopes to onParserScopes.
 * getCapabilitiesUrl writes service addresses into a Device the caller passes in, so it adds to
 * one already built. getMediaProfiles carries the current profile and a section marker across
 * events; no state is kept between calls.
 */
package com.pelnono.im.onvif.util

import android.util.Xml
import com.pelnono.im.onvif.bean.Device
import com.pelnono.im.onvif.bean.MediaProfile
import java.io.ByteArrayInputStream
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * XML解析工具类
 */
object XmlDecodeUtil {

    /**
     * 解析设备信息
     */
    @JvmStatic
    @Throws(java.lang.Exception::class)
    fun getDeviceInfo(xml: String): Device {
        val device = Device()
        var parser: XmlPullParser = Xml.newPullParser()
        // Kotlin's toByteArray encodes as UTF-8, which matches the encoding declared to the
        // parser.
        parser.setInput(ByteArrayInputStream(xml.toByteArray()), "UTF-8")
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    onStartTagParser(parser, device)
                }
                else -> {
                }
            }
            // Handlers that call nextText leave the parser on the matching END_TAG, so this next()
            // moves past the element they already read.
            eventType = parser.next()
        }
        return device
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun onParserScopes(
        parser: XmlPullParser,
        device: Device
    ) {
        // Scopes are separated by single spaces; repeated spaces give empty items, which split
        // into one segment and are skipped below.
        val scopes: Array<String> = parser.nextText().split(" ").toTypedArray()
        for (scope in scopes) {
            val itemSplit: Array<String> = scope.replace("onvif://www.onvif.org/", "").split("/").toTypedArray()
            // A scope with fewer than two segments has no key/value pair.
            if (itemSplit.size < 2) continue
            when (itemSplit[itemSplit.size - 2]) {
                "serial", "unique_identifier" -> {
                    device.deviceId = itemSplit[itemSplit.size - 1]
                }
                "type" -> {
                    device.type = itemSplit[itemSplit.size - 1]
                }
                "hardware" -> {
                    device.hardware = itemSplit[itemSplit.size - 1]
                }
                "manufacturer" -> {
                    device.typeName = itemSplit[itemSplit.size - 1]
                }
                "name" -> {
                    device.name = itemSplit[itemSplit.size - 1]
                }
                "Profile" -> {
                    device.profile = itemSplit[itemSplit.size - 1]
                }
                "activate" -> {
                    // A value that is not an integer throws NumberFormatException, which escapes
                    // getDeviceInfo.
                    device.activate = itemSplit[itemSplit.size - 1].toInt()
                }
                else -> {
                }
            }
        }
    }

    /**
     * 解析 ONVIF 探测响应及设备探测响应中的开始标签
     */
    @Throws(IOException::class, XmlPullParserException::class)
    private fun onStartTagParser(
        parser: XmlPullParser,
        device: Device
    ) {
        when (parser.name) {
            "XAddrs" -> {
                val address: String = parser.nextText()
                device.address = address
                val splits: Array<String> = address.replace("http://", "").split("/").toTypedArray()
                // split always returns at least one element, so this check always passes.
                if (splits.isNotEmpty()) {
                    val ip: String = splits[0].split(":").toTypedArray().get(0)
                    device.ip = ip
                }
            }
            "DeviceDescription" -> {
                // Both this tag and a "hardware" scope write hardware; whichever comes later in
                // the document wins.
                device.hardware = parser.nextText()
            }
            "Scopes" -> {
                onParserScopes(parser, device)
            }
            "CommandPort" -> {
                // Overwrites any address taken from XAddrs earlier in the same document.
                device.address = parser.nextText()
            }
            "MessageID" -> {
                // Removes the "uuid:" prefix wherever it appears, leaving the bare identifier.
                device.uuid = parser.nextText().replace("uuid:", "")
            }
            "IPv4Address" -> {
                device.ip = parser.nextText()
            }
            "DeviceSN" -> {
                device.deviceId = parser.nextText()
            }
            "DigitalChannelNum" -> {
                device.profile = parser.nextText()
            }
            else -> {
            }
        }
    }

    /**
     * 获取服务系列
     */
    @Throws(Exception::class)
    fun getCapabilitiesUrl(
        xml: String,
        device: Device
    ) {
        // Only fills fields on the given device; services that are absent leave its existing
        // values untouched.
        var parser: XmlPullParser = Xml.newPullParser()
        parser.setInput(ByteArrayInputStream(xml.toByteArray()), "UTF-8")
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    if (parser.name == "Media") {
                        // nextTag skips whitespace to the first child and throws
                        // XmlPullParserException if other text or an unexpected event comes first.
                        // The URL is set only when that first child is XAddr.
                        parser.nextTag()
                        if (parser.name == "XAddr") {
                            device.mediaUrl = parser.nextText()
                        }
                    } else if (parser.name == "PTZ") {
                        parser.nextTag()
                        if (parser.name == "XAddr") {
                            device.ptzUrl = parser.nextText()
                        }
                    } else if (parser.name == "Events") {
                        parser.nextTag()
                        if (parser.name == "XAddr") {
                            device.eventUrl = parser.nextText()
                        }
                    } else if (parser.name == "Analytics") {
                        parser.nextTag()
                        if (parser.name == "XAddr") {
                            device.analyticsUrl = parser.nextText()
                        }
                    } else if (parser.name == "Imaging") {
                        parser.nextTag()
                        if (parser.name == "XAddr") {
                            device.imageUrl = parser.nextText()
                        }
                    }
                }
                else -> Unit
            }
            // Steps past the XAddr END_TAG left by nextText, or into the child that was not XAddr.
            eventType = parser.next()
        }
    }

    /**
     * 解析媒体配置信息
     */
    @Throws(Exception::class)
    fun getMediaProfiles(xml: String): java.util.ArrayList<MediaProfile> {
        var parser: XmlPullParser = Xml.newPullParser()
        var profileList: java.util.ArrayList<MediaProfile> = ArrayList()
        parser.setInput(ByteArrayInputStream(xml.toByteArray()), "UTF-8")
        var eventType = parser.eventType
        // Current profile; the configuration tags below are applied only after a Profiles tag has
        // been seen.
        var profile: MediaProfile? = null
        // Marks which section ("Video", "Audio" or "Ptz") the following leaf tags belong to, so
        // shared names such as Encoding go to the right configuration.
        var step = ""
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_DOCUMENT -> {
                }
                XmlPullParser.START_TAG -> {
                    if (parser.name == "Profiles") {
                        profile = MediaProfile()
                        // Takes the first attribute as the token and throws if the tag has none.
                        profile!!.token = parser.getAttributeValue(0)
                        // next() moves one event only, so Name is read only when that event is the
                        // Name start tag.
                        parser.next()
                        if (parser.name == "Name") {
                            profile!!.name = parser.nextText()
                        }
                    } else if (parser.name == "VideoEncoderConfiguration" && profile != null) {
                        profile?.videoEncode?.token = parser.getAttributeValue(0)
                        // Set on the configuration's start tag and cleared on its end tag below.
                        step = "Video"
                    } else if (parser.name == "AudioEncoderConfiguration" && profile != null) {
                        profile?.audioEncode?.token = parser.getAttributeValue(0)
                        step = "Audio"
                    } else if (parser.name == "Width" && profile != null) {
                        // The text is consumed even when step does not match, so values from other
                        // sections are discarded.
                        val width: String = parser.nextText()
                        if (step == "Video") {
                            profile?.videoEncode?.width = width.toInt()
                        }
                    } else if (parser.name == "Height" && profile != null) {
                        val height: String = parser.nextText()
                        if (step == "Video") {
                            profile?.videoEncode?.height = height.toInt()
                        }
                    } else if (parser.name == "FrameRateLimit" && profile != null) {
                        val frameRate: String = parser.nextText()
                        if (step == "Video") {
                            profile?.videoEncode?.frameRate = frameRate.toInt()
                        }
                    } else if (parser.name == "Encoding" && profile != null) {
                        // Encoding is the one leaf shared by the video and audio sections; step
                        // decides which it is stored in.
                        val encode: String = parser.nextText()
                        if (step == "Video") {
                            profile?.videoEncode?.encoding = encode
                        } else if (step == "Audio") {
                            profile?.audioEncode?.encoding = encode
                        }
                    } else if (parser.name == "Bitrate" && profile != null) {
                        val bitrate: String = parser.nextText()
                        if (step == "Audio") {
                            profile?.audioEncode?.bitrate = bitrate.toInt()
                        }
                    } else if (parser.name == "SampleRate" && profile != null) {
                        val sampleRate: String = parser.nextText()
                        if (step == "Audio") {
                            profile?.audioEncode?.sampleRate = sampleRate.toInt()
                        }
                    } else if (parser.name == "PTZConfiguration" && profile != null) {
                        profile?.ptzConfiguration?.token = parser.getAttributeValue(0)
                        step = "Ptz"
                    } else if (parser.name == "NodeToken" && profile != null) {
                        val nodeToken: String = parser.nextText()
                        if (step == "Ptz") {
                            profile?.ptzConfiguration?.nodeToken = nodeToken
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "Profiles") {
                        // The profile is added when its closing tag is reached; every Profiles
                        // element in the response adds one entry.
                        profile?.let { profileList.add(it) }
                    }
                    // Clearing step stops leaf tags in later sections from being written into the
                    // last configuration.
                    if (parser.name == "AudioEncoderConfiguration" || parser.name == "VideoEncoderConfiguration" || parser.name == "PTZConfiguration") {
                        step = ""
                    }
                }
            }
            eventType = parser.next()
        }
        return profileList
    }

    /**
     * 解析流地址
     */
    @Throws(Exception::class)
    fun getStreamUri(xml: String): String {
        var parser: XmlPullParser = Xml.newPullParser()
        parser.setInput(ByteArrayInputStream(xml.toByteArray()), "UTF-8")
        var eventType = parser.eventType
        // Stays empty when the response holds no Uri element.
        var uri = ""
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_DOCUMENT -> {
                }
                XmlPullParser.START_TAG -> {
                    // If several Uri elements appear, the last one is returned.
                    if (parser.name == "Uri") {
                        uri = parser.nextText()
                    }
                }
            }
            eventType = parser.next()
        }
        return uri
    }
}
