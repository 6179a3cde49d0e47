/*
 * Lets Room store Map<String, Any> columns as JSON text through Gson and read them back.
 */
package com.pelnono.base.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringAnyMapConverter {
    @TypeConverter
    fun serialize(map: Map<String, Any>?): String {
        return Gson().toJson(map)

    }

    @TypeConverter
    fun deserialize(mapString: String?): Map<String, Any>? {
        // With Any as the value type, Gson restores numbers as Double, so {"n":1} comes back as
        // 1.0.
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return Gson().fromJson(mapString, type)
    }
}
