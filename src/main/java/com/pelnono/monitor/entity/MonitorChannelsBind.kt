/*
 * Describes one channel bound to a device, serializable by Java and by Gson through @Expose. Its
 * equality and hash depend on protocolType, so instances can be deduplicated in sets and maps.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

open class MonitorChannelsBind : Serializable {

    @Expose
    var channelId: String? = null

    @Expose
    var channelName: String? = null

    @Expose
    var channel: Int? = null

    @Expose
    var externalDeviceId: String? = null

    @Expose
    var deviceId: String? = null

    @Expose
    var processStatus: Int? = null

    @Expose
    var rtspUrl: HashMap<String, String>? = null

    @Expose
    var protocolType : Int? = null

    override fun equals(other: Any?): Boolean {
        return if (other is MonitorChannelsBind){
            // The receiver's protocolType picks the key: 1 compares channelId and
            // externalDeviceId, and any other value, null included, compares channel and deviceId.
            if (protocolType == 1){
                (other as MonitorChannelsBind).channelId == channelId && (other as MonitorChannelsBind).externalDeviceId == externalDeviceId
            } else {
                (other as MonitorChannelsBind).channel == channel && (other as MonitorChannelsBind).deviceId == deviceId
            }
        } else false
    }

    override fun hashCode(): Int {
        // Hashes the same pair equals compares; channel 3 with deviceId null gives 31 * 3 = 93.
        return if (protocolType == 1) {
            31 * (channelId?.hashCode() ?: 0) + (externalDeviceId?.hashCode() ?: 0)
        } else {
            31 * (channel?.hashCode() ?: 0) + (deviceId?.hashCode() ?: 0)
        }
    }
}
