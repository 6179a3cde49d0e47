/*
 * Room type converters that store a Packet as a Gson JSON string and rebuild it from that string,
 * creating a new Gson on every call.
 */
package com.pelnono.im.db.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.im.protocol.Packet

class PacketConverter {
    @TypeConverter
    fun converter(packet: Packet): String = Gson().toJson(packet)

    @TypeConverter
    fun revert(packetStr: String): Packet {
        val listType = object: TypeToken<Packet>() {}.type
        return Gson().fromJson<Packet>(packetStr, listType)
    }
}
