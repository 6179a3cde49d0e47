/*
 * Rebuilds a MapShare from an incoming socket packet's map, stamps it with the sender's id and
 * passes it to MapUtils.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.utils.im.MapUtils
import com.pelnono.imdb.db.model.MapShare

/**
 * 地图分享
 */
class MapShareHandle : BaseSocketHandle() {

    override fun businessHandle(msg: Packet): Boolean {
        // The map is serialized to JSON and parsed back to build the MapShare.
        val share = fromJson<MapShare>(msg.map.toJson(), object : TypeToken<MapShare>() {}.type)
        share.userId = msg.fromId
        // The last argument is true for live packets and false for offline ones.
        MapUtils.instance.onShareReceived(msg, share, !msg.offline)

        return true
    }
}
